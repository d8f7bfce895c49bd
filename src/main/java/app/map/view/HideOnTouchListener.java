/*
 * Hides every popup of the owning TileActionPanel whenever the element it listens on is touched.
 */
package app.map.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class HideOnTouchListener extends InputListener {

    final TileActionPanel owner;

    HideOnTouchListener(TileActionPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(final InputEvent event, float x, float y, int pointer, int button) {
        owner.hideAll();
        // Returning false leaves the touch unhandled, so other listeners still receive it.
        return false;
    }
}

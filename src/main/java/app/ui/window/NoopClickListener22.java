/*
 * Click listener for a TroopDetailScreen whose clicked handler is empty, so clicks on its actor
 * trigger no action here.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NoopClickListener22 extends ClickListener {
    final TroopDetailScreen parent;

    NoopClickListener22(TroopDetailScreen screen) {
        this.parent = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}

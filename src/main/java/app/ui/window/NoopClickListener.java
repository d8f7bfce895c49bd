/*
 * Plain libGDX click listener for the troop detail screen whose click method is empty, so it only
 * holds the screen reference.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NoopClickListener extends ClickListener {
    final TroopDetailScreen parent;

    NoopClickListener(TroopDetailScreen screen) {
        this.parent = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}

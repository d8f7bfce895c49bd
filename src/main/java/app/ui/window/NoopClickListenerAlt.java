/*
 * Second plain libGDX click listener for the troop detail screen; its click method is empty and it
 * only keeps the screen.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NoopClickListenerAlt extends ClickListener {
    final TroopDetailScreen parent;

    NoopClickListenerAlt(TroopDetailScreen screen) {
        this.parent = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}

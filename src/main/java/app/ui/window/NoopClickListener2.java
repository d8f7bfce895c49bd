package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Minimal click listener that performs no action on clicks.
 */
class NoopClickListener2 extends ClickListener {
    final TroopDetailScreen owner;

    NoopClickListener2(TroopDetailScreen in) {
        owner = in;
    }

    /**
     * Clicks are accepted by the base listener and then ignored.
     */
    @Override
    public void clicked(InputEvent ev, float x, float y) {
    }
}

/*
 * On click, asks the troop boost window to select its second tab and hides its slots only when
 * selectTab returns true.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

class ToggleClickListener9 extends ClickHandler {
    final TroopBoostWindow owner;

    ToggleClickListener9(final TroopBoostWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        if (this.owner.selectTab(this.owner.tabTwo)) {
            this.owner.setSlotsVisible(false);
        }
    }
}

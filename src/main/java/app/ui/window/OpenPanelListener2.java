/*
 * Click handler that forwards every click, wherever it lands, to the owning GatherDialog's
 * showArmyTab method.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class OpenPanelListener2 extends ClickHandler {
    final GatherDialog owner;

    OpenPanelListener2(GatherDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.showArmyTab();
    }
}

/*
 * Click handler that switches its QuestScreen to the progress tab on every click. It keeps no
 * state beyond that panel reference.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

class ConfirmSendClickListener extends ClickHandler {
    final QuestScreen shopPanel;
    
    ConfirmSendClickListener(final QuestScreen shopPanel) {
        super();
        this.shopPanel = shopPanel;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        this.shopPanel.onProgressTab();
    }
}

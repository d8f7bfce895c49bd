package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

/**
 * Goes back from the supply request dialog, as the back key does.
 */
class CloseClickListener4 extends ClickHandler {
    final SupplyRequestDialog resourcePanel;
    
    CloseClickListener4(final SupplyRequestDialog resourcePanel) {
        super();
        this.resourcePanel = resourcePanel;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        this.resourcePanel.onBackPressed();
    }
}

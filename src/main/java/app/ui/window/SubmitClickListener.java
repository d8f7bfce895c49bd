package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class SubmitClickListener extends ClickHandler {
    final InventoryWindow2 outer;

    SubmitClickListener(InventoryWindow2 inventorywindow2) {
        super();
        this.outer = inventorywindow2;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Passes the outer window's resource tab and pending item to access$4400.
        InventoryWindow2.access$4400(this.outer, this.outer.myResourceTab, this.outer.pendingItem);
    }
}

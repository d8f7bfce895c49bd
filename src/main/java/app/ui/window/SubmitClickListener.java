package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class SubmitClickListener extends ClickHandler {
    final ItemWindow outer;

    SubmitClickListener(ItemWindow inventorywindow2) {
        super();
        this.outer = inventorywindow2;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Passes the outer window's resource tab and resource items to showMyTab.
        this.outer.showMyTab(this.outer.myResourceTab, this.outer.resourceItems);
    }
}

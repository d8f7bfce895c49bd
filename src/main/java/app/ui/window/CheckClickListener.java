/*
 * Click handler for a ResourceWindow that selects the window's foodTab and, only when selectTab
 * returns true, refills the list with ItemRegistry.sortedMiscItemsG.
 */
package app.ui.window;

import game.data.ItemRegistry;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CheckClickListener extends ClickHandler {
    final ResourceWindow owner;

    CheckClickListener(ResourceWindow resourceWindow) {
        this.owner = resourceWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.selectTab(this.owner.foodTab)) {
            this.owner.populateItems(ItemRegistry.sortedMiscItemsG);
        }
    }
}

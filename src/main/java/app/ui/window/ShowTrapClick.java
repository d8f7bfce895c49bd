/*
 * Click handler that selects a ResourceWindow's goldTab and fills its items from
 * ItemRegistry.sortedMiscItemsK, but only when selectTab returns true.
 */
package app.ui.window;

import game.data.ItemRegistry;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ShowTrapClick extends ClickHandler {
    final ResourceWindow owner;

    ShowTrapClick(ResourceWindow owner) {
        this.owner = owner;
    }

    @Override // app.input.touch.ClickHandler
    public void clicked(InputEvent event, float x, float y) {
        if (owner.selectTab(owner.goldTab)) {
            owner.populateItems(ItemRegistry.sortedMiscItemsK);
        }
    }
}

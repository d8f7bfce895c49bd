/*
 * Click handler that selects a ResourceWindow's ironTab and fills its items from
 * ItemRegistry.sortedMiscItemsJ, but only when selectTab returns true.
 */
package app.ui.window;

import game.data.ItemRegistry;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class SortOptionClick extends ClickHandler {
    final ResourceWindow owner;

    SortOptionClick(ResourceWindow owner) {
        this.owner = owner;
    }

    @Override // app.input.touch.ClickHandler
    public void clicked(InputEvent event, float x, float y) {
        if (owner.selectTab(owner.ironTab)) {
            owner.populateItems(ItemRegistry.sortedMiscItemsJ);
        }
    }
}

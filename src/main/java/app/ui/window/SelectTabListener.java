/*
 * Click handler that switches its owning ResourceWindow to the stone tab and refills the window's
 * item list from the item registry's sorted misc items.
 */
package app.ui.window;

import game.data.ItemRegistry;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class SelectTabListener extends ClickHandler {
    final ResourceWindow owner;

    SelectTabListener(ResourceWindow owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // ItemRegistry.sortedMiscItemsI is passed on only when selectTab returns true for
        // stoneTab.
        if (this.owner.selectTab(this.owner.stoneTab)) {
            this.owner.populateItems(ItemRegistry.sortedMiscItemsI);
        }
    }
}

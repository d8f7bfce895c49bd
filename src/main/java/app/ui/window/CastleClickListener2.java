/*
 * Click handler for ResourceWindow that switches to the wood tab and fills the list with
 * ItemRegistry.sortedMiscItemsH.
 */
package app.ui.window;

import game.data.ItemRegistry;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CastleClickListener2 extends ClickHandler {
    final ResourceWindow owner;

    CastleClickListener2(ResourceWindow window) {
        owner = window;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The list is refilled only when selectTab returns true; a false return leaves the current
        // list as it is.
        if (owner.selectTab(owner.woodTab)) {
            owner.populateItems(ItemRegistry.sortedMiscItemsH);
        }
    }
}

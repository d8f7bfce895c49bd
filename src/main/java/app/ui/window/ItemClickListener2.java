/*
 * Click handler that sends the owning craft window into preview mode for the recipe of its
 * selected cell.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class ItemClickListener2
        extends ClickHandler {
    ItemClickListener2(CraftWindow3 owner) {
        this.owner = owner;
    }

    final CraftWindow3 owner;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // With no cell selected the click does nothing, so the recipe is never read from a null
        // cell.
        if (this.owner.selectedCell != null)
            this.owner.enterPreview(this.owner.selectedCell.recipe);
    }
}

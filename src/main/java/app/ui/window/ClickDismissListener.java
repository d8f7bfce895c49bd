/*
 * A click handler for a CraftWindow3 recipe cell. When the cell has an owning window, it calls
 * reportCraftBounds and then passes the window and the cell to CraftWindow3.access$3000; a cell
 * without an owner ignores the click.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickDismissListener extends ClickHandler {
    final CraftWindow3.RecipeCell owner;

    ClickDismissListener(CraftWindow3.RecipeCell owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if(this.owner.owner != null) {
            this.owner.owner.reportCraftBounds();
            CraftWindow3.access$3000(this.owner.owner, this.owner);
        }

    }
}

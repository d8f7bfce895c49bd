/*
 * Click listener that makes its ItemWindow show the miscellaneous shop tab on every click. The tab
 * is filled from ItemRegistry's shared list of misc shop items.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.data.ItemRegistry;

class ItemClickListener3 extends ClickListener {
    final ItemWindow window;
    
    ItemClickListener3(final ItemWindow window) {
        super();
        this.window = window;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        this.window.showShopTab(this.window.shopMiscTab, ItemRegistry.shopMiscItems);
    }
}

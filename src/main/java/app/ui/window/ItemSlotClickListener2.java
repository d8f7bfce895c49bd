/*
 * On click, switches the item window to its buff tab, passing the buff item list that the tab
 * shows.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ItemSlotClickListener2 extends ClickHandler {
	final ItemWindow owner;

	ItemSlotClickListener2(ItemWindow window) {
		super();
		owner = window;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.showMyTab(owner.myBuffTab, owner.buffItems);
	}
}

/*
 * Click handler that buys the VIP title currently selected on the page, after looking up its
 * record in the title cache.
 */
package app.ui.window;

import app.config.table.VipTitleRecord;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import game.data.VipTitleCache;

class VipTitleClickListener extends ClickHandler {
	final VipPage screen;
	VipTitleClickListener(VipPage screen0){
		super();
		screen = screen0;
	}
	@Override public void clicked(InputEvent event, float x, float y) {
		// The bounds check means a negative selection such as -1, or an index past the title list,
		// does nothing instead of indexing out of range.
		if (screen.selectedIndex>=0 && screen.selectedIndex<VipPage.vipTitles.length){
			VipTitleRecord titleInfo = VipTitleCache.getItemAt( VipPage.vipTitles[screen.selectedIndex], 2);
			screen.purchaseTitle(titleInfo);
		}
	}
}

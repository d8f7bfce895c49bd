/*
 * Click handler that, when the page's selectedIndex lies inside vipTitles, fetches the record at
 * index 0 for that title from VipTitleCache and passes it to purchaseTitle; a negative or
 * too-large index does nothing.
 */
package app.ui.window;

import app.config.table.VipTitleRecord;
import game.data.VipTitleCache;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class VipTitleSelectListener extends ClickHandler {
    final VipPage owner;

    VipTitleSelectListener(VipPage vipPage) {
        owner = vipPage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.selectedIndex >= 0 && 
            owner.selectedIndex < VipPage.vipTitles.length) { 
            VipTitleRecord record = VipTitleCache.getItemAt(VipPage.vipTitles[owner.selectedIndex], 0);
            owner.purchaseTitle(record);
        }
    }
}

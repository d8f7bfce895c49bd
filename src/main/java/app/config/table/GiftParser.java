/*
 * Builds a Gift from column 0 as an int amount and column 1 as a ShopTabType constant name, which
 * must match exactly or valueOf throws.
 */
package app.config.table;

import app.ui.window.ItemWindow;

public class GiftParser implements RowParser<Gift>{
    @Override
    public Gift parse(String... strings) {
        Gift gift = new Gift();
        gift.setAmount(Integer.parseInt(strings[0]));
        gift.setTab(ItemWindow.ShopTabType.valueOf(strings[1]));
        return gift;
    }
}

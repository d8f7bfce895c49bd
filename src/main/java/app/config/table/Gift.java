/*
 * Holds an int amount paired with an ItemWindow.ShopTabType tab, both written through plain
 * setters without checks.
 */
package app.config.table;

import app.ui.window.ItemWindow;

public class Gift {
    private int amount;
    private ItemWindow.ShopTabType tab;

    public int getAmount() {
        return amount;
    }

    public ItemWindow.ShopTabType getTab() {
        return tab;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTab(ItemWindow.ShopTabType tab) {
        this.tab = tab;
    }
}

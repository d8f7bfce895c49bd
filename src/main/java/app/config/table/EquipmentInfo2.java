/*
 * Item record for equipment: adds a name, sell price, effect id list and current and maximum
 * durability to the common ItemInfoBase fields, all set by EquipmentInfoParser.
 */
package app.config.table;

import com.badlogic.gdx.utils.IntArray;

public class EquipmentInfo2 extends ItemInfoBase {

    private String itemName;
    private int sellPrice;
    private IntArray effectIds;
    private int durability;
    private int maxDurability;

    public void setItemName(String s) {
        itemName = s;
    }

    public void setSellPrice(int i) {
        sellPrice = i;
    }

    public void setMaxDurability(int i) {
        maxDurability = i;
    }

    public void setDurability(int i) {
        durability = i;
    }

    public void setEffectIds(IntArray a) {
        effectIds = a;
    }

    public int getMaxDurability() {
        return maxDurability;
    }
}

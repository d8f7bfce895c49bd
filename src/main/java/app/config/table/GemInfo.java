/*
 * Item record for gems, adding rarity, icon name, reforge level and slot count to ItemInfoBase;
 * GemInfoParser sets each field once from a nine-column row.
 */
package app.config.table;

public class GemInfo extends ItemInfoBase {
    private int rarity;
    private String iconName;
    private int reforgeLevel;
    private int slotCount;

    public void setIconName(String s) {
        iconName = s;
    }

    public void setRarity(int i) {
        rarity = i;
    }

    public void setSlotCount(int i) {
        slotCount = i;
    }

    public int getRarity() {
        return rarity;
    }

    public int getSlotCount() {
        return slotCount;
    }

    public int getReforgeLevel() {
        return reforgeLevel;
    }

    public void setReforgeLevel(int i) {
        reforgeLevel = i;
    }
}

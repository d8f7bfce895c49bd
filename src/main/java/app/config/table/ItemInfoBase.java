/*
 * Shared fields for item rows: numeric code, protobuf item type, quality, stack limit and tradable
 * flag. The fields are protected, so subclasses such as EquipmentInfo2, GemInfo and RelicInfo can
 * reach them directly, while each parser sets them through the public setters.
 */
package app.config.table;

import com.syvalia.protobuf.ItemInfo;

public class ItemInfoBase {
    protected int code;
    protected ItemInfo.ItemType itemType;
    protected int quality;
    protected int stackLimit;
    protected boolean tradable;

    public int getCode() {
        return code;
    }

    public ItemInfo.ItemType getItemType() {
        return itemType;
    }

    public int getQuality() {
        return quality;
    }

    public int getStackLimit() {
        return stackLimit;
    }

    public boolean isTradable() {
        return tradable;
    }

    public void setCode(int i) {
        code = i;
    }

    public void setQuality(int i) {
        quality = i;
    }

    public void setStackLimit(int i) {
        stackLimit = i;
    }

    public void setItemType(ItemInfo.ItemType t) {
        itemType = t;
    }

    public void setTradable(boolean b) {
        tradable = b;
    }
}

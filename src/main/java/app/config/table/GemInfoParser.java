/*
 * Reads a nine-column gem row; unlike the equipment layout, rarity sits before quality, so quality
 * is column 3 here.
 */
package app.config.table;


import com.syvalia.protobuf.ItemInfo;

public class GemInfoParser implements RowParser<GemInfo> {


    @Override
    public GemInfo parse(String... args) {
        GemInfo item = new GemInfo();
        item.setCode(Integer.parseInt(args[0]));
        item.setItemType(ItemInfo.ItemType.valueOf(args[1]));
        item.setRarity(Integer.parseInt(args[2]));
        item.setQuality(Integer.parseInt(args[3]));
        item.setIconName(args[4]);
        item.setReforgeLevel(Integer.parseInt(args[5]));
        item.setSlotCount(Integer.parseInt(args[6]));
        item.setStackLimit(Integer.parseInt(args[7]));
        // Column 8 equal to exactly 1 marks the gem tradable; any other number gives false.
        item.setTradable(Integer.parseInt(args[8]) == 1);
        return item;
    }
}

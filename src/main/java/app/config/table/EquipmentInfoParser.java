/*
 * Reads a ten-column equipment row; columns 0 to 2, 8 and 9 fill the ItemInfoBase fields and the
 * rest fill EquipmentInfo2.
 */
package app.config.table;


import com.syvalia.protobuf.ItemInfo;

public class EquipmentInfoParser implements RowParser<EquipmentInfo2> {

    @Override
    public EquipmentInfo2 parse(String... args) {
        EquipmentInfo2 item = new EquipmentInfo2();
        item.setCode(Integer.parseInt(args[0]));
        item.setItemType(ItemInfo.ItemType.valueOf(args[1]));
        item.setQuality(Integer.parseInt(args[2]));
        item.setItemName(args[3]);
        item.setSellPrice(Integer.parseInt(args[4]));
        item.setEffectIds(ConfigParseUtils.parseIntArray(args[5]));
        item.setDurability(Integer.parseInt(args[6]));
        item.setMaxDurability(Integer.parseInt(args[7]));
        item.setStackLimit(Integer.parseInt(args[8]));
        // Only the exact value 1 marks the item tradable; 0, 2 or -1 all give false.
        item.setTradable(Integer.parseInt(args[9]) == 1);
        return item;
    }
}

/*
 * Maps a twelve-column unit row to UnitInfo, one column per setter from index 0 to 11.
 */
package app.config.table;


public class UnitInfoParser implements RowParser<UnitInfo> {
    @Override
    public UnitInfo parse(String... args) {
        UnitInfo item = new UnitInfo();
        item.setLevel(Integer.parseInt(args[0]));
        item.setDescription(args[1]);
        item.setName(args[2]);
        // Column 3 is the only list column; the five string columns, 1, 2 and 8 to 10, are stored
        // as read.
        item.setCosts(ConfigParseUtils.parseIntArray(args[3]));
        item.setCapacity(Integer.parseInt(args[4]));
        item.setSpeed(Integer.parseInt(args[5]));
        item.setRange(Integer.parseInt(args[6]));
        item.setCooldown(Integer.parseInt(args[7]));
        item.setSound(args[8]);
        item.setModel(args[9]);
        item.setTexture(args[10]);
        item.setTier(Integer.parseInt(args[11]));
        return item;
    }
}

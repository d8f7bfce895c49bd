/*
 * Maps a five-column row to a BoostInfo2 in the order power, type, category, duration, range.
 */
package app.config.table;


import com.syvalia.protobuf.BoostType;

public class BoostInfoParser implements RowParser<BoostInfo2> {
    @Override
    public BoostInfo2 parse(String... args) {
        BoostInfo2 item = new BoostInfo2();
        item.setPower(Integer.parseInt(args[0]));
        // Enum lookups are case-sensitive; an unknown name throws IllegalArgumentException and
        // aborts the row.
        item.setType(BoostType.valueOf(args[1]));
        item.setCategory(BoostInfo2.BoostCategory.valueOf(args[2]));
        item.setDuration(Integer.parseInt(args[3]));
        item.setRange(Integer.parseInt(args[4]));
        return item;
    }

}

package app.config.table;

import app.util.math.MathUtils2;

/**
 * Maps the ten cells of an item row, by position, onto an ItemRecord.
 */
public class ItemRecordParser implements RowParser<ItemRecord> {

    @Override
    public ItemRecord parse(String... row) {
        ItemRecord record = new ItemRecord();
        record.setLevel(Integer.parseInt(row[0]));
        record.setRank(Integer.parseInt(row[1]));

        record.setCost(Integer.parseInt(row[2]));

        record.setLabel(row[3]);

        // Converted through MathUtils2.parseDuration, whose int result is cast to long before it
        // is stored.
        record.setExpireTime((long) MathUtils2.parseDuration(row[4]));

        // Parsed directly as a long number, so this cell takes no duration format.
        record.setDuration( Long.parseLong(row[5]) );

        record.setSpeed( Integer.parseInt(row[6] ));
        record.setPower( Integer.parseInt(row[7] ));
        record.setRange( Integer.parseInt(row[8] ));

        record.setSlots( Integer.parseInt(row[9] ));

        return record;
    }

}

/*
 * Builds a TimedBoostRecord from six cells by position, using ConfigParseUtils for the two id
 * lists and the requirement pairs.
 */
package app.config.table;

import com.syvalia.protobuf.TimedBoostType;

public class TimedBoostRecordParser implements RowParser<TimedBoostRecord> {

    @Override
    public TimedBoostRecord parse(String... row) {
        TimedBoostRecord record = new TimedBoostRecord();
        record.setSlot(Integer.parseInt(row[0]));

        // Column 1 must be a name that TimedBoostType.valueOf accepts, or parsing the row fails.
        record.setBoostType( TimedBoostType.valueOf(row[1]) );

        record.setBonusIds(ConfigParseUtils.parseIntArray(row[2]));

        record.setDuration( Integer.parseInt(row[3]) );

        record.setCostIds(ConfigParseUtils.parseIntArray(row[4]));

        record.setRequirements(ConfigParseUtils.parsePairList(row[5]));

        return record;
    }

}

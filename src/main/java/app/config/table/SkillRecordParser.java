/*
 * Maps nine skill row cells by position onto a SkillRecord; every cell except column 5 is parsed
 * as an int.
 */
package app.config.table;


public class SkillRecordParser implements RowParser<SkillRecord> {

    @Override
    public SkillRecord parse(String... row) {
        SkillRecord record = new SkillRecord();
        record.setId(Integer.parseInt(row[0]));
        record.setMaxLevel(Integer.parseInt(row[1]));

        record.setRank(Integer.parseInt(row[2]));

        record.setCount(Integer.parseInt(row[3]));

        record.setQuality(Integer.parseInt(row[4]));

        // A list cell in whatever format ConfigParseUtils.parseIntArray expects.
        record.setEffectIds(ConfigParseUtils.parseIntArray(row[5]));


        record.setPower(Integer.parseInt(row[6]));

        record.setSpeed(Integer.parseInt(row[7]));

        // Stored as given; SkillRecord.getDurationHours divides it by 3600.
        record.setDuration(Integer.parseInt(row[8]));

        return record;
    }

}

/*
 * Builds a DefenseRecord from one row: the injected BuildingInfoReader fills the inherited fields
 * first, then column 15 is parsed into the shield.
 */
package app.config.table;


public class DefenseRecordParser implements RowParser<DefenseRecord> {

    private BuildingInfoReader fieldParser;

    public DefenseRecordParser(BuildingInfoReader fieldParser) {
        this.fieldParser = fieldParser;
    }

    @Override
    public DefenseRecord parse(String... row) {
        DefenseRecord record = new DefenseRecord();
        fieldParser.populate(record, row);

        record.setShield(Integer.valueOf(row[15]));
        return record;
    }

}

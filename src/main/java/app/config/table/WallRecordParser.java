/*
 * Builds a WallRecord from one row: the injected BuildingInfoReader fills the inherited fields,
 * then column 15 is parsed into the shield.
 */
package app.config.table;


public class WallRecordParser implements RowParser<WallRecord> {

    private BuildingInfoReader fieldParser;

    public WallRecordParser(BuildingInfoReader fieldParser) {
        this.fieldParser = fieldParser;
    }

    @Override
    public WallRecord parse(String... row) {
        WallRecord record = new WallRecord();
        fieldParser.populate(record, row);

        record.setShield(Integer.parseInt(row[15]));
        return record;
    }

}

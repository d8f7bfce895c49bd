package app.config.table;


public class SimpleRecordParser implements RowParser<SimpleRecord> {

    private BuildingInfoReader fieldParser;

    public SimpleRecordParser(BuildingInfoReader fieldParser) {
        this.fieldParser = fieldParser;
    }

    @Override
    public SimpleRecord parse(String... row) {
        SimpleRecord record = new SimpleRecord();
        // Column mapping lives in BuildingInfoReader; this class only creates the record and hands it
        // over.
        fieldParser.populate(record, row);
        return record;
    }
}

/*
 * Reads the id and count as integers from columns 0 and 2 and keeps column 1 as raw text.
 */
package app.config.table;


public class LabelRecordParser implements RowParser<LabelRecord> {

    @Override
    public LabelRecord parse(String... row) {
        LabelRecord record = new LabelRecord();
        record.setId(Integer.parseInt(row[0]));
        record.setText(row[1]);
        record.setCount(Integer.parseInt(row[2]));
        return record;
    }
}

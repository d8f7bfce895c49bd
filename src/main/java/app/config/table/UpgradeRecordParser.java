/*
 * Fills an UpgradeRecord from one upgrade row by fixed positions. A row shorter than 15 cells
 * throws ArrayIndexOutOfBoundsException and a non-numeric cell throws NumberFormatException; in
 * both cases no record is returned. Cells past column 14 are ignored.
 */
package app.config.table;


public class UpgradeRecordParser implements RowParser<UpgradeRecord> {

    @Override
    public UpgradeRecord parse(String... row) {
        UpgradeRecord record = new UpgradeRecord();
        record.setId(Integer.parseInt(row[0]));
        // Column 1 must be a plain integer for Long.parseLong; columns 0 to 14 feed the setters in
        // order.
        record.setExpireTime(Long.parseLong(row[1]));

        record.setMaxLevel(Integer.parseInt(row[2]));
        record.setCost(Integer.parseInt(row[3]));

        record.setRank(Integer.parseInt(row[4]));

        record.setCount(Integer.parseInt(row[5]));

        record.setDefense(Integer.parseInt(row[6]));
        record.setHp(Integer.parseInt(row[7]));

        record.setSpeed(Integer.parseInt(row[8]));
        record.setRange(Integer.parseInt(row[9]));
        // Column 10 feeds level, which sits between range and the four columns of combat values.
        record.setLevel(Integer.parseInt(row[10]));
        record.setAttack(Integer.parseInt(row[11]));
        record.setCrit(Integer.parseInt(row[12]));
        record.setBlock(Integer.parseInt(row[13]));
        record.setHpRegen(Integer.parseInt(row[14]));


        return record;
    }

}

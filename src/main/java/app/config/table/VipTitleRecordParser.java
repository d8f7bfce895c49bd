/*
 * Maps the 18 cells of a VIP title row, by position, onto a VipTitleRecord, using ConfigParseUtils
 * for list cells and VipTitle.valueOf for the title name.
 */
package app.config.table;

import com.syvalia.protobuf.VipTitle;

public class VipTitleRecordParser implements RowParser<VipTitleRecord> {

    @Override
    public VipTitleRecord parse(String... row) {
        VipTitleRecord record = new VipTitleRecord();
        record.setId(Integer.parseInt(row[0]));
        record.setTitle(VipTitle.valueOf(row[1]));

        record.setRank(Integer.parseInt(row[2]));
        record.setPower(Integer.parseInt(row[3]));

        record.setSpeed(Integer.parseInt(row[4]));
        record.setRange(Integer.parseInt(row[5]));

        record.setAttack(Integer.parseInt(row[6]));
        record.setDefense(Integer.parseInt(row[7]));

        record.setBonuses( ConfigParseUtils.parsePairList( row[8] ) );
        record.setRequirements(ConfigParseUtils.parsePairList(row[9]));

        record.setRewards(ConfigParseUtils.parsePairList(row[10]));
        record.setExtras(ConfigParseUtils.parsePairList(row[11]));
        record.setBonusIds( ConfigParseUtils.parseIntArray(row[12]) );
        // Reads the cell as an int and treats any non-zero value as true: "1" or "-1" set visible,
        // while "0" clears it. A non-numeric cell such as "true" throws NumberFormatException.
        record.setVisible( Integer.parseInt(row[13]) != 0 );
        record.setEnabled( Integer.parseInt(row[14]) != 0 );

        record.setHp( Integer.parseInt(row[15]));
        record.setShield( Integer.parseInt(row[16]));
        record.setMaxHp( Integer.parseInt(row[17]));

        return record;
    }

}

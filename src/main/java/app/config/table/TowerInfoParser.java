/*
 * Builds a FortressRecord from a twenty-five-column row: the shared reader consumes columns 0 to
 * 14, which requires FortressRecord to be a BuildingInfo2, and ten more integer columns follow
 * from 15 to 24.
 */
package app.config.table;


public class TowerInfoParser implements RowParser<FortressRecord> {

    private BuildingInfoReader reader;

    public TowerInfoParser(BuildingInfoReader reader) { this.reader = reader; }

    @Override
    public FortressRecord parse(String... args) {
        FortressRecord item = new FortressRecord();
        reader.populate(item,args);
        // populate already called setHp and setDefense with columns 3 and 7; these calls with
        // columns 15 and 16 run after it.
        item.setHp(Integer.parseInt(args[15]));
        item.setDefense(Integer.parseInt(args[16]));
        item.setAttack(Integer.parseInt(args[17]));
        item.setSpeed(Integer.parseInt(args[18]));
        item.setRange(Integer.parseInt(args[19]));
        item.setCost(Integer.parseInt(args[20]));
        item.setPower(Integer.parseInt(args[21]));
        item.setLevel(Integer.parseInt(args[22]));
        item.setSlots(Integer.parseInt(args[23]));
        item.setDuration(Integer.parseInt(args[24]));
        return item;

    }
}

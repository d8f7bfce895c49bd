/*
 * Turns one table row into a BarracksInfo: the shared reader fills columns 0 to 14, then column 15
 * holds the troop capacity.
 */
package app.config.table;


public class BarracksInfoParser implements RowParser<BarracksInfo> {

    private BuildingInfoReader reader;

    public BarracksInfoParser(BuildingInfoReader reader) { this.reader = reader; }

    @Override
    public BarracksInfo parse(String... args) {
        BarracksInfo item = new BarracksInfo();
        reader.populate(item,args);
        item.setTroopCapacity(Integer.parseInt(args[15]));
        return item;
    }
}

/*
 * Builds a FortressInfo by letting the shared reader fill columns 0 to 14, then reading columns 15
 * and 16, so a row needs at least seventeen columns.
 */
package app.config.table;


public class FortressInfoParser implements RowParser<FortressInfo> {

    private BuildingInfoReader reader;

    public FortressInfoParser(BuildingInfoReader reader) { this.reader = reader; }

    @Override
    public FortressInfo parse(String... args) {
        FortressInfo item = new FortressInfo();
        reader.populate(item,args);
        item.setGarrisonSize(Integer.parseInt(args[15]));
        item.setFortressLevel(Integer.parseInt(args[16]));
        return item;

    }
}

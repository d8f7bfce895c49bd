/*
 * Builds a WallInfo: the shared reader fills columns 0 to 14, then column 15 gives the wall
 * strength.
 */
package app.config.table;


public class WallInfoParser implements RowParser<WallInfo> {

    private BuildingInfoReader reader;

    public WallInfoParser(BuildingInfoReader reader) { this.reader = reader; }

    @Override
    public WallInfo parse(String... args) {
        WallInfo item = new WallInfo();
        reader.populate(item,args);
        item.setWallStrength(Integer.parseInt(args[15]));
        return item;

    }
}

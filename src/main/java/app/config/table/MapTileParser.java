/*
 * Fills a MapTile's fields from six cells by position. The new tile is returned without being
 * added to MapTile's static maps.
 */
package app.config.table;


public class MapTileParser implements RowParser<MapTile> {

    @Override
    public MapTile parse(String... row) {
        MapTile record = new MapTile();
        record.id = Integer.parseInt(row[0]);
        record.name = row[1];

        record.kind = Integer.parseInt(row[2]);

        record.tileIds = ConfigParseUtils.parseIntArray(row[3]);
        record.width = Integer.parseInt(row[4]);
        record.height = Integer.parseInt(row[5]);

        return record;
    }

}

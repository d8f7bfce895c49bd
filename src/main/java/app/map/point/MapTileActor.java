/*
 * Base for map actors tied to one tile of a TileMapLayer. bindTile stores the tile and moves the
 * actor to the tile's x and y.
 */
package app.map.point;

import app.map.view.TileMapLayer;

//实意：地图瓦片演员。
public abstract class MapTileActor extends ActorGroup {

    protected TileMapLayer.MapTile tileInfo;
    protected TileMapLayer game;

    public MapTileActor(TileMapLayer game) {
        this.game = game;
    }

    /**
     * Subclasses override this and call it first, so tileInfo and position are set before their
     * own per-tile work.
     */
    public void bindTile(TileMapLayer.MapTile tile) {
        this.tileInfo = tile;
        this.setPosition(tile.getInfo().getX(), tile.getInfo().getY());
    }
}

/*
 * Opens the army panel for a clicked tile only when MapCache has no live data for it.
 */
package app.map.view;

import app.ui.worldmap.MapCoords;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.LongMap;
import com.syvalia.protobuf.TileData;

class TileClickListener extends ClickListener {
	final WorldMap.MapTile tileInfo;
	final WorldMap owner;
	
	TileClickListener(WorldMap.MapTile tileInfo, WorldMap owner) {
		this.tileInfo = tileInfo;
		this.owner = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		
		LongMap<LongMap<TileData>> tilesByMap = MapCache.getTilesByMap();
		// The maplet key divides the tile coordinates by the same constants that TileMapLayer
		// uses.
		LongMap<TileData> tiles = tilesByMap.get(MapCoords.packIndex(tileInfo.sector, tileInfo.tileX / MapCoords.cellSize, tileInfo.tileY / MapCoords.cellCount));
		
		// An uncached maplet is treated like an empty tile.
		if (tiles == null) {
			owner.host.getTileActionPanel().showArmyPanel(tileInfo, tileInfo.waterIndex);
			return;
		}
		TileData rtn = tiles.get(MapCoords.packCell(tileInfo.sector, tileInfo.tileX, tileInfo.tileY));
		// isToDelete is a nullable Boolean. A missing tile and a deleted tile both count as empty,
		// and occupied tiles do nothing here.
		if (rtn == null || (rtn.isToDelete != null && rtn.isToDelete)) {
			owner.host.getTileActionPanel().showArmyPanel(tileInfo, tileInfo.waterIndex);
		}

	}
}

package app.map.view;

import app.ui.worldmap.MapCoords;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.LongMap;
import com.syvalia.protobuf.TileData;

class TileClickListener extends ClickListener {
	final TiledMap.MapTile tileInfo;
	final TiledMap owner;
	
	TileClickListener(TiledMap.MapTile tileInfo, TiledMap owner) {
		this.tileInfo = tileInfo;
		this.owner = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		
		LongMap<LongMap<TileData>> tilesByMap = MapCache.getTilesByMap();
		LongMap<TileData> tiles = tilesByMap.get(MapCoords.packIndex(tileInfo.sector, tileInfo.tileX / MapCoords.cellSize, tileInfo.tileY / MapCoords.cellCount));
		
		if (tiles == null) {
			tileInfo.worldMap.host.getTileActionPanel().showArmyPanel(tileInfo, tileInfo.waterIndex);
			return;
		}
		TileData rtn = tiles.get(MapCoords.packCell(tileInfo.sector, tileInfo.tileX, tileInfo.tileY));
		if (rtn == null || (rtn.isToDelete != null && rtn.isToDelete)) {
			tileInfo.worldMap.host.getTileActionPanel().showArmyPanel(tileInfo, tileInfo.waterIndex);
		}

	}
}

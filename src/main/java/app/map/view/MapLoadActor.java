/*
 * Child actor of TileMapLayer whose per-frame act sends at most one map read at a time.
 */
package app.map.view;

import app.game.api.GameApis;
import app.ui.worldmap.MapCoords;

import com.badlogic.gdx.scenes.scene2d.Actor;

class MapLoadActor extends Actor {
	final TileMapLayer owner;
	
	MapLoadActor(TileMapLayer owner) {
		this.owner = owner;
	}
	
	@Override
	public void act(float delta) {
		if (owner.needsReload && !owner.loading) {
			// Cleared before the block check, so a block-0 view drops this reload until the view
			// changes again.
			owner.needsReload = false;
			int block = MapCoords.spiralIndexOf(owner.lastTouchPoint);
			if (block == 0)
				return;
			
			// Stays true until MapInfoCallback replies or times out.
			owner.loading = true;
			owner.controller.getGame().getEarthView().hideMarker();
			owner.controller.getGame().getEarthView().showMarker();
			GameApis.worldMapApi.readMapInfo(block, owner.tileX, owner.tileY, owner.active, new MapInfoCallback(this));
		}
	}
}

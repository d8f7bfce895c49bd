/*
 * Pool that creates a CampTileView bound to the owning TileMapLayer whenever obtain finds no free
 * instance.
 */
package app.map.view;

import app.map.point.CampTileView;

import com.badlogic.gdx.utils.Pool;

@SuppressWarnings("serial")
class CampTilePool extends Pool<CampTileView> {
	final TileMapLayer owner;
	
	CampTilePool(TileMapLayer owner) {
		this.owner = owner;
	}
	
	@Override
	protected CampTileView newObject() {
		return new CampTileView(owner);
	}
};

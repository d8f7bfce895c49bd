/*
 * Pool that creates a CastleView bound to the owning TileMapLayer whenever obtain finds no free
 * instance to reuse.
 */
package app.map.view;

import app.map.point.CastleView;

import com.badlogic.gdx.utils.Pool;

@SuppressWarnings("serial")
class CastleTilePool extends Pool<CastleView> {
	final TileMapLayer owner;
	
	CastleTilePool(TileMapLayer owner) {
		this.owner = owner;
	}

	@Override
	protected CastleView newObject() {
		return new CastleView(owner);
	}
};

/*
 * Pool that builds a WonderMarkerActor bound to the owning TileMapLayer whenever obtain finds no
 * free instance to reuse.
 */
package app.map.view;

import app.map.point.WonderMarkerActor;

import com.badlogic.gdx.utils.Pool;

@SuppressWarnings("serial")
class WonderTilePool extends Pool<WonderMarkerActor> {
	final TileMapLayer owner;

	WonderTilePool(TileMapLayer owner) {
		this.owner = owner;
	}

	@Override
	protected WonderMarkerActor newObject() {
		return new WonderMarkerActor(owner);
	}
};

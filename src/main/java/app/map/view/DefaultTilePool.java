/*
 * Pool that builds a TerrainTileActor bound to the owning TileMapLayer whenever obtain finds no
 * free instance to reuse.
 */
package app.map.view;

import app.map.point.TerrainTileActor;

import com.badlogic.gdx.utils.Pool;

@SuppressWarnings("serial")
class DefaultTilePool extends Pool<TerrainTileActor> {
	final TileMapLayer owner;
	
	DefaultTilePool(TileMapLayer owner) {
		this.owner = owner;
	}

	@Override
	protected TerrainTileActor newObject() {
		return new TerrainTileActor(owner);
	}
};

/*
 * Pool that builds a MonsterPointActor bound to the owning TileMapLayer whenever obtain finds no
 * free instance to reuse.
 */
package app.map.view;

import app.map.point.MonsterPointActor;

import com.badlogic.gdx.utils.Pool;

@SuppressWarnings("serial")
class MonsterTilePool extends Pool<MonsterPointActor> {
	final TileMapLayer owner;
	
	MonsterTilePool(TileMapLayer owner) {
		this.owner = owner;
	}
	
	@Override
	protected MonsterPointActor newObject() {
		return new MonsterPointActor(owner);
	}
};

/*
 * Pool that builds a ResourcePointActor bound to the owning TileMapLayer whenever obtain finds no
 * free instance to reuse.
 */
package app.map.view;

import app.map.point.ResourcePointActor;

import com.badlogic.gdx.utils.Pool;

@SuppressWarnings("serial")
class ResourceTilePool extends Pool<ResourcePointActor> {
	final TileMapLayer owner;
	
	ResourceTilePool(TileMapLayer owner) {
		this.owner = owner;
	}
	
	@Override
	protected ResourcePointActor newObject() {
		return new ResourcePointActor(owner);
	}
};

/*
 * Moves the world map view to a grid cell. It converts the cell to map coordinates with MapCoords
 * and asks the castle view to focus there, passing the label id.
 */
package com.syvalia.android;

import com.badlogic.gdx.Gdx;
import com.syvalia.zombie.GameApplication;

import app.castle.assets.WorldScreen;
import app.ui.worldmap.MapCoords;

class MapLabelPlaceTask implements Runnable {
	final MapLabelShowLayout layout;
	final int gridX;
	final int gridY;
	final int labelId;
	
	MapLabelPlaceTask(MapLabelShowLayout layout, int gridX, int gridY, int labelId) {
		this.layout = layout;
		this.gridX = gridX;
		this.gridY = gridY;
		this.labelId = labelId;
	}

	public void run() {
		// Each map coordinate is computed from both grid values. The focus call casts the current
		// screen to WorldScreen, so it needs the world map to be showing, and it lowers y by 118
		// before focusing.
		float x = MapCoords.gridX(this.gridX, this.gridY);
		float y = MapCoords.gridY(this.gridX, this.gridY);
		((WorldScreen) ((GameApplication) Gdx.app.getApplicationListener()).getScreen()).getCastleView().focusOnMap(this.labelId, x, y - 118.0F);
	}
}

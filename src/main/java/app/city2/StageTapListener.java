/*
 * Forwards any tap on the map background to its CityStage, which deselects the building unless a
 * touch id is registered.
 */
package app.city2;

import app.input.touch.MultiTouchTracker;

class StageTapListener extends MultiTouchTracker {
	final MapBackground background;

	StageTapListener(MapBackground background) {
		this.background = background;
	}

	@Override
	public void onTap(float x, float y, int pointer) {
		this.background.getStage().refreshLayerIfIdle();
	}

}

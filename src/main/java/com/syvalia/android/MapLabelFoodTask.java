/*
 * Runs on the libGDX thread: it loads nearby food resources into the layout, then hides the map
 * label panel.
 */
package com.syvalia.android;

import com.syvalia.protobuf.ResourceInfo;

class MapLabelFoodTask implements Runnable {
	final MapLabelFoodClick owner;

	MapLabelFoodTask(MapLabelFoodClick owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.layout.loadNearbyResources(ResourceInfo.ResourceType.Food);
		MapLabelShowLayout.hideOnUiThread();
	}
}

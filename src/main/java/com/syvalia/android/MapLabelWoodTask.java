/*
 * Runs on the libGDX thread: it loads nearby wood resources, then hides the map label panel. Its
 * layout field holds the click handler, and that handler's own layout is the panel.
 */
package com.syvalia.android;

import com.syvalia.protobuf.ResourceInfo;

class MapLabelWoodTask implements Runnable {
	final MapLabelWoodClick layout;

	MapLabelWoodTask(MapLabelWoodClick owner) {
		this.layout = owner;
	}

	public void run() {
		this.layout.layout.loadNearbyResources(ResourceInfo.ResourceType.Wood);
		MapLabelShowLayout.hideOnUiThread();
	}
}

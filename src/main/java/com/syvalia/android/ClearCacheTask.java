/*
 * Runnable run on the libGDX thread that hides the game stage's navigation.
 */
package com.syvalia.android;

import app.city.hud.GameStage;

class ClearCacheTask implements Runnable {
	final ClearCacheClick owner;

	ClearCacheTask(ClearCacheClick owner) {
		this.owner = owner;
	}

	public void run() {
		GameStage.setNavVisible(false);
	}
}

/*
 * Last step of the cancel-to-exit chain; it asks libGDX to exit the application.
 */
package com.syvalia.android.panels;

import com.badlogic.gdx.Gdx;

class ExitRunnable implements Runnable {
	final ExitScheduleRunnable owner;

	ExitRunnable(final ExitScheduleRunnable o) {
		this.owner = o;
	}

	@Override
	public void run() {
		Gdx.app.exit();
	}
}

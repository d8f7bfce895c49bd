/*
 * Middle step of the exit chain; it uses postRunnable so that the exit call runs on the libGDX
 * render thread.
 */
package com.syvalia.android.panels;

import com.badlogic.gdx.Gdx;

class ExitScheduleRunnable implements Runnable {
	final ExitCancelListener owner;

	ExitScheduleRunnable(final ExitCancelListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Gdx.app.postRunnable(new ExitRunnable(this));
	}
}

/*
 * When run, asks the window registered as speedUpWindow to schedule training, and does nothing if
 * the lookup returns null.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class SpeedUpRunnable
implements Runnable {
	final CountdownDialog window;

	SpeedUpRunnable(CountdownDialog foodProductionSkillWindow) {
		this.window = foodProductionSkillWindow;
	}

	@Override
	public void run() {
		ProductionPanel window = (ProductionPanel)WindowManager.getWindow(WindowManager.WindowType.speedUpWindow);
		if (window != null) {
			window.scheduleTraining();
		}
	}
}

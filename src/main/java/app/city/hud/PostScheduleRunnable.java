/*
 * Hides the transition's menu table and hands it a ReloadRunnable, which opens the hero upgrade
 * afterwards.
 */
package app.city.hud;

class PostScheduleRunnable implements Runnable {
	final SceneTransition owner;

	PostScheduleRunnable(SceneTransition sceneTransition) {
		this.owner = sceneTransition;
	}

	@Override
	public void run() {
		owner.menuTable.hide(new ReloadRunnable(
				this));
	}
}

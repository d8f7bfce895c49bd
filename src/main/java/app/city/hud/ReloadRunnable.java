/*
 * Last step of the PostScheduleRunnable chain, it calls openHeroUpgrade on the scene transition
 * two owners up.
 */
package app.city.hud;

class ReloadRunnable implements Runnable {
	final PostScheduleRunnable owner;

	ReloadRunnable(PostScheduleRunnable postScheduleRunnable) {
		this.owner = postScheduleRunnable;
	}

	@Override
	public void run() {
		owner.owner.openHeroUpgrade();
	}
}

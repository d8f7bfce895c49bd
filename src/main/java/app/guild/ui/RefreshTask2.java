/*
 * Runnable that calls toggleView on its BuildingPanel when run.
 */
package app.guild.ui;

class RefreshTask2 implements Runnable {
	final BuildingPanel owner;

	RefreshTask2(BuildingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.toggleView();
	}
}

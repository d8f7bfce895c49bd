/*
 * When run, hides the host's menuTable and hands it a NestedRefreshTask, which calls openForge on
 * the same host.
 */
package app.city.hud;

class RefreshDispatchTask implements Runnable {
	final SceneTransition host;

	RefreshDispatchTask(final SceneTransition host) {
		this.host = host;
	}

	@Override
	public void run() {
		this.host.menuTable.hide(new NestedRefreshTask(this));
	}
}

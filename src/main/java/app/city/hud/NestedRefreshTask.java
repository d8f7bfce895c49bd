/*
 * Runnable that, when run, calls openForge on the SceneTransition held by the RefreshDispatchTask
 * that created it.
 */
package app.city.hud;

class NestedRefreshTask implements Runnable {
	final RefreshDispatchTask dispatcher;
	
	NestedRefreshTask(final RefreshDispatchTask dispatcher) {
		this.dispatcher = dispatcher;
	}
	
	@Override
	public void run() {
		this.dispatcher.host.openForge();
	}
}

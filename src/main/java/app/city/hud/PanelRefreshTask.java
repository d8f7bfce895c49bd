package app.city.hud;

class PanelRefreshTask implements Runnable {
	final PostQTask panelHost;
	
	PanelRefreshTask(final PostQTask panelHost) {
		this.panelHost = panelHost;
	}
	
	@Override
	public void run() {
		// Delegates to refreshPanel on the enclosing object of panelHost.
		this.panelHost.enclosing.refreshPanel();
	}
}

package app.city.hud;

class PanelRefreshTask implements Runnable {
	final PostPanelRefreshTask panelHost;
	
	PanelRefreshTask(final PostPanelRefreshTask panelHost) {
		this.panelHost = panelHost;
	}
	
	@Override
	public void run() {
		// Delegates to openForgeUpgrade on the owner of panelHost.
		this.panelHost.owner.openForgeUpgrade();
	}
}

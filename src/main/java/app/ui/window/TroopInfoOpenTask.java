/*
 * Deferred task that saves the owner's current visual scroll position, then opens the troop detail
 * window for the selected trap, passing the trap type and the selected index.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class TroopInfoOpenTask implements Runnable {
	final ResourceStoreScreen owner;

	TroopInfoOpenTask(ResourceStoreScreen owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.scrollX = this.owner.itemScroll.getVisualScrollX();
		this.owner.scrollY = this.owner.itemScroll.getVisualScrollY();
		TroopDetailScreen troopDetailScreen = (TroopDetailScreen) WindowManager.getWindow(WindowType.troopInfoWindow);
		troopDetailScreen.setTroop(this.owner.selectedTrap, TroopDetailScreen.TroopType.trap, this.owner.selectedIndex, false);
	}
}

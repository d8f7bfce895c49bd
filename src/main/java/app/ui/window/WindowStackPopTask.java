/*
 * Runnable that pops the latest window type from the item window's stack and returns to that
 * window. Forge, building upgrade, recipe and gun upgrade windows are refreshed, reset or
 * reopened. Any other window is removed from the window manager.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class WindowStackPopTask implements Runnable {
	final ItemWindow owner;

	WindowStackPopTask(ItemWindow owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// An empty stack leaves every window unchanged.
		if (this.owner.windowStack.size > 0) {
			WindowManager.WindowType type = (WindowManager.WindowType) this.owner.windowStack.pop();
			AnimatedWindow window = WindowManager.getWindow(type);
			switch (type) {
			case combineWidnow:
				((ForgeWindow) window).refresh();
				break;
			case buildingUpgradeWindow:
				((BuildingUpgradeWindow) window).resetView();
				break;
			case recipesWindow:
				((CraftWindow3) window).refresh();
				break;
			case gunUpgradeWindow:
				((GunCraftWindow) window).reopen();
				break;
			default:
				WindowManager.getInstance().removeActor(window);
			}
		}

	}
}

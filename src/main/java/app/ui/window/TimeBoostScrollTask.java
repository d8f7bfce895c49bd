/*
 * Copies the boost screen's current visual scroll position into its scrollX and scrollY. It then
 * opens the time boost item window for the selected boost with that boost's description and title,
 * passing timeBoostWindow as the window type. If that window is not registered, only the scroll
 * position is stored.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import game.data.TimedBoostCache;

class TimeBoostScrollTask implements Runnable {
    final BoostScreen owner;

    TimeBoostScrollTask(BoostScreen boostScreen) {
        owner = boostScreen;
    }

    @Override
    public void run() {
        owner.scrollX = owner.scrollPane.getVisualScrollX();
        owner.scrollY = owner.scrollPane.getVisualScrollY();
        BoostPanel boostPanel = (BoostPanel) WindowManager.getWindow(WindowManager.WindowType.timeBoostItemUseWindow);
        if (boostPanel != null) {
            boostPanel.openWith(false, TimedBoostCache.getBoostDescription(owner.selectedBoost), TimedBoostCache.getBoostTitle(owner.selectedBoost), WindowManager.WindowType.timeBoostWindow, owner.selectedBoost);
        }
    }
}

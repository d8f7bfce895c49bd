/*
 * Looks up the hero select window in WindowManager and opens it with the item window type, if one
 * is registered. run never reads the stored window.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class HeroSelectRefreshTask implements Runnable {
    final ItemWindow window;

    HeroSelectRefreshTask(ItemWindow playerWindow) {
        this.window = playerWindow;
    }

    public void run() {
        HeroSelectWindow panel = (HeroSelectWindow) WindowManager.getWindow(WindowManager.WindowType.heroSelectWindow);
        if (panel != null) {
            panel.open(WindowManager.WindowType.itemWindow);
        }
    }
}

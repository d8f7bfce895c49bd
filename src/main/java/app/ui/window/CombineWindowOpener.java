/*
 * Opens the window registered as combineWidnow, cast to ForgeWindow, on its forgeWindow view,
 * passing false to showWindow.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class CombineWindowOpener implements Runnable {
    final CraftWindow2 craftWindow;

    CombineWindowOpener(CraftWindow2 craftWindow) {
        this.craftWindow = craftWindow;
    }

    @Override
    public void run() {
        ((ForgeWindow) WindowManager.getWindow(WindowManager.WindowType.combineWidnow)).showWindow(WindowManager.WindowType.forgeWindow, false);
    }
}

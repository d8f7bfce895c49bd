/*
 * Fetches the window registered as fpsSelectGunWindow, casts it to CraftScreen and shows it
 * through show3.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ShowFpsGunRunnable implements Runnable {
    final ConfirmDialog2 owner;

    ShowFpsGunRunnable(final ConfirmDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((CraftScreen)WindowManager.getWindow(WindowManager.WindowType.fpsSelectGunWindow)).show3();
    }
}

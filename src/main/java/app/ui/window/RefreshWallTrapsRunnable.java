/*
 * Looks up the wall trap training window and calls requestReturn on it; if WindowManager returns
 * null, nothing happens.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class RefreshWallTrapsRunnable implements Runnable {
    final BuildActionPanel owner;

    RefreshWallTrapsRunnable(BuildActionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ResourceStoreScreen screen = (ResourceStoreScreen)WindowManager.getWindow(WindowManager.WindowType.wallTrainTrapsWindow);
        if(screen != null) {
            screen.requestReturn();
        }

    }
}

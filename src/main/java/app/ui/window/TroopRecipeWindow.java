package app.ui.window;

import app.city.hud.WindowManager;

/**
 * Detail window of an FPS gun recipe (forgeFPSGunDetailTypeWindow). A close request queues an
 * action that runs once the window has hidden; closeAction returns to the forge window and
 * refreshAction opens the gun upgrade window for slotCount.
 */
public class TroopRecipeWindow extends BaseWindow {
    Runnable pendingAction;
    Runnable closeAction;
    Runnable refreshAction;
    int slotCount;
    private WindowManager.WindowType window;

    public TroopRecipeWindow() {
        this.closeAction = new CloseForgeWindowTask(this);
        this.refreshAction = new GunUpgradeRefresher(this);
    }

    public void openFrom(WindowManager.WindowType window, boolean animate) {
        super.show3();
        this.window = window;
    }

    public void reload() {
        this.openFrom(this.window, false);
    }

    @Override
    public void onHidden() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
        super.onHidden();
    }
}

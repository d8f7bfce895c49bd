/*
 * Reopens the window this boost panel belongs to, chosen by its owner type. The time boost window
 * is shown with its scroll restored and the march window is opened. Any other owner does nothing,
 * and a null window from the manager is skipped.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class RefreshAction implements Runnable {
    final BoostPanel outer;

    RefreshAction(BoostPanel boostpanel) {
        this.outer = boostpanel;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.outer.owner) {
            case timeBoostWindow:
                BoostScreen timeBoostWindow = (BoostScreen) WindowManager.getWindow(WindowManager.WindowType.timeBoostWindow);
                if (timeBoostWindow != null) {
                    timeBoostWindow.show3();
                    timeBoostWindow.restoreScroll();
                    return;
                }
                return;
            case marchWindow:
                GatherDialog marchGatherWindow = (GatherDialog) WindowManager.getWindow(WindowManager.WindowType.marchWindow);
                if (marchGatherWindow != null) {
                    marchGatherWindow.open();
                    return;
                }
                return;
            default:
                return;
        }
    }
}

/*
 * Runnable that calls open(false) on the VIP window when the window manager returns one; otherwise
 * it does nothing.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class HideVipWindowTask implements Runnable {
    final VipPage owner;

    HideVipWindowTask(VipPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        VipPanel panel = (VipPanel)WindowManager.getWindow(WindowManager.WindowType.vipWindow);
        if (panel != null)
            panel.open(false);
    }
}

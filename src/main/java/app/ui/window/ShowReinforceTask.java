/*
 * Runnable that shows the reinforce window with the owner GuildPanel's pendingRequest, then clears
 * that field even when no window is found, so a request is passed on at most once.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class ShowReinforceTask implements Runnable {
    final GuildPanel owner;

    ShowReinforceTask(GuildPanel owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        BattlePanel requestReinforcement = (BattlePanel) WindowManager.getWindow(WindowType.reinforceWindow);
        if (requestReinforcement != null) {
            requestReinforcement.show(true, owner.pendingRequest);
        }
        owner.pendingRequest = null;
    }
}

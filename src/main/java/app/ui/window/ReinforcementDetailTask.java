/*
 * Hands the owning GuildPanel's pending troops and time to the reinforcement detail window if one
 * exists, then clears pendingTroops whether or not it was found, so a later run cannot pass the
 * same troops again.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class ReinforcementDetailTask implements Runnable {
    final GuildPanel owner;

    ReinforcementDetailTask(GuildPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        EnforcementWindow2 enforcementWindow2 = (EnforcementWindow2)WindowManager.getWindow(WindowType.reinforcementDetailWindow);
        if (enforcementWindow2 != null) {
            enforcementWindow2.showTroops(this.owner.pendingTroops, this.owner.pendingTime, true);
        }
        this.owner.pendingTroops = null;
    }
}

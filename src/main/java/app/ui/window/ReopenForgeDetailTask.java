/*
 * When the window manager returns a speed-up window, asks it to open its crafting view for the
 * forge detail window type with the second argument false; otherwise nothing happens.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class ReopenForgeDetailTask implements Runnable {
    final TroopRecipeWindow owner;

    ReopenForgeDetailTask(TroopRecipeWindow owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        ProductionPanel productionPanel = (ProductionPanel)WindowManager.getWindow(WindowType.speedUpWindow);
        if (productionPanel != null) {
            productionPanel.openCrafting(WindowType.forgeDetailTypeWindow, false);
        }
    }
}

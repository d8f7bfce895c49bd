package app.ui.window;

import app.city.hud.WindowManager;

/**
 * Opens the troop detail window for the wounded troop selected in the hospital panel.
 */
class RefreshTroopInfoTask implements Runnable {
    final TroopPanel owner;

    RefreshTroopInfoTask(TroopPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TroopDetailScreen screen = (TroopDetailScreen) WindowManager.getWindow(WindowManager.WindowType.troopInfoWindow);
        if (screen != null) {
            screen.setTroop(this.owner.city, TroopDetailScreen.TroopType.wounded_soldier, this.owner.selectedTroop, false);
        }
    }
}

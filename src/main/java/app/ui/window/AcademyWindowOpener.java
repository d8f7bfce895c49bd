package app.ui.window;

import app.city.hud.WindowManager;

// Opens the academy research window for the currently selected city.
class AcademyWindowOpener implements Runnable {
    final TroopsWindow owner;

    AcademyWindowOpener(TroopsWindow owner) {
        this.owner = owner;
    }

    /**
     * The cast requires the registered academy research window to implement ToggleTarget,
     * otherwise this throws ClassCastException.
     */
    @Override
    public void run() {
        ((StrategyPanel) WindowManager.getWindow(WindowManager.WindowType.academyResearchWindow)).showData(this.owner.cityTag, false);
    }
}

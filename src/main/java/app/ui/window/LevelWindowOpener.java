/*
 * Runnable that fetches the level info window from WindowManager as a ListPanel and shows it with
 * the owner panel's parent screen and building id.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class LevelWindowOpener implements Runnable
{
    final BuildingPanel owner;
    
    LevelWindowOpener(final BuildingPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        ((ListPanel)WindowManager.getWindow(WindowManager.WindowType.levelInfoWindow)).showWithLevel(this.owner.parentScreen, this.owner.buildingId, false);
    }
}

/*
 * Opens the academy skill tree. It shows the troops window's type selection for the owner
 * building's category, with refresh, over the owner's parent screen, then scrolls back to the
 * saved point.
 */
package app.ui.window;

import game.data.BuildingTable;
import app.city.hud.WindowManager;

class AcademySkillTreeTask implements Runnable
{
    final BuildingPanel owner;

    AcademySkillTreeTask(BuildingPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        TroopsWindow troopsWindow = (TroopsWindow) WindowManager.getWindow(WindowManager.WindowType.academySkillTreeWindow);
        troopsWindow.showTypeSelectionWithRefresh(owner.parentScreen, BuildingTable.getCategory(owner.buildingId), false);
        troopsWindow.scrollToSavedPoint();
    }
}

/*
 * Fetches the academy skill tree window as a TroopsWindow and shows its type selection for the
 * strategy panel's current data, using the traps category and passing false.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import game.data.BuildingCategory;

class OpenAcademySkillTreeTask implements Runnable {
    final StrategyPanel outer;

    OpenAcademySkillTreeTask(StrategyPanel strategywindow) {
        this.outer = strategywindow;
    }

    @Override // java.lang.Runnable
    public void run() {
        ((TroopsWindow) WindowManager.getWindow(WindowManager.WindowType.academySkillTreeWindow)).showTypeSelectionWithRefresh(this.outer.currentData, BuildingCategory.traps, false);
    }
}

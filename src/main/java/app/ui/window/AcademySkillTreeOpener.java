/*
 * Runnable that opens the academy skill tree window and shows its type selection for the owning
 * panel's current data, limited to the military category.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import game.data.BuildingCategory;

class AcademySkillTreeOpener implements Runnable {
	final StrategyPanel owner;

	AcademySkillTreeOpener(StrategyPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		TroopsWindow window = (TroopsWindow) WindowManager.getWindow(WindowManager.WindowType.academySkillTreeWindow);
		window.showTypeSelectionWithRefresh(this.owner.currentData, BuildingCategory.military, false);
	}
}

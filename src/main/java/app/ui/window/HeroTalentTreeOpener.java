/*
 * Runnable that looks up the hero talent tree window and, if one is returned, opens its economic
 * category.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import game.data.BuildingCategory2;

class HeroTalentTreeOpener implements Runnable {
	final HeroOverviewWindow owner;

	HeroTalentTreeOpener(HeroOverviewWindow owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		TalentScreen screen = (TalentScreen) WindowManager.getWindow(WindowManager.WindowType.heroTalentTreeWindow);
		// A null lookup is skipped quietly instead of throwing.
		if (screen != null) {
			screen.openCategory(BuildingCategory2.economic);
		}

	}
}

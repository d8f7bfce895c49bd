/*
 * Deferred task that chooses its follow-up from the owner's action type: craft asks the recipes
 * window to craft, and craft_fps_gun opens the gun craft window's recipe view.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class CraftWindowOpenTask implements Runnable {
	final BuildActionPanel owner;

	CraftWindowOpenTask(BuildActionPanel owner) {
		this.owner = owner;
	}

	public void run() {
		// Any other action type does nothing, and a window the manager does not return is skipped.
		if (this.owner.actionType == BuildActionPanel.ActionType.craft) {
			CraftWindow3 recipesDialog = (CraftWindow3) WindowManager.getWindow(WindowType.recipesWindow);
			if (recipesDialog != null) {
				recipesDialog.requestCraft();
			}
		} else if (this.owner.actionType == BuildActionPanel.ActionType.craft_fps_gun) {
			GunCraftWindow gunCraftDialog = (GunCraftWindow) WindowManager
					.getWindow(WindowType.gunUpgradeWindow);
			if (gunCraftDialog != null) {
				gunCraftDialog.openRecipeView();
			}
		}

	}
}

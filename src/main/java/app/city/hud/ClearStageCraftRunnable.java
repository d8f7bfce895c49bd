/*
 * Passed to the menu hide by CraftRunnable, it clears the owning scene transition, then asks its
 * GameStage, if one is attached, to check the craft tutorial.
 */
package app.city.hud;

class ClearStageCraftRunnable implements Runnable {
	final CraftRunnable owner;

	ClearStageCraftRunnable(CraftRunnable craftRunnable) {
		this.owner = craftRunnable;
	}

	@Override
	public void run() {
		owner.owner.clear();
		GameStage stage = (GameStage) owner.owner.getStage();
		if (stage != null) {
			stage.checkCraftTutorial();
		}
	}

}

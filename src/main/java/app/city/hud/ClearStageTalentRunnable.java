/*
 * Passed to the menu hide by StudyTalentRunnable, it clears the owning scene transition, then asks
 * its GameStage, if one is attached, to check the equip tutorial.
 */
package app.city.hud;

class ClearStageTalentRunnable implements Runnable {
	final StudyTalentRunnable owner;

	ClearStageTalentRunnable(StudyTalentRunnable studyTalentRunnable) {
		this.owner = studyTalentRunnable;
	}

	@Override
	public void run() {
		owner.owner.clear();
		GameStage stage = (GameStage) owner.owner.getStage();
		if (stage != null) {
			stage.checkEquipTutorial();
		}
	}
}

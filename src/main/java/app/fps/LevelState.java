/*
 * Keeps the selected level as static state: selectLevel resolves the id, stores its data and loads
 * its scene, and the getters read it back.
 */
package app.fps;

import app.config.table.RewardData;
import app.level.LevelManager;
import app.support.DevicePerformance;
import game.data.TextLookup;

import java.util.ArrayList;

public class LevelState {
	private static int currentLevelId = 1;
	private static RewardData currentLevel;
	private static boolean bonusFlag;

	public static boolean bonusEnabled;

	public static void selectLevel(int levelId,boolean bonus) {
		// Unknown ids fall back to level 1, e.g. selectLevel(99, false) with no entry 99 stores
		// level 1.
		levelId = TextLookup.itemsById.containsKey(levelId) ? levelId : 1;
		currentLevel = TextLookup.itemsById.get(levelId);
		currentLevelId = levelId;
		bonusFlag=bonus;

		// Low-performance devices load the level's low-end scene id instead, passed on as its
		// decimal string.
		int level = (DevicePerformance.isLowPerformance() ? currentLevel.getLowEndSceneId() : currentLevel.getSceneId());
		LevelManager.loadLevel(String.valueOf(level));
	}

	public static ArrayList<Integer> getStarRewards() {
		// Gives null until a level has been selected.
		if (currentLevel == null) {
			return null;
		}
		return currentLevel.getRewards();
	}

	public static int getLevelCount() {
		return TextLookup.value;
	}

	public static long getLevelTime() {
		if (currentLevel == null) {
			return 0;
		}
		return currentLevel.getTime();
	}

	public static boolean isBonusFlag() {
		return bonusFlag;
	}

	public static int getCurrentLevelId() {
		return currentLevelId;
	}
}

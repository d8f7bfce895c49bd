/*
 * Holds lookup arrays, indexed by an enum constant's ordinal, that map chosen constants of three
 * enums to small case numbers starting at 1, for switch statements elsewhere to branch on. Each
 * array is filled once, in the static initializer, when the class loads. Any ordinal left
 * unassigned keeps Java's default 0, which matches no listed case.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.building.events.TimerManager;
import com.syvalia.protobuf.BuildingEventType;

/** Ordinal lookup tables used by switch statements over these enums. */
class SwitchMapHolder {
	/**
	 * Sized by BuildingEventType's constant count at run time, so every ordinal is a valid index;
	 * constructing, deconstructing and upgrading become 1, 2 and 3.
	 */
	static final int[] $SwitchMap$com$syvalia$protobuf$BuildingEventType = new int[BuildingEventType.values().length];
	static final int[] $SwitchMap$app$city$hud$WindowManager$WindowType;
	static final int[] $SwitchMap$app$queue$BuildQueue$QueueType;

	static {
		// Each assignment has its own try, so a constant missing from the enum at run time throws
		// NoSuchFieldError for that entry alone, which stays 0 while the rest still fill.
		try {
			$SwitchMap$com$syvalia$protobuf$BuildingEventType[BuildingEventType.constructing.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$syvalia$protobuf$BuildingEventType[BuildingEventType.deconstructing.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$syvalia$protobuf$BuildingEventType[BuildingEventType.upgrading.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// Eight window types map to 1 through 8; for example, hospitalHealTroopsWindow maps to 6.
		$SwitchMap$app$city$hud$WindowManager$WindowType = new int[WindowManager.WindowType.values().length];
		try {
			$SwitchMap$app$city$hud$WindowManager$WindowType[WindowManager.WindowType.taskProgressWindow.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$city$hud$WindowManager$WindowType[WindowManager.WindowType.barracksTrainTroopsWindow.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$city$hud$WindowManager$WindowType[WindowManager.WindowType.wallTrainTrapsWindow.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$city$hud$WindowManager$WindowType[WindowManager.WindowType.academyResearchWindow.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$city$hud$WindowManager$WindowType[WindowManager.WindowType.skillInfoWindow.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$city$hud$WindowManager$WindowType[WindowManager.WindowType.hospitalHealTroopsWindow.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$city$hud$WindowManager$WindowType[WindowManager.WindowType.forgeDetailTypeWindow.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$city$hud$WindowManager$WindowType[WindowManager.WindowType.forgeWindow.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		// This array is sized and indexed by TimerManager.EventType, and build through craft map
		// to 1 through 6.
		$SwitchMap$app$queue$BuildQueue$QueueType = new int[TimerManager.EventType.values().length];
		try {
			$SwitchMap$app$queue$BuildQueue$QueueType[TimerManager.EventType.build.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$queue$BuildQueue$QueueType[TimerManager.EventType.train_soldier.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$queue$BuildQueue$QueueType[TimerManager.EventType.train_trap.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$queue$BuildQueue$QueueType[TimerManager.EventType.heal.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$queue$BuildQueue$QueueType[TimerManager.EventType.research.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$queue$BuildQueue$QueueType[TimerManager.EventType.craft.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
	}
}

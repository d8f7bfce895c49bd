/*
 * Ordered list of stage records searched one by one. Each getter returns the first record whose
 * field matches, or null: by id uses getCost, by code uses getLevel, and by order uses getRank. If
 * several records share a value, the one registered first wins.
 */
package app.level;

import app.config.table.ItemRecord;

import com.badlogic.gdx.utils.Array;

public class StageRegistry {
	private static Array<ItemRecord> stages = new Array<ItemRecord>(64);

	public static void clear() {
		stages.clear();
	}

	public static ItemRecord getStageById(int id) {
		int count = stages.size;
		for (int i = 0; i < count; i++) {
			ItemRecord s = stages.get(i);
			if (s.getCost() == id) {
				return s;
			}
		}
		return null;
	}

	public static ItemRecord getStageByCode(int stageId) {
		int count = stages.size;
		for (int i = 0; i < count; i++) {
			ItemRecord s = stages.get(i);
			if (s.getLevel() == stageId) {
				return s;
			}
		}
		return null;
	}

	public static void register(ItemRecord stage) {
		stages.add(stage);
	}

	public static ItemRecord getStageByOrder(int order) {
		int count = stages.size;
		for (int i = 0; i < count; i++) {
			ItemRecord s = stages.get(i);
			if (s.getRank() == order) {
				return s;
			}
		}
		return null;
	}

}

/*
 * Static map from id to SkillData pattern. Registering an existing id replaces its pattern, and
 * get returns null for ids never registered.
 */
package app.level;

import app.config.table.SkillData;

import com.badlogic.gdx.utils.IntMap;

public class PatternRegistry {
	private static IntMap<SkillData> patternById = new IntMap<SkillData>();

	public static void clear() {
		patternById.clear();
	}

	public static void register(SkillData p) {
		patternById.put(p.getId(), p);
	}

	public static SkillData get(int id) {
		return patternById.get(id);
	}

}

/*
 * Static lookup of enemy stage data by id, plus each type code's level and the name and icons
 * derived from it. register fills both maps, and clear empties them together.
 */
package app.level;

import app.config.table.StageData;
import app.fps.FpsResources;
import app.i18n.Messages;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.IntMap;

public class ItemRegistry {
	private static IntMap<StageData> itemById = new IntMap<StageData>();
	/**
	 * Keyed by type code, so a later registration with the same type replaces the stored level.
	 */
	private static IntMap<Integer> levelByType = new IntMap<Integer>();

	public static void clear() {
		itemById.clear();
		levelByType.clear();
	}

	/**
	 * Unknown ids count as level 1. The message id is 2910 + level - 1, so level 3 reads message
	 * 2912.
	 */
	public static CharSequence getName(int id) {
		int level = levelByType.get(id, 1);
		return Messages.getMessage(2900 + 10 + level - 1);
	}

	public static int getLevel(int id) {
		return levelByType.get(id, 1);
	}

	public static void register(StageData p) {
		itemById.put(p.getId(), p);
		levelByType.put(p.getTypeCode(), p.getLevel());
	}

	/**
	 * Icons are indexed from type 1; a type outside the list, such as 0, falls back to the first
	 * icon.
	 */
	public static TextureAtlas.AtlasRegion getBigIcon(FpsResources res, int type) {
		int idx = type - 1;
		if (idx < 0 || idx >= res.enemyIcons.size)
			idx = 0;
		return res.enemyIcons.get(idx);
	}

	public static StageData get(int id) {
		return itemById.get(id);
	}

	public static TextureAtlas.AtlasRegion getSmallIcon(FpsResources res, int type) {
		int idx = type - 1;
		if (idx < 0 || idx >= res.enemySmallIcons.size)
			idx = 0;
		return res.enemySmallIcons.get(idx);
	}
}

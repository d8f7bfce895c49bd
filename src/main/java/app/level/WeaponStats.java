/*
 * Static table of weapon definitions and the formulas that turn a definition plus the player's
 * boosts into gameplay numbers. register files each weapon in a flat list and in a two-level map,
 * keyed first by type code (getLevel) and then by getDamage. Each new type code is also recorded
 * once in ids. Damage, ammo, crit and aim values combine definition fields with boost percentages
 * from GameSync.watchTowerAlt, and the casts to int drop any fraction.
 */
package app.level;

import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.i18n.Messages;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;
import com.syvalia.protobuf.BoostType;

import java.util.List;

public class WeaponStats {
	private static IntArray ids = new IntArray();
	/**
	 * The outer key is the type code (getLevel) and the inner key is the getDamage value.
	 */
	private static IntMap<IntMap<app.config.table.Weapon>> weaponsByTypeLevel = new IntMap<IntMap<app.config.table.Weapon>>(
			4);
	private static Array<app.config.table.Weapon> weapons = new Array<app.config.table.Weapon>(128);

	/**
	 * Looks through the owned guns and returns the highest getDamage among those of the given
	 * type, or -1 if none match. Every owned id must be registered.
	 */
	public static int getMaxLevel(int type) {
		int result = -1;
		List<Integer> weaponIds = GameSync.watchTowerAlt.getGuns();
		int l = weaponIds.size();
		for (int i = 0; i < l; i++) {
			app.config.table.Weapon w = getWeaponById(weaponIds.get(i));
			if (w.getLevel() == type) {
				if (result < w.getDamage()) {
					result = w.getDamage();
				}
			}
		}

		return result;
	}

	public static app.config.table.Weapon getWeaponById(int id) {
		int count = weapons.size;
		for (int i = 0; i < count; i++) {
			app.config.table.Weapon w = weapons.get(i);
			if (w.getId() == id)
				return w;
		}
		return null;
	}

	/**
	 * The type must already be registered, because the outer lookup is used without a check. A
	 * missing inner key returns null.
	 */
	public static app.config.table.Weapon getWeapon(int type, int num) {
		IntMap<app.config.table.Weapon> arr = weaponsByTypeLevel.get(type);
		if (arr.containsKey(num)) {
			return arr.get(num);
		} else {
			return null;
		}
	}

	public static void clear() {
		ids.clear();
		weaponsByTypeLevel.clear();
		weapons.clear();
	}

	/**
	 * The boost is a percentage added to 100: range 30 with a boost of 20 gives 30 * 120 / 100 =
	 * 36. The long arithmetic holds the product before it is cast back to int.
	 */
	public static int getMaxAmmo(app.config.table.Weapon w) {
		int base = w.getRange();
		long add = GameSync.watchTowerAlt.getBoostValue(BoostType.ammo_up);
		add += 100;
		int value = (int) (base * add / 100);
		return value;
	}

	/**
	 * A per-type factor divided by getWeight and cut to two decimals. Types not listed use 1.0.
	 * For type 201 and weight 2: 0.3 / 2 = 0.15.
	 */
	public static float getFireRate(app.config.table.Weapon w) {
		float f = 1.0f;
		int level = w.getLevel();
		switch (level) {
		case 101:
			f = 1;
			break;
		case 201:
		case 202:
			f = 0.3f;
			break;
		case 301:
		case 302:
			f = 1.5f;
			break;
		case 401:
		case 402:
			f = 0.5f;
			break;
		case 501:
		case 502:
			f = 0.2f;
			break;
		default:
			break;
		}
		f /= w.getWeight();
		f *= 100;
		int r = (int) f;
		return r / 100f;
	}

	/**
	 * getAccuracy divided by the same per-type factors and cut to two decimals; unlisted types end
	 * up with 1.0. For accuracy 3 and type 301: 3 / 1.5 = 2.0.
	 */
	public static float getDps(app.config.table.Weapon w) {
		int level = w.getLevel();
		float f = 0.2f;
		switch (level) {
		case 101:
			f = 1;
			break;
		case 201:
		case 202:
			f = 0.3f;
			break;
		case 301:
		case 302:
			f = 1.5f;
			break;
		case 401:
		case 402:
			f = 0.5f;
			break;
		case 501:
		case 502:
			f = 0.2f;
			break;
		default:
			f = 1.0f;
			break;
		}
		float result = w.getAccuracy() / f;
		result *= 100;
		int r = (int) result;
		return r / 100.0f;
	}

	/**
	 * A boost of 20 gives 1.8 + 0.2 = 2.0.
	 */
	public static float getCritMultiplier() {
		float critPer = 1.8f + GameSync.watchTowerAlt.getBoostValue(BoostType.crit_atk) / 100.0f;
		return critPer;
	}

	/**
	 * Only types 201, 202, 401 and 402 get the aim boost. Speed 50 with a boost of 10 gives 50 *
	 * 110 / 100 = 55.
	 */
	public static int getAimedDamage(app.config.table.Weapon w) {
		int level = w.getLevel();
		long crit = 0;
		switch (level) {
		case 201:
		case 202:
		case 401:
		case 402:
			crit = GameSync.watchTowerAlt.getBoostValue(BoostType.machinegun_aim);
			break;
		default:
			break;
		}

		int value = (int) (w.getSpeed() * (crit + 100L) / 100);
		return value;
	}

	/**
	 * Each type reads its own attack boost, and types 401 and 402 share the machine gun boost.
	 */
	public static int getDamage(app.config.table.Weapon w) {
		int level = w.getLevel();
		int db;

		long add = 0;
		switch (level) {
		case 101:
			add = GameSync.watchTowerAlt.getBoostValue(BoostType.handgun_atk);
			break;
		case 201:
		case 202:
			add = GameSync.watchTowerAlt.getBoostValue(BoostType.machinegun_atk);
			break;
		case 401:
		case 402:
			add = GameSync.watchTowerAlt.getBoostValue(BoostType.machinegun_atk);
			break;
		case 301:
		case 302:
			add = GameSync.watchTowerAlt.getBoostValue(BoostType.shotgun_atk);
			break;
		case 501:
		case 502:
			add = GameSync.watchTowerAlt.getBoostValue(BoostType.gatling_atk);
			break;
		default:
			break;
		}

		// Cost 100 with a boost of 20 gives 120. The hero's attack times getPrice is added next,
		// and shotgun types divide the total by 15.
		db = (int) (w.getCost() * (add + 100) / 100);
		int div = (w.getLevel() == 301 || w.getLevel() == 302) ? 15 : 1;
		// With attack 5 and price 2, the total is 130; a shotgun then gets 130 / 15, which gives
		// 8.
		int mydb = (int) ((GameSync.heroState.getAttack() * w.getPrice() + db) / div);
		return mydb;
	}

	/**
	 * shot / (hero * 10 + shot + 200) as a whole percent: hero 5 and shot 50 give 50 / 300, which
	 * becomes 16. Type 101 adds the handgun crit boost.
	 */
	public static int getCritChance(int level, int hero, long shot) {
		long crit = (long) (shot * 1.0f / (hero * 10 + shot + 200L) * 100.0f);
		return (int) (level == 101 ? crit + GameSync.watchTowerAlt.getBoostValue(BoostType.handgun_crit) : crit);
	}

	/**
	 * Out-of-range indexes fall back to 0, so at least one type must be registered.
	 */
	public static int getIdAt(int index) {
		if (index < 0 || index >= ids.size) {
			index = 0;
		}
		return ids.get(index);
	}

	/**
	 * A type's first registration creates its inner map and appends the type to ids. A repeated
	 * getDamage value replaces the inner entry, but the flat list keeps both.
	 */
	public static void register(app.config.table.Weapon w) {
		int id = w.getLevel();
		IntMap<app.config.table.Weapon> ref;
		if (weaponsByTypeLevel.containsKey(w.getLevel())) {
			ref = weaponsByTypeLevel.get(id);
		} else {
			ref = new IntMap<app.config.table.Weapon>(4);
			weaponsByTypeLevel.put(id, ref);
			ids.add(id);
		}
		ref.put(w.getDamage(), w);
		weapons.add(w);
	}

	public static boolean isRapidType(int type) {
		return type == 101 || type == 201 || type == 202 || type == 401 || type == 402;
	}

	/**
	 * Message id 2900 + level, so level 3 reads message 2903.
	 */
	public static CharSequence getWeaponName(int level) {
		return Messages.getMessage(2900 + 1 + level - 1);
	}

	/**
	 * Uses the tier of the type's entry keyed 1, which must exist.
	 */
	public static CharSequence getWeaponNameOfType(int type) {
		app.config.table.Weapon g = getWeapon(type, 1);
		return getWeaponName(g.getTier());
	}

	/**
	 * Prefers weaponIcons when it is not null. Indexes start at 1, and an out-of-range id falls
	 * back to the first icon.
	 */
	public static TextureAtlas.AtlasRegion getWeaponIcon(int oid, CastleAssets assets) {
		Array<? extends TextureAtlas.AtlasRegion> icons = assets.weaponIcons != null ? assets.weaponIcons
				: assets.weaponRegions;
		int idx = oid - 1;
		if (idx < 0 || idx >= icons.size)
			idx = 0;
		return icons.get(idx);
	}

	/**
	 * The icon id comes from getPrice2 of the type's entry keyed 1.
	 */
	public static TextureAtlas.AtlasRegion getWeaponIconByLevel(int type, CastleAssets assets) {
		app.config.table.Weapon w = WeaponStats.getWeapon(type, 1);
		return getWeaponIcon(w.getPrice2(), assets);
	}

	public static TextureAtlas.AtlasRegion getIconRegion(int id, CastleAssets assets) {
		int idx = id - 1;
		if (idx < 0 || idx >= assets.weaponRegions.size)
			idx = 0;
		return assets.weaponRegions.get(idx);
	}

}

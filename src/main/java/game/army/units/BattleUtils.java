/*
 * Static helpers for the army screens. They fetch unit and hero art by a 1-based index and look up
 * unit (Building) and hero (BuildingRecord) config from the public static maps and id lists, which
 * this class reads but never fills. They also read timed supply and watch-tower state from
 * GameSync, total troop loads and costs, and build requirement and name texts. The maps must be
 * filled before any lookup. sortedUnits and the two id lists are built on first use and kept from
 * then on, so they reflect the maps as they stood at that moment.
 */
package game.army.units;

import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.config.table.ActivityData;
import app.config.table.Building;
import app.config.table.BuildingRecord;
import app.i18n.Messages;
import app.support.TextFormatter;
import app.ui.building.info.BuildingPanels;
import game.data.BuildingTable;
import game.ui.statemachine.SimpleEntry;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Sort;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.SupplyInfo;
import com.syvalia.protobuf.TroopData;
import com.syvalia.protobuf.WatchTowerInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class BattleUtils {

	/**
	 * Stays null until getPrimaryIds builds it, and is never rebuilt after that; secondaryIds
	 * follows the same rule.
	 */
	private  static IntArray primaryIds;
	private static IntArray secondaryIds;

	/**
	 * Walked by hasPendingUnits and buildSortedUnits; each id must be a key of unitsById, or
	 * getUnit returns null and the capacity read throws.
	 */
	public static Array<Integer> unitIds = new Array<Integer>(32);
	/**
	 * Category to level to unit; getUnitByCategory throws if a category has no inner map.
	 */
	public static HashMap<UnitCategory, HashMap<Integer, Building>> unitsByCategory = new HashMap<UnitCategory, HashMap<Integer, Building>>(32);
	public static HashMap<Integer, Building> unitsById = new HashMap<Integer, Building>(32);

	public static Array<Integer> heroIds = new Array<Integer>(32);
	/**
	 * Tier to level to hero, read by getHeroByTier.
	 */
	public static HashMap<UnitTier, HashMap<Integer, BuildingRecord>> heroesByTier = new HashMap<UnitTier, HashMap<Integer, BuildingRecord>>(32);
	public static HashMap<Integer, BuildingRecord> heroesById = new HashMap<Integer, BuildingRecord>(32);

	/**
	 * Unit cache ordered by capacity, highest first; filled only by buildSortedUnits.
	 */
	private static Array<Building> sortedUnits = new Array<Building>();


	/**
	 * The texture is picked by the unit's or trap's id, 1 to 17 or 1 to 13 like the icons; the level is the tier.
	 */
	public static TextureAtlas.AtlasRegion getUnitTexture(boolean isUnit, final int n, final CastleAssets assets) {
		// Both branches pass the same flag on, so the result equals getTextureAt(isUnit, n,
		// assets).
		if(isUnit)
			return getTextureAt(true, n, assets);
		return getTextureAt(false, n, assets);
	}

	/**
	 * The index is 1-based: index 1 reads element 0, so 0 or a value above the list size throws.
	 */
	public static TextureAtlas.AtlasRegion getTextureAt(boolean isUnit, final int index, final CastleAssets assets) {
		if(isUnit)
			return assets.unitTextures.get(index - 1);
		return assets.heroTextures.get(index - 1);
	}

	public static TextureAtlas.AtlasRegion getUnitIcon(boolean isUnit,  final int n, final CastleAssets assets) {
		if(isUnit)
			return getIconAt(true, n, assets);
		return  getIconAt(false, n, assets);
	}

	/**
	 * Same 1-based rule as getTextureAt, applied to the icon lists.
	 */
	public static TextureAtlas.AtlasRegion getIconAt(boolean isUnit, final int index, final CastleAssets assets) {
		if(isUnit)
			return assets.soldierIcons.get(index - 1);
		return assets.heroIcons.get(index - 1);
	}

	/**
	 * With no supply info the result is false; the check is inclusive, so the request still counts
	 * at the exact expiry instant.
	 */
	public static boolean isSupplyActive() {
		SupplyInfo supplyInfo = GameSync.resourceState.getSupplyInfo();
		// a supply request stays active for one day
		return supplyInfo != null && (supplyInfo.requestTime + 86400000L) >= GameSync.getSyncedTime();
	}


	/**
	 * Returns true at the first tower whose alert is active; a null or empty list gives false.
	 */
	public static boolean isWatchTowerActive() {
		List<WatchTowerInfo> watchTowers = GameSync.watchTowerState.getTowerInfos();


		if (watchTowers == null) {
			return false;
		}



		int availableWatchTowers = watchTowers.size();

		for (int i = 0; i < availableWatchTowers; i++) {
			WatchTowerInfo tower = watchTowers.get(i);
			if (isAlertActive(tower)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The three listed types count as active whatever the time; any other type is active only
	 * while the elapsed time is under totalTime, e.g. beginTime 1000, totalTime 500: true at 1400,
	 * false from 1500.
	 */
	public static boolean isAlertActive(WatchTowerInfo watchTower) {

		switch (watchTower.watchTowerInfoType) {
			case armyCamping:
			case armyCollecting:
			case heroBattling:
				return true;
			default:
				long diff = GameSync.getSyncedTime() - watchTower.beginTime;
				return diff < watchTower.totalTime;
		}
	}

	/**
	 * Stops at the first unit id with a wounded count above zero; an empty unitIds gives false.
	 */
	public static boolean hasPendingUnits() {
		int count = unitIds.size;
		for (int i = 0; i < count; i++) {
			int unitId = unitIds.get(i);
			if (GameSync.militaryState.getWoundedOfType(unitId) > 0L) {
				return true;
			}
		}
		return false;


	}

	/**
	 * Fills only while the cache is empty, so ids added to unitIds after the first call never
	 * appear in it.
	 */
	public static void buildSortedUnits() {
		if (sortedUnits.size == 0) {
			int s = unitIds.size;
			for (int i = 0; i < s; i++) {
				Building unit = getUnit(unitIds.get(i));
				sortedUnits.add(unit);
			}
			Sort.instance().sort(sortedUnits, BattleUtils.UnitSortComparator.instance);
		}
	}

	/**
	 * Greedy cap: counts units from the highest capacity down until maxTrapCount units are used.
	 * E.g. max 10, with 4 units of capacity 5 and 8 of capacity 2: 4×5=20 leaves 6, then 8>6 adds
	 * 6×2=12 and stops, so 32 goes into applyLoadBonus.
	 */
	public static long computeTotalCost() {
		buildSortedUnits();

		long maxAllowed = GameSync.militaryState.getMaxTrapCount();
		long totalCost = 0L;

		int s = sortedUnits.size;
		for (int i = 0; i < s; i++) {
			Building unit = sortedUnits.get(i);
			long armyCount = GameSync.militaryState.getArmyTotal(unit.getId());



			// When the count equals what is left, the whole count is added and maxAllowed drops to
			// 0, so later units add nothing and the next nonzero count breaks.
			if (maxAllowed < armyCount) {
				totalCost += unit.getCapacity() * maxAllowed;
				break;
			}


			totalCost += unit.getCapacity() * armyCount;
			maxAllowed -= armyCount;
		}
		totalCost = GameSync.militaryState.applyLoadBonus(totalCost);
		return totalCost;
	}

	/**
	 * Unlike computeTotalCost, this applies no unit cap; each troopType must be present in
	 * unitsById.
	 */
	public static long computeTroopValue(List<TroopData> unitData) {
		long totalLoad = 0L;

		int size = unitData.size();
		for (int i = 0; i < size; i++) {
			TroopData data = unitData.get(i);
			int type = data.troopType;
			long amount = data.amount;

			totalLoad += getUnit(type).getCapacity() * amount;
		}
		totalLoad = GameSync.militaryState.applyLoadBonus(totalLoad);
		return totalLoad;
	}

	/**
	 * Integer division truncates, e.g. 999 at 15% gives 84915/100 = 849; a discount of 100 or more
	 * is clamped to 0.
	 */
	public static long applyDiscount(long cost, long discountPercent) {
		long discountedCost = cost * (100L - discountPercent) / 100L;
		return discountedCost <= 0L ? 0L : discountedCost;
	}

	/**
	 * Multiplies the amount by the unit's getCategory value, passes the product to withoutBonus
	 * and returns that same product.
	 */
	public static long payCost(int id, long amountToReduce) {
		Building unit = getUnit(id);

		long goldCost = amountToReduce * unit.getCategory();

		GameSync.militaryState.withoutBonus(goldCost);

		return goldCost;
	}

	/**
	 * Negative once the day has passed; -1 means there is no supply info.
	 */
	public static long getSupplyRemainingMillis() {
		SupplyInfo supplyInfo = GameSync.resourceState.getSupplyInfo();
		if (supplyInfo != null) {
			return supplyInfo.requestTime + 86400000L - GameSync.getSyncedTime();
		}
		return -1L;
	}

	/**
	 * Divides by (100 + bonus)%, truncating, e.g. cost 600 with bonus 50 gives 60000/150 = 400.
	 */
	public static long applyCommission(long cost, UnitCategory category) {
		cost = cost * 100L / (GameSync.militaryState.getTrainSpeedBonus(category) + 100L);
		return cost;
	}

	/**
	 * Returns the first id whose research is not completed, or -1 when the list is empty or every
	 * entry is done.
	 */
	private static int firstAvailableId(ArrayList<Integer> ids) {
		int size = ids.size();
		for (int i = 0; i < size; i++) {
			int level = ids.get(i);
			if (!GameSync.researchState.isCompleted(level)) {
				return level;
			}
		}
		return -1;
	}

	/**
	 * Returns the first entry whose required level is above the current max level of its building
	 * type, or null when every entry is met.
	 */
	private static SimpleEntry<BuildingType, Integer> findExceedingBuilding(ArrayList<SimpleEntry<BuildingType, Integer>> costs) {
		int size = costs.size();
		for (int i = 0; i < size; i++) {
			SimpleEntry<BuildingType, Integer> entry = costs.get(i);
			int minAmount = entry.getValue();
			if (minAmount > GameSync.buildingState.getMaxLevel(entry.getKey())) {
				return entry;
			}
		}

		return null;
	}

	public static CharSequence getLabelText(boolean isUnit, int index) {
		// unit and hero level labels start at different message ids
		if (isUnit == true)
			index += 116;
		else
			index += 133;

		// The added offset is applied before the 1-based index is shifted down by one.
		--index;
		return Messages.getMessage(index);
	}

	public static CharSequence getUnitName(boolean isUnit, int index) {
		if (isUnit)
			return getLabelText(true, index);
		else
			return getLabelText(false, index);
	}

	/**
	 * Both checks always run, but an unmet building level wins over pending research; the text is
	 * empty only when both are met.
	 */
	public static CharSequence getRequirementText(boolean isUnit, int id) {
		SimpleEntry<BuildingType, Integer> exceed = null;
		int available = -1;

		if (isUnit) {
			Building unit = getUnit(id);
			exceed = findExceedingBuilding(unit.getCosts());
			available = firstAvailableId(unit.getUnlockIds());
		} else {
			BuildingRecord hero = getHero(id);
			exceed = findExceedingBuilding(hero.getCosts());
			available = firstAvailableId(hero.getExtraIds());
		}

		if (exceed != null) {
			// Filled with the building panel's name and the required level.
			return Messages.formatMessage(197, BuildingPanels.getPanel(exceed.getKey()).getName(), exceed.getValue());
		}

		if (available != -1) {
			ActivityData research = BuildingTable.getLevelById(available);
			// Filled with the research name and its rank.
			return Messages.formatMessage(2434, BuildingTable.getName(research.getId()), Integer.valueOf(research.getRank()));
		}

		return "";
	}

	/**
	 * Message 1266, the list's separator, goes between names, never after the last one. The
	 * builder itself is returned.
	 */
	public static CharSequence joinCategoryNames(ArrayList<UnitCategory> categories) {
		com.badlogic.gdx.utils.StringBuilder categoryListBuilder = TextFormatter.clearedBuilder();
		int size = categories.size();
		for (int i = 0; i < size; i++) {
			categoryListBuilder.append(getCategoryName(categories.get(i)));
			// An empty list leaves the builder empty.
			if (!(i == size - 1)) {
				categoryListBuilder.append(Messages.getMessage(1266));
			}
		}

		return categoryListBuilder;
	}

	/**
	 * None, and any value not listed, yields empty text.
	 */
	public static CharSequence getCategoryName(UnitCategory category) {
		switch (category) {

			case Siege:
				return Messages.getMessage(114);

			case Infantry:
				return Messages.getMessage(111);

			case Ranged:
				return Messages.getMessage(112);

			case Airforce:
				return Messages.getMessage(113);

			case Defense:
				return Messages.getMessage(115);
		}
		return "";
	}

	/**
	 * Returns null for a level that is missing within an existing category.
	 */
	public static Building getUnitByCategory(UnitCategory category, int level) {
		return unitsByCategory.get(category).get(level);
	}

	public static Building getUnit(int id) {
		return unitsById.get(id);
	}

	public static BuildingRecord getHeroByTier(UnitTier tier, int level) {
		return heroesByTier.get(tier).get(level);
	}

	public static BuildingRecord getHero(int id) {
		return heroesById.get(id);
	}

	/**
	 * Uses the same two checks as getRequirementText, so this is true exactly when that method
	 * returns empty text.
	 */
	public static boolean isUnlockable(boolean unit, int nId) {
		if (unit) {
			Building building = getUnit(nId);
			return findExceedingBuilding(building.getCosts()) == null && firstAvailableId(building.getUnlockIds()) == -1;
		} else {
			BuildingRecord hero = getHero(nId);
			return findExceedingBuilding(hero.getCosts()) == null && firstAvailableId(hero.getExtraIds()) == -1;
		}
	}

	/**
	 * 13 ids: D1 level 1, then levels 1 to 4, each taken over D2, D3 and D4 in that order; D5 is
	 * not included.
	 */
	public static IntArray getSecondaryIds() {
		if (secondaryIds == null) {
			secondaryIds = new IntArray(32);
			secondaryIds.add(getHeroByTier(UnitTier.D1, 1).getId());
			secondaryIds.add(getHeroByTier(UnitTier.D2, 1).getId());
			secondaryIds.add(getHeroByTier(UnitTier.D3, 1).getId());
			secondaryIds.add(getHeroByTier(UnitTier.D4, 1).getId());
			secondaryIds.add(getHeroByTier(UnitTier.D2, 2).getId());
			secondaryIds.add(getHeroByTier(UnitTier.D3, 2).getId());
			secondaryIds.add(getHeroByTier(UnitTier.D4, 2).getId());
			secondaryIds.add(getHeroByTier(UnitTier.D2, 3).getId());
			secondaryIds.add(getHeroByTier(UnitTier.D3, 3).getId());
			secondaryIds.add(getHeroByTier(UnitTier.D4, 3).getId());
			secondaryIds.add(getHeroByTier(UnitTier.D2, 4).getId());
			secondaryIds.add(getHeroByTier(UnitTier.D3, 4).getId());
			secondaryIds.add(getHeroByTier(UnitTier.D4, 4).getId());
		}
		return secondaryIds;
	}

	/**
	 * 17 ids: Siege level 0, then levels 1 to 4, each taken over Infantry, Ranged, Airforce and
	 * Siege in that order; Defense is not included.
	 */
	public static IntArray getPrimaryIds() {
		if (primaryIds == null) {
			primaryIds = new IntArray(32);
			primaryIds.add(getUnitByCategory(UnitCategory.Siege, 0).getId());
			primaryIds.add(getUnitByCategory(UnitCategory.Infantry, 1).getId());
			primaryIds.add(getUnitByCategory(UnitCategory.Ranged, 1).getId());
			primaryIds.add(getUnitByCategory(UnitCategory.Airforce, 1).getId());
			primaryIds.add(getUnitByCategory(UnitCategory.Siege, 1).getId());
			primaryIds.add(getUnitByCategory(UnitCategory.Infantry, 2).getId());
			primaryIds.add(getUnitByCategory(UnitCategory.Ranged, 2).getId());
			primaryIds.add(getUnitByCategory(UnitCategory.Airforce, 2).getId());
			primaryIds.add(getUnitByCategory(UnitCategory.Siege, 2).getId());
			primaryIds.add(getUnitByCategory(UnitCategory.Infantry, 3).getId());
			primaryIds.add(getUnitByCategory(UnitCategory.Ranged, 3).getId());
			primaryIds.add(getUnitByCategory(UnitCategory.Airforce, 3).getId());
			primaryIds.add(getUnitByCategory(UnitCategory.Siege, 3).getId());
			primaryIds.add(getUnitByCategory(UnitCategory.Infantry, 4).getId());
			primaryIds.add(getUnitByCategory(UnitCategory.Ranged, 4).getId());
			primaryIds.add(getUnitByCategory(UnitCategory.Airforce, 4).getId());
			primaryIds.add(getUnitByCategory(UnitCategory.Siege, 4).getId());
		}
		return primaryIds;
	}

	/**
	 * Orders by capacity, highest first; units with equal capacity compare as 0.
	 */
	public static class UnitSortComparator implements Comparator<Building> {

		/**
		 * The single instance that buildSortedUnits sorts with.
		 */
		private static UnitSortComparator instance = new UnitSortComparator();

		@Override
		public int compare(Building obj1, Building obj2) {
			if (obj1.getCapacity() < obj2.getCapacity())
				return 1;
			if (obj1.getCapacity() > obj2.getCapacity())
				return -1;
			return 0;
		}
	}
}

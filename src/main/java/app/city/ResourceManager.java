/*
 * Tracks the player's resources between server snapshots and prices shortfalls in items.
 * updateFromInfos stores a timestamped snapshot and clears locally queued additions. Each read
 * rebuilds an amount from the snapshot plus those additions, subtracts food upkeep for the time
 * elapsed on the GameSync clock, and clamps the result to a capacity taken from the stronghold and
 * storehouse. The cost methods convert a time or resource shortfall into the summed rank of items
 * from ItemRegistry.
 */
package app.city;

import app.config.table.CsvLoader;
import app.config.table.Drill;
import app.config.table.Hero;
import app.config.table.ItemInfoBase;
import app.config.table.RelicInfo;
import game.data.ItemEffect;
import game.data.ItemRegistry;

import com.syvalia.protobuf.BoostType;
import com.syvalia.protobuf.BuildingInfo;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.ResourceInfo.ResourceType;
import com.syvalia.protobuf.ResourceInfos;
import com.syvalia.protobuf.SupplyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ResourceManager {
	/**
	 * Snapshot from the last updateFromInfos, one entry per ResourceType; a read before the first
	 * update fails on a null entry.
	 */
	private HashMap<ResourceType, ResourceInfo> storedResources;
	/**
	 * Local additions since the last snapshot, summed per type; every snapshot clears them so they
	 * are not counted twice.
	 */
	private HashMap<ResourceType, Long> pendingAdds = new HashMap();
	/**
	 * Server timestamp of the snapshot in milliseconds, the base for upkeep elapsed time.
	 */
	private long lastUpdateTime;
	private SupplyInfo supplyInfo;

	public ResourceManager() {
		this.storedResources = new HashMap();
	}

	private long getStorageCapacity() {
		long capacity = 0L;
		boolean foundStrongHold = false;
		boolean foundStoreHouse = false;
		Iterator localIterator = GameSync.buildingState.getBuildings().iterator();
		while (localIterator.hasNext()) {
			BuildingInfo info = (BuildingInfo) localIterator.next();
			// Stops scanning once both a stronghold and a storehouse have been seen; if one is
			// missing, the whole list is walked.
			if ((foundStrongHold) && (foundStoreHouse)) {
				break;
			}
			BuildingType t = info.type;
			if (t == BuildingType.StrongHold) {
				capacity += (long) ((Drill) CsvLoader.getBuildingInfo(t, info.level.intValue())).getBonus();
				foundStrongHold = true;
			} else if (t == BuildingType.StoreHouse) {
				long stBonus = GameSync.boostState.getTotalBoost(BoostType.storehouse_up_per);
				// The storehouse boost is a percentage: with a boost of 20, a table value of 1000
				// becomes 1000 × 120 / 100 = 1200.
				capacity += ((Hero) CsvLoader.getBuildingInfo(info.type, info.level.intValue())).getLevel()
						* (100L + stBonus) / 100L;

				foundStoreHouse = true;
			}
		}
		return capacity;
	}

	public void updateFromInfos(ResourceInfos infos) {
		this.pendingAdds.clear();
		this.lastUpdateTime = infos.timeStamp;
		for (ResourceType type : ResourceType.values()) {
			// The snapshot list is indexed by enum value minus one, so enum values must start at 1
			// and follow the list order.
			this.storedResources.put(type, infos.infos.get(type.getValue() - 1));
		}
		this.supplyInfo = infos.supplyInfo;
	}

	public SupplyInfo getSupplyInfo() {
		return this.supplyInfo;
	}

	public void addAllResources(long food, long wood, long stone, long iron, long gold, long diamond) {
		addPendingAmount(ResourceType.Food, food);
		addPendingAmount(ResourceType.Wood, wood);
		addPendingAmount(ResourceType.Stone, stone);
		addPendingAmount(ResourceType.Iron, iron);
		addPendingAmount(ResourceType.Gold, gold);
		addPendingAmount(ResourceType.Diamond, diamond);
	}

	public void addPendingAmount(ResourceType type, long amount) {
		long old = 0L;
		if (this.pendingAdds.containsKey(type)) {
			old = this.pendingAdds.get(type).longValue();
		}
		long newAmount = old + amount;
		this.pendingAdds.put(type, Long.valueOf(newAmount));
	}

	private ResourceAmount calcResourceAmount(ResourceType type) {
		long now = GameSync.getSyncedTime();

		ResourceInfo resInfo = this.storedResources.get(type);

		long storageCapacity = getStorageCapacity();

		long storedResource = resInfo.amount;
		// Whole seconds since the snapshot; the division drops any partial second.
		long durationInSeconds = (now - this.lastUpdateTime) / 1000L;

		ResourceAmount resourceAmount = new ResourceAmount();

		long pendingAmount = storedResource + (this.pendingAdds.containsKey(type) ? this.pendingAdds.get(type)
				.longValue() : 0L);
		// Diamonds are not limited by storage
		if (type == ResourceType.Diamond) {
			// Setting capacity to the amount itself turns the cap below into a no-op, and the
			// reported capacity equals the amount.
			storageCapacity = pendingAmount;
		}
		// Food is consumed hourly by the upkeep
		if (type == ResourceType.Food) {
			// Multiplied before dividing: an upkeep of 720 per hour over 1800 s removes 720 × 1800
			// / 3600 = 360 food.
			pendingAmount -= durationInSeconds * GameSync.militaryState.getFoodUpkeep() / 3600L;
		}

		// Floor at zero, then cap at capacity; with no stronghold or storehouse the capacity is 0,
		// so every resource except diamonds reads 0.
		if (pendingAmount < 0L) {
			pendingAmount = 0L;
		}
		if (pendingAmount >= storageCapacity) {
			pendingAmount = storageCapacity;
		}
		resourceAmount.amount = pendingAmount;
		resourceAmount.capacity = storageCapacity;

		return resourceAmount;
	}

	/**
	 * Each entry recomputes capacity by scanning buildings, so one call walks the building list
	 * once per resource type.
	 */
	public Map<ResourceType, ResourceAmount> getAllResourceAmounts() {
		Map<ResourceType, ResourceAmount> all = new HashMap();
		for (ResourceType type : ResourceType.values()) {
			all.put(type, getResourceAmount(type));
		}
		return all;
	}

	public ResourceAmount getResourceAmount(ResourceType type) {
		return calcResourceAmount(type);
	}

	public long calcSpeedUpCost(long seconds) {
		return calcTotalCost(seconds, 0L, 0L, 0L, 0L, 0L);
	}

	/**
	 * Adds an independent cost for each positive argument; zero or negative amounts add nothing.
	 */
	public long calcTotalCost(long seconds, long food, long wood, long stone, long ore, long gold) {
		long totalcost = 0L;
		if (seconds > 0L) {
			// Item durations are multiplied by 60 before the seconds are divided by them, so
			// durations are treated as minutes.
			long minutes = 60L;
			ArrayList items = ItemRegistry.itemsByType.get(ItemEffect.speed_up);
			totalcost += calcScaledCost(seconds, items, minutes);
		}
		if (food > 0L) {
			ArrayList items = ItemRegistry.itemsByType.get(ItemEffect.food);
			totalcost += calcCost(food, items);
		}
		if (wood > 0L) {
			ArrayList items = ItemRegistry.itemsByType.get(ItemEffect.wood);
			totalcost += calcCost(wood, items);
		}
		if (stone > 0L) {
			ArrayList items = ItemRegistry.itemsByType.get(ItemEffect.stone);
			totalcost += calcCost(stone, items);
		}
		if (ore > 0L) {
			ArrayList items = ItemRegistry.itemsByType.get(ItemEffect.ore);
			totalcost += calcCost(ore, items);
		}
		if (gold > 0L) {
			ArrayList items = ItemRegistry.itemsByType.get(ItemEffect.gold);
			totalcost += calcCost(gold, items);
		}
		return totalcost;
	}

	private long calcCost(long amount, ArrayList<ItemInfoBase> items) {
		return calcScaledCost(amount, items, 1L);
	}

	private long calcScaledCost(long amount, ArrayList<ItemInfoBase> items, long durationScale) {
		long cost = 0L;
		cost = calcCostByUnits(durationScale, amount, items, cost);
		return cost;
	}

	// Covers the units with items from the last one down; the rest is charged
	// proportionally at the first item's rate, rounded up.
	private long calcCostByUnits(long durationScale, long units, ArrayList<ItemInfoBase> items, long cost) {
		if (units == 0L) {
			return cost;
		}
		// Greedy from the end of the list: with durations [10, 100], ranks [1, 8] and 255 units,
		// the last item fits 2 times (cost 16, 55 left), the first fits 5 times (cost 21, 5 left),
		// and the 5 leftover units cost 5 × 1 / 10, rounded up to 1, for a total of 22.
		for (int i = items.size() - 1; (i >= 0) && (units != 0L); i--) {
			RelicInfo item = (RelicInfo) items.get(i);
			// Every entry is cast to RelicInfo; the durations and ranks come from that type.
			long itemAmount = units / (item.getDuration() * durationScale);
			units -= item.getDuration() * durationScale * itemAmount;
			cost += itemAmount * item.getRank();
			if ((units != 0L) && (i == 0)) {
				long itemCost = units * item.getRank();
				long itemCostInt = itemCost / (item.getDuration() * durationScale);
				if (itemCost % (item.getDuration() * durationScale) != 0L) {
					itemCostInt++;
				}
				cost += itemCostInt;
			}
		}
		return cost;
	}

	/**
	 * Maps a production building to the resource it yields; any other building type gives null.
	 */
	public static ResourceType resourceOfBuilding(BuildingInfo bi) {
		switch (bi.type) {
			case Farm:
				return ResourceType.Food;
			case DiamondMine:
				return ResourceType.Diamond;
			case Villa:
				return ResourceType.Gold;
			case Mine:
				return ResourceType.Iron;
			case Quarry:
				return ResourceType.Stone;
			case LoggingCamp:
				return ResourceType.Wood;
			default:
				return null;
		}
	}

	public static class ResourceAmount {
		/**
		 * Already clamped to the range from 0 to capacity by calcResourceAmount.
		 */
		public long amount;
		public long capacity;

		@Override
		public String toString() {
			return "amount: " + this.amount + " capacity: " + this.capacity;
		}
	}
}

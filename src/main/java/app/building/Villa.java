/*
 * Gives the villa's per-level figures from its ResourceBuildingData rows and sums capacity and
 * boosted production over the villa buildings held in GameSync's shared building state. The totals
 * walk that list on every call and skip any villa still under construction, so a villa counts only
 * once its construction event has ended.
 */
package app.building;

import app.city.GameSync;
import app.config.table.CsvLoader;
import app.config.table.ResourceBuildingData;

import com.syvalia.protobuf.BoostType;
import com.syvalia.protobuf.BuildingEventType;
import com.syvalia.protobuf.BuildingInfo;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo;

import java.util.ArrayList;

public class Villa extends BuildingStats
{
	public Villa()
	{
		super(BuildingType.Villa);
	}

	public static Villa getInstance()
	{
		return (Villa)BuildingRegistry.get(BuildingType.Villa);
	}

	public long getTotalCapacity()
	{
		long capacity = 0;
		ArrayList<BuildingInfo> buildings = GameSync.buildingState.getBuildings();

		int length = buildings.size();
		for (int i = 0; i < length; i++)
		{
			BuildingInfo building = buildings.get(i);
			if (building.type == type && building.event.type != BuildingEventType.constructing)
				capacity += getCapacity(building.level);
		}
		return capacity;
	}

	public long getTotalProduction()
	{
		long production = 0;
		ArrayList<BuildingInfo> buildings = GameSync.buildingState.getBuildings();

		int length = buildings.size();
		for (int i = 0; i < length; i++)
		{
			BuildingInfo building = buildings.get(i);
			if (building.type == type && building.event.type != BuildingEventType.constructing)
				production += getProduction(building.level);
		}
		return production;
	}

	public long getGoldStock()
	{
		return GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Gold).amount;
	}

	public long getCost3(int level)
	{
		// A rejected level gives 1, here and in getCapacity, so a villa at such a level still adds
		// 1 to getTotalCapacity.
		if (isInvalidLevel(level)) return 1;

		return ((ResourceBuildingData)CsvLoader.getBuildingInfo(type, level)).getCapacity();
	}

	public long getCapacity(int level)
	{
		if (isInvalidLevel(level)) return 1;

		return ((ResourceBuildingData)CsvLoader.getBuildingInfo(type, level)).getHourlyIncome();
	}

	// capacity scaled by the gold production boost percentage
	public long getProduction(int level)
	{
		// Example: a per-level value of 200 with a 25 percent boost gives 200 * 125 / 100 = 250;
		// the long division truncates, so 7 with a 15 percent boost gives 805 / 100 = 8.
		return (getCapacity(level) * (GameSync.boostState.getTotalBoost(BoostType.gold_production) + 100L)) / 100L;
	}
}

/*
 * Sums the shield values of the finished walls in GameSync's building state, reading each from the
 * wall table row for that wall's level.
 */
package app.building;

import app.city.GameSync;
import app.config.table.CsvLoader;
import app.config.table.WallRecord;

import com.syvalia.protobuf.BuildingEventType;
import com.syvalia.protobuf.BuildingInfo;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class Wall extends BuildingStats
{
	public Wall()
	{
		super(BuildingType.Wall);
	}

	public static Wall getInstance()
	{
		return (Wall)BuildingRegistry.get(BuildingType.Wall);
	}

	public long getTotalLevel()
	{
		long level = 0;
		ArrayList<BuildingInfo> buildings = GameSync.buildingState.getBuildings();

		int length = buildings.size();
		for (int i = 0; i < length; i++)
		{
			BuildingInfo building = buildings.get(i);
			// Walls still being constructed add nothing to the sum.
			if (building.type == BuildingType.Wall && building.event.type != BuildingEventType.constructing)
			{
				level += getWallBonus(building.level);
			}
		}
		return level;
	}

	public long getWallBonus(int level)
	{
		// A rejected level counts as 1, so a wall at such a level still adds 1 to getTotalLevel.
		if (isInvalidLevel(level)) return 1;

		return ((WallRecord)CsvLoader.getBuildingInfo(type, level)).getShield();
	}
}

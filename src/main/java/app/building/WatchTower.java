/*
 * Exposes the watch tower's table rows by level and sorts a range value into one of six display
 * labels.
 */
package app.building;

import app.config.table.FortressRecord;
import app.config.table.CsvLoader;

import com.badlogic.gdx.utils.IntArray;
import com.syvalia.protobuf.BuildingType;

public class WatchTower extends BuildingStats
{
	public WatchTower()
	{
		super(BuildingType.WatchTower);
	}

	public static WatchTower getInstance()
	{
		return (WatchTower)BuildingRegistry.get(BuildingType.WatchTower);
	}

	public static IntArray levelCache = new IntArray();
	public int getMaxLevel2()
	{
		return FortressRecord.maxLevel;
	}

	public FortressRecord getTowerAt(int level)
	{
		return (FortressRecord)CsvLoader.getBuildingInfo(type, level);
	}

	public static String formatRange(long range)
	{
		// Each bucket includes its upper bound: 1000 gives 0-1000, 1001 gives 1000-5000, and
		// anything above 50000 falls through to 50000+; zero and negative values land in the first
		// bucket.
		if (range <= 1000)
			return "0-1000";
		else if (range <= 5000)
			return "1000-5000";
		else if (range <= 10000)
			return "5000-10000";
		else if (range <= 20000)
			return "10000-20000";
		else if (range <= 50000)
			return "20000-50000";

		return "50000+";
	}
}

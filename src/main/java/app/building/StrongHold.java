/*
 * Reads the stronghold's per-level figures from its Drill table rows, fetched through CsvLoader by
 * building type and level. Each getter falls back to a fixed value when isInvalidLevel rejects the
 * level.
 */
package app.building;

import app.config.table.CsvLoader;
import app.config.table.Drill;

import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class StrongHold extends BuildingStats
{
	public StrongHold()
	{
		super(BuildingType.StrongHold);
	}

	public static StrongHold getInstance()
	{
		return (StrongHold)BuildingRegistry.get(BuildingType.StrongHold);
	}

	public int getCost2(int level)
	{
		// A rejected level yields 1 here and in getBuildTime2, 0 from getPower and
		// getRequiredCount, and null from getRequirements, so callers of the list getter must
		// handle null.
		if (isInvalidLevel(level)) return 1;
		return ((Drill)(CsvLoader.getBuildingInfo(type, level))).getCount();
	}

	public int getBuildTime2(int level)
	{
		if (isInvalidLevel(level)) return 1;
		return ((Drill)(CsvLoader.getBuildingInfo(type, level))).getPower();
	}

	public int getPower(int level)
	{
		if (isInvalidLevel(level)) return 0;
		return ((Drill)(CsvLoader.getBuildingInfo(type, level))).getRank();
	}

	public int getRequiredCount(int level)
	{
		if (isInvalidLevel(level)) return 0;
		return ((Drill)(CsvLoader.getBuildingInfo(type, level))).getSpeed2();
	}

	public ArrayList<BuildingType> getRequirements(int level)
	{
		if (isInvalidLevel(level)) return null;
		return ((Drill)(CsvLoader.getBuildingInfo(type, level))).getBuildingTypes();
	}
}

/*
 * Keeps the city's building slots as an index-addressed list of BuildingInfo and marks one slot
 * whose event is not normal. setBuildings and updateBuilding both go through setBuilding, which
 * pads the list with Empty slots and then refreshes the marker, so the list and eventBuildingIndex
 * change together. Query methods scan the list for levels, type positions or free slots.
 * calculateStoredResource projects a resource building's stock from its last timestamp, its hourly
 * income and the net production boost, capped at the configured capacity.
 */
package app.city;

import app.config.table.CsvLoader;
import app.config.table.ResourceBuildingData;

import com.syvalia.protobuf.BoostType;
import com.syvalia.protobuf.BuildingEvent;
import com.syvalia.protobuf.BuildingEventType;
import com.syvalia.protobuf.BuildingInfo;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.BuildingUpdatePush;
import com.syvalia.protobuf.ResourceCapacityInfo;

import java.util.ArrayList;
import java.util.List;

public class BuildingManager {
    private ArrayList<BuildingInfo> buildings = new ArrayList<>();
    /**
     * Index of the marked slot, or -1 when there is none; only one slot is tracked, so a later
     * slot with a non-normal event replaces an earlier one.
     */
    private int eventBuildingIndex = -1;

    /**
     * Clears the marker only when this same slot is overwritten, then marks it again if the new
     * building is non-Empty with a non-normal event. For example, with the marker at 3, setting
     * slot 3 to a normal building gives -1, while setting slot 5 to an upgrading building gives 5
     * whatever slot 3 holds.
     */
    private void updateEventIndex(int index, BuildingInfo building) {
        if (index == eventBuildingIndex) {
            eventBuildingIndex = -1;
        }
        // Empty buildings return before their event is read, so an Empty slot is never marked.
        if(building.type == BuildingType.Empty)
            return;
        if (building.event.type != BuildingEventType.normal) {
            eventBuildingIndex = index;
        }
    }

    public void setBuildings(List<BuildingInfo> buildings) {
        this.buildings.clear();
        // Resetting first and replaying in ascending order leaves the marker on the highest index
        // whose non-Empty building has a non-normal event.
        eventBuildingIndex = -1;
        for (int index = 0; index < buildings.size(); index++) {
            setBuilding(index, buildings.get(index));
        }
    }

    public int getEventBuildingIndex() {
        return eventBuildingIndex;
    }

    public boolean hasEventBuilding() {
        return eventBuildingIndex != -1;
    }

    /**
     * True only when the marked slot is upgrading or constructing and help has not been asked for
     * yet; a null helpRequested counts as not asked.
     */
    public boolean canRequestHelp() {
        BuildingInfo building = hasEventBuilding() ? getBuilding(getEventBuildingIndex()) : null;
        if (building != null) {
            BuildingEventType type = building.event.type;
            return (type == BuildingEventType.upgrading || type == BuildingEventType.constructing) && (building.helpRequested == null || !building.helpRequested);
        }
        return false;
    }

    public void updateBuilding(BuildingUpdatePush push) {
        setBuilding(push.buildingIndex, push.buildingInfo);
    }

    public BuildingInfo getBuilding(int index) {
        return this.buildings.get(index);
    }

    /**
     * Buildings still under construction are left out, and the result is 0 when no building of the
     * type qualifies.
     */
    public int getMaxLevel(BuildingType type) {
        int maxLevel = 0;
        for (BuildingInfo building : buildings) {
            if (building.type == type && building.event.type != BuildingEventType.constructing) {
                if (maxLevel < building.level) {
                    maxLevel = building.level;
                }
            }
        }
        return maxLevel;
    }

    /**
     * This is the live list, so changes made through it skip setBuilding and leave the marker
     * unchanged.
     */
    public ArrayList<BuildingInfo> getBuildings() {
        return buildings;
    }

    /**
     * With size 2 and index 4, Empty slots 2, 3 and 4 are appended and slot 4 is then replaced. A
     * negative index skips the loop and makes set throw IndexOutOfBoundsException.
     */
    public void setBuilding(int index, BuildingInfo building) {
        // Pad the list with empty slots up to the requested index
        while (index >= buildings.size()) {
            // Padding slots get a normal event so that loops reading event.type on every slot,
            // such as getMaxLevel, find a value.
            BuildingInfo empty = new BuildingInfo.Builder()
                    .type(BuildingType.Empty)
                    .event(new BuildingEvent.Builder().type(BuildingEventType.normal).build())
                    .build();
            buildings.add(empty);
        }
        buildings.set(index, building);
        updateEventIndex(index, building);
    }

    /**
     * Returns the first slot holding the type, or -1 when none does.
     */
    public int getBuildingId(BuildingType type) {
        for (int index = 0; index < buildings.size(); index++) {
            if (buildings.get(index).type == type) {
                return index;
            }
        }
        return -1;
    }

    public int getFirstEmptySlot() {
        int index = 0;
        // Reads the list held by GameSync.buildingState rather than this instance's field. With no
        // Empty slot, the list size is returned, which is where setBuilding would append.
        ArrayList<BuildingInfo> buildings = GameSync.buildingState.getBuildings();
        for (BuildingInfo buildingInfo : buildings) {
            if (buildingInfo.type == BuildingType.Empty) {
                return index;
            }
            index++;
        }
        return index;
    }

    public static long calculateStoredResource(BuildingInfo building) {
        ResourceCapacityInfo resourceCapacityInfo = building.resourceCapacityInfo;
        // Buildings without capacity info count as storing nothing.
        if (resourceCapacityInfo == null) {
            return 0;
        }

        // The capacity field is taken as the amount stored at timeStamp, and production since then
        // is added to it.
        long currentValue = resourceCapacityInfo.capacity;
        ResourceBuildingData conf =
                (ResourceBuildingData) CsvLoader.getBuildingInfo(building.type, building.level);
        long maxCapacity = conf.getCapacity();
        long delta = GameSync.getSyncedTime() - building.resourceCapacityInfo.timeStamp;

        long hourlyEarn = conf.getHourlyIncome();

        BoostType productionBoostType = BoostState.getProductionBoost(
                ResourceManager.resourceOfBuilding(building));
        BoostType productionDownBoostType = BoostState.getProductionDownBoost(
                ResourceManager.resourceOfBuilding(building));
        // Net boost percent is the production boost minus the production-down boost and can be
        // negative.
        long productionBoostPercentage =
                GameSync.boostState.getTotalBoost(productionBoostType) -
                        GameSync.boostState.getTotalBoost(productionDownBoostType);
        // Income is per hour, the boost is a percentage on top of it
        long newValue = currentValue + (delta / 1000) * hourlyEarn * (productionBoostPercentage + 100) / 3600 / 100;

        // Only the upper bound is applied.
        if (newValue > maxCapacity) {
            return maxCapacity;
        } else {
            return newValue;
        }
    }
}

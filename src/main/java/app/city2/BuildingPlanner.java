/*
 * Builds a BuildPlan for a building type by comparing its discounted prices with the stock in
 * GameSync and by checking the city's current buildings. createPlan fills in resource shortfalls,
 * unmet prerequisites, a room check chosen by tier and a one-per-city check, while
 * createPlanForLevel and createBasicPlan fill in only the shortfalls. Every call clears and
 * returns the same static plan, so a result holds only until the next call. The type arrays are
 * membership lists that the is* helpers scan one by one.
 */
package app.city2;

import app.city.GameSync;
import app.city.ResourceManager.ResourceAmount;
import app.building.BuildingRegistry;
import app.building.BuildingStats;
import game.ui.statemachine.SimpleEntry;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo.ResourceType;

import java.util.ArrayList;
import java.util.Map;

public class BuildingPlanner {

    /**
     * Types that may exist only once in the city; isLimitedBuildingBuilt reports true once one is
     * present.
     */
    public static final BuildingType[] limitedBuildings = new BuildingType[]{
            BuildingType.StrongHold,
            BuildingType.Wall,
            BuildingType.Academy,
            BuildingType.WatchTower,
            BuildingType.StoreHouse,
            BuildingType.Forge,
            BuildingType.HallOfWar,
            BuildingType.Marketplace
    };

    /**
     * Types counted against the cap of 27 by countVillaBuildings, which counts every type here,
     * not only villas.
     */
    public static final BuildingType[] hallBuildings = new BuildingType[]{
            BuildingType.StrongHold,
            BuildingType.Wall,
            BuildingType.Villa,
            BuildingType.HallOfWar,
            BuildingType.Marketplace,
            BuildingType.Barracks,
            BuildingType.Hospital,
            BuildingType.Academy,
            BuildingType.WatchTower,
            BuildingType.StoreHouse,
            BuildingType.Forge
    };

    public static final BuildingType[] residentialBuildings = new BuildingType[]{
            BuildingType.Villa,
            BuildingType.Barracks,
            BuildingType.Hospital,
            BuildingType.Academy,
            BuildingType.WatchTower,
            BuildingType.StoreHouse,
            BuildingType.Forge,
            BuildingType.HallOfWar,
            BuildingType.Marketplace
    };

    /**
     * Types counted against the resource cap of 25; basicResourceBuildings is the same list
     * without DiamondMine.
     */
    public static final BuildingType[] resourceBuildings = new BuildingType[]{
            BuildingType.Farm,
            BuildingType.LoggingCamp,
            BuildingType.Quarry,
            BuildingType.Mine,
            BuildingType.DiamondMine
    };

    public static final BuildingType[] basicResourceBuildings = new BuildingType[]{
            BuildingType.Farm,
            BuildingType.LoggingCamp,
            BuildingType.Quarry,
            BuildingType.Mine,
    };


    /**
     * The one plan that every create method clears and returns; a caller that keeps the result
     * sees it overwritten by the next call.
     */
    private static final BuildPlan plan = new BuildPlan();


    /**
     * Reuses one shared plan instance.
     */
    public static BuildPlan createPlan(BuildingType type) {
        plan.clear();

        // Level 1 is passed here, so createPlan plans only the first level.
        fillCosts(plan, type, 1);

        // add shortfalls:
        addShortfalls(plan, type);

        // check if there is room for another building of this tier.
        if (isHallTier(type)) {
            // Hall-tier types face the cap of 27 and pass the resource gate; every other type
            // passes the hall gate and faces the resource cap, e.g. with 25 resource buildings
            // present, any type that is not hall-tier gets resourceReady false.
            plan.setHallReady(hasVillaRoom());
            plan.setResourceReady(true);
        } else {
            plan.setHallReady(true);
            plan.setResourceReady(hasResourceRoom());
        }

        // Allowed turns false only for a limited type that already stands in the city.
        plan.setAllowed(!isLimitedBuildingBuilt(type));
        return plan;
    }

    public static BuildPlan createBasicPlan(BuildingType type) {
        return createPlanForLevel(type, 1);
    }

    public static boolean isLimitedBuildingBuilt(BuildingType type) {
        boolean cont = false;

        // The scan does not stop early; cont only records membership, and the city scan below runs
        // only for limited types.
        for (int i = limitedBuildings.length - 1; i >= 0; i--) {
            if (limitedBuildings[i] == type) {
                cont = true;
            }
        }

        if (cont) {
            int len = GameSync.buildingState.getBuildings().size();
            for (int i = 0; i < len; i++) {
                if (GameSync.buildingState.getBuildings().get(i).type == type) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean hasResourceRoom() {
        // The comparison is strict: with 24 resource buildings there is room, with 25 there is
        // not.
        return countResourceBuildings() < 25;
    }

    public static boolean isResourceBuilding(BuildingType type) {
        for (int i = resourceBuildings.length - 1; i >= 0; i--) {
            if (resourceBuildings[i] == type) {
                return true;
            }
        }

        return false;
    }

    public static int countResourceBuildings() {
        int result = 0;
        int len = GameSync.buildingState.getBuildings().size();
        for (int i = 0; i < len; i++) {
            if (isResourceBuilding(GameSync.buildingState.getBuildings().get(i).type)) {
                result++;
            }
        }
        return result;
    }

    public static boolean isHallTier(BuildingType type) {
        for (int i = hallBuildings.length - 1; i >= 0; i--) {
            if (hallBuildings[i] == type) {
                return true;
            }
        }

        return false;
    }

    public static boolean hasVillaRoom() {
        return countVillaBuildings() < 27;
    }


    private static void addShortfalls(BuildPlan plan, BuildingType type) {
        ArrayList<SimpleEntry<BuildingType, Integer>> required =
                BuildingRegistry.get(type).getRequiredBuildings(1);

        int len = required.size();

        for (int i = 0; i < len; i++) {
            SimpleEntry<BuildingType, Integer> entry = required.get(i);

            // An entry is kept when the highest level of that type in the city is below the
            // required level, e.g. a requirement of Barracks 3 with the best Barracks at level 2
            // is added; the entry object from the registry goes into the plan's list as is.
            if (GameSync.buildingState.getMaxLevel(entry.getKey()) < entry.getValue()) {
                // add the shortfall.
                plan.getEntries().add(entry);
            }
        }

    }

    /**
     * Create plan for the building to given level.
     */
    public static BuildPlan createPlanForLevel(BuildingType type, int level) {
        // Only costs are refilled here; the prerequisite list stays empty and the three gates stay
        // false from clear.
        plan.clear();

        // add normal cost entries.
        fillCosts(plan, type, level);

        return plan;
    }

    private static void fillCosts(BuildPlan plan, BuildingType type, int level) {
        BuildingStats stats = BuildingRegistry.get(type);

        Map<ResourceType, ResourceAmount> resources =
                GameSync.resourceState.getAllResourceAmounts();
        // Each cost is the price at that level minus current stock, floored at zero, e.g. a food
        // price of 500 with 320 held gives 180, and with 600 held gives 0.
        plan.setFood(Math.max(stats.getDiscountedFoodCost(level) - resources.get(ResourceType.Food).amount, 0L));
        plan.setWood(Math.max(stats.getDiscountedWoodCost(level) - resources.get(ResourceType.Wood).amount, 0L));
        plan.setStone(Math.max(stats.getDiscountedStoneCost(level) - resources.get(ResourceType.Stone).amount, 0L));
        plan.setIron(Math.max(stats.getDiscountedIronCost(level) - resources.get(ResourceType.Iron).amount, 0L));
        plan.setGold(Math.max(stats.getDiscountedCost(level) - resources.get(ResourceType.Gold).amount, 0L));
    }

    public static int countVillaBuildings() {
        int result = 0;
        int len = GameSync.buildingState.getBuildings().size();
        for (int i = 0; i < len; i++) {
            if (isHallTier(GameSync.buildingState.getBuildings().get(i).type))
                result++;
        }
        return result;
    }


}

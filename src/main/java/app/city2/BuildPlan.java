/*
 * Holds the plan for one building: how much of each of five resources is still missing, which
 * prerequisite buildings are too low, and three yes/no gates. BuildingPlanner clears one shared
 * instance and then fills it through the setters, and callers read it back through the getters and
 * the checks isZero, needsOnlyGold and isCovered.
 */
package app.city2;

import game.ui.statemachine.SimpleEntry;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo.ResourceType;

import java.util.ArrayList;

/**
 * Contains a plan for building a given
 * building type.
 * <p>
 * Can be reset to zero, check if it is zero.
 */
public class BuildPlan {

    /**
     * Each cost field holds a shortfall, not a full price: BuildingPlanner stores the price minus
     * current stock, floored at zero.
     */
    private long foodCost      = 0;
    private long woodCost      = 0;
    private long stoneCost      = 0;
    private long ironCost       = 0;
    private long goldCost     = 0;

    /**
     * Prerequisites not yet met, each pairing a building type with the level it must reach;
     * getEntries returns this same list so the planner can append to it.
     */
    private ArrayList<SimpleEntry<BuildingType, Integer>> costEntries =
            new ArrayList<SimpleEntry<BuildingType, Integer>>();

    private boolean hallReady;
    private boolean resourceReady;
    private boolean allowed;

    public long getGold() {
        return goldCost;
    }

    public long getFood() {
        return foodCost;
    }

    public long getIron() {
        return ironCost;
    }

    public long getStone() {
        return stoneCost;
    }

    public long getWood() {
        return woodCost;
    }

    public ArrayList<SimpleEntry<BuildingType, Integer>> getEntries() {
        return costEntries;
    }

    /**
     * All three gates become false here, so a plan refilled with costs only still reports them as
     * not ready.
     */
    public void clear() {
        foodCost = woodCost = stoneCost = ironCost = goldCost = 0;
        costEntries.clear();
        hallReady = false;
        resourceReady = false;
        allowed = false;
    }

    /**
     * True only when nothing is owed, no prerequisite is missing and all three gates are true; a
     * negative cost counts as nothing owed because only values above zero fail.
     */
    public boolean isZero() {
        if (foodCost > 0) return false;
        if (woodCost > 0)       return false;
        if (stoneCost > 0)       return false;
        if (ironCost > 0)       return false;
        if (goldCost > 0)       return false;
        if (costEntries.size() > 0) return false;
        if (!hallReady)             return false;
        if (!resourceReady)         return false;
        if (!allowed)               return false;
        return true;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public boolean isHallReady() {
        return hallReady;
    }

    public boolean isResourceReady() {
        return resourceReady;
    }

    /**
     * Returns true only when none of the five costs, gold included, is above zero.
     */
    public boolean needsOnlyGold() {
        if (foodCost > 0) return false;
        if (woodCost > 0)       return false;
        if (stoneCost > 0)       return false;
        if (ironCost > 0)       return false;
        return goldCost <= 0;
    }

    public void setGold(long gold) {
        this.goldCost = gold;
    }

    public void setFood(long food) {
        this.foodCost = food;
    }

    public void setIron(long iron) {
        this.ironCost = iron;
    }

    public void setStone(long stone) {
        this.stoneCost = stone;
    }

    public void setWood(long wood) {
        this.woodCost = wood;
    }

    /**
     * Any type value outside the five listed cases falls through to true.
     */
    public boolean isCovered(ResourceType type) {
        switch (type) {
            case Food:
                return foodCost <= 0;
            case Wood:
                return woodCost <= 0;
            case Stone:
                return stoneCost <= 0;
            case Iron:
                return ironCost <= 0;
            case Gold:
                return goldCost <= 0;
        }

        return true;
    }


    public void setHallReady(boolean ready) {
        this.hallReady = ready;
    }

    public void setResourceReady(boolean ready) {
        this.resourceReady = ready;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }
}

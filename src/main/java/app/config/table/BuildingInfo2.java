/*
 * Holds the fifteen shared columns of a building row, written by BuildingInfoReader.populate
 * through the setters and extended by BarracksInfo, FortressInfo and WallInfo. Build time is
 * stored already multiplied by 1000, and getScaledBuildTime applies the percent field on each
 * read. The two list setters keep the list reference they receive.
 */
package app.config.table;

import com.syvalia.protobuf.BuildingType;

import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;

import app.util.math.MathUtils2;

public class BuildingInfo2 {
    private BuildingType type;
    private int baseCost;
    private int hp;
    private int percent;
    private int population;
    private long buildTime;
    private int food;
    private int defense;
    private int soldiers;
    private int gold;
    private int maxCount;
    private int efficiency;
    private int speed;
    /**
     * Building type and integer pairs, in the order the JSON object lists them.
     */
    private ArrayList<SimpleEntry<BuildingType,Integer>> requiredBuildings;
    /**
     * Integer key and value pairs from a JSON object with numeric keys.
     */
    private ArrayList<SimpleEntry<Integer,Integer>> upkeep;

    public void setType(BuildingType t) { type = t; }

    public BuildingType getType() { return type; }

    public void setPopulation(int i) {
        population = i;
    }

    public int getHp() {
        return hp;
    }

    /**
     * Multiplies before dividing and truncates: buildTime 90000 at percent 150 gives 135000, and
     * 1001 at percent 50 gives 500. Percent defaults to 0, which yields 0.
     */
    public long getScaledBuildTime() {
        return (getBuildTime() * percent) / 100L;
    }

    public int getFood() {
        return food;
    }

    public void setGold(int i) {
        gold = i;
    }

    public void setBaseCost(int i) {
        baseCost = i;
    }

    public int getLevel() {
        return baseCost;
    }

    public void setSoldiers(int i) {
        soldiers = i;
    }

    public void setDefense(int i) {
        defense = i;
    }

    public int getSoldiers() {
        return soldiers;
    }

    public long getBuildTime() {
        return buildTime;
    }

    public int getDefense() {
        return defense;
    }

    public void setBuildTime(String s) {
        // The 1000L factor keeps the product in long arithmetic; a parseDuration result of 90
        // stores 90000.
        buildTime = 1000L * MathUtils2.parseDuration(s);
    }

    public void setHp(int i) {
        hp = i;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setPercent(int i) {
        percent = i;
    }

    public void setFood(int i) {
        food = i;
    }

    public void setEfficiency(int i) {
        efficiency = i;
    }

    public int getEfficiency() {
        return efficiency;
    }

    public int getGold() {
        return gold;
    }

    public void setSpeed(int i) {
        speed = i;
    }

    public int getSpeed() {
        return speed;
    }

    public ArrayList<SimpleEntry<BuildingType,Integer>> getRequiredBuildings() {
        return requiredBuildings;
    }

    public void setMaxCount(int i) {
        maxCount = i;
    }

    public void setRequiredBuildings(ArrayList<SimpleEntry<BuildingType,Integer>> l) {
        requiredBuildings = l;
    }

    public ArrayList<SimpleEntry<Integer,Integer>> getUpkeep() {
        return upkeep;
    }

    public void setUpkeep(ArrayList<SimpleEntry<Integer,Integer>> pairs) {
        upkeep = pairs;
    }
}

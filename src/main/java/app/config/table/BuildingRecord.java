/*
 * Holds one parsed row of the building table as plain mutable state. BuildingRecordParser creates
 * an empty record, calls each setter once with a converted column and returns it, after which game
 * code reads it through the getters. Most fields are ints copied straight from a column. The three
 * category lists, the cost pairs and the id list hold structured cells, and duration is the only
 * value converted inside this class. No setter checks its argument, and the list getters return
 * the stored list itself, so a caller that edits one changes the record.
 */
package app.config.table;

import app.util.math.MathUtils2;
import com.syvalia.protobuf.BuildingType;
import game.army.units.UnitCategory;
import game.army.units.UnitTier;
import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;

public class BuildingRecord {

    protected int id;
    /**
     * The single category of this building, from column 3; the three lists below hold further
     * categories in separate groups.
     */
    protected UnitCategory category;

    protected UnitTier tier;

    /**
     * These start as empty lists sized for four entries, but the parser replaces all three with
     * lists of its own, so the initial lists remain only when a record is built without the
     * parser.
     */
    protected ArrayList<UnitCategory> firstCategories = new ArrayList<>(4);
    protected ArrayList<UnitCategory> secondCategories = new ArrayList<>(4);
    protected ArrayList<UnitCategory> thirdCategories = new ArrayList<>(4);

    protected int hp;
    protected int buildTime;
    protected int baseCost;
    protected int maxCount;
    protected int defense;
    protected int level;
    protected int population;
    protected int food;
    protected int efficiency;
    protected int gold;
    protected int upkeep;
    protected int speed;
    protected int percent;
    protected int attack;
    protected int capacity;
    protected int range;
    protected int rank;
    /**
     * Pairs of building type and count, read from a JSON object cell; this stays null until
     * setCosts is called.
     */
    protected ArrayList<SimpleEntry<BuildingType, Integer>> costs;
    protected int duration;
    protected int cost;
    protected int extra;
    /**
     * Integers from a bracketed, comma-separated cell; this stays null until setExtraIds is
     * called.
     */
    protected ArrayList<Integer> extraIds;
    /**
     * Private, unlike the other fields, so subclasses reach it only through getTag and setTag.
     */
    private int tag;

    public void setCategory(UnitCategory category) {
        this.category = category;
    }

    public UnitCategory getCategory() {
        return category;
    }

    public void setSecondCategories(ArrayList<UnitCategory> secondCategories) {
        this.secondCategories = secondCategories;
    }

    public void setFirstCategories(ArrayList<UnitCategory> firstCategories) {
        this.firstCategories = firstCategories;
    }

    public void setThirdCategories(ArrayList<UnitCategory> thirdCategories) {
        this.thirdCategories = thirdCategories;
    }

    public int getFood() {
        return food;
    }

    public int getHp() {
        return hp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBaseCost() {
        return baseCost;
    }

    public void setBaseCost(int baseCost) {
        this.baseCost = baseCost;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setUpkeep(int upkeep) {
        this.upkeep = upkeep;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public ArrayList<UnitCategory> getSecondCategories() {
        return secondCategories;
    }

    public UnitTier getTier() {
        return tier;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public int getTag() {
        return tag;
    }

    public int getBuildTime() {
        return buildTime;
    }

    public ArrayList<UnitCategory> getThirdCategories() {
        return thirdCategories;
    }

    public int getAttack() {
        return attack;
    }

    public void setTier(UnitTier tier) {
        this.tier = tier;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setPopulation(int population) {
        this.population = population;
    }

    public int getPopulation() {
        return population;
    }

    public int getPercent() {
        return percent;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setFood(int food) {
        this.food = food;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getDefense() {
        return defense;
    }

    public void setDefense(int defense) {
        this.defense = defense;
    }

    public ArrayList<SimpleEntry<BuildingType, Integer>> getCosts() {
        return costs;
    }

    public ArrayList<Integer> getExtraIds() {
        return extraIds;
    }

    public int getEfficiency() {
        return efficiency;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setEfficiency(int efficiency) {
        this.efficiency = efficiency;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getDuration() {
        return duration;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setBuildTime(int buildTime) {
        this.buildTime = buildTime;
    }

    public void setAttack(int attack) {
        this.attack = attack;
    }

    public int getLevel() {
        return level;
    }

    public void setExtraIds(ArrayList<Integer> extraIds) {
        this.extraIds = extraIds;
    }

    public int getRank() {
        return rank;
    }

    public int getSpeed() {
        return speed;
    }

    public int getUpkeep() {
        return upkeep;
    }

    public int getCost() {
        return cost;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCosts(ArrayList<SimpleEntry<BuildingType, Integer>> costs) {
        this.costs = costs;
    }

    /**
     * Takes the raw text and stores the int that MathUtils2.parseDuration returns for it, so the
     * accepted format and the behaviour on bad text are decided there; getDuration returns the
     * converted number.
     */
    public void setDuration(String s) {
        this.duration = MathUtils2.parseDuration(s);
    }
}

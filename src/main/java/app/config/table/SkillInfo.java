/*
 * Holds one skill row: scalar stats, an Alignment kind, four lists of integer pairs and an
 * IntArray of slots, all written once by SkillInfoParser and read through getters. Costs, bonuses
 * and requirements have no access modifier, so code in app.config.table can read or replace them
 * without the accessors. Lists are stored by reference, so changes made through a getter show up
 * in this record.
 */
package app.config.table;

import com.badlogic.gdx.utils.IntArray;

import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;

public class SkillInfo {
    private int amount;
    private String label;
    private Alignment kind;
    private int rank;
    /**
     * Pairs from ConfigParseUtils.parsePairList on column 4.
     */
    ArrayList<SimpleEntry<Integer,Integer>> costs;
    private int speed;
    /**
     * Pairs from column 6.
     */
    ArrayList<SimpleEntry<Integer,Integer>> bonuses;
    private int power;
    /**
     * Pairs from column 8.
     */
    ArrayList<SimpleEntry<Integer,Integer>> requirements;
    /**
     * Column 9, parsed by ConfigParseUtils.parseIntArray.
     */
    private IntArray slots;
    /**
     * Pairs from column 10; the only pair list declared private.
     */
    private ArrayList<SimpleEntry<Integer,Integer>> rewards;
    private int attack;
    private int defense;
    private int capacity;

    public void setAmount(int i) {
        amount = i;
    }

    public void setCosts(ArrayList<SimpleEntry<Integer,Integer>> c) {
        costs = c;
    }

    public int getAmount() {
        return amount;
    }

    public void setSpeed(int i) {
        speed = i;
    }

    public int getRank() {
        return rank;
    }

    public int getSpeed() {
        return speed;
    }

    public int getPower() {
        return power;
    }

    public ArrayList<SimpleEntry<Integer,Integer>> getRewards() {
        return rewards;
    }

    public ArrayList<SimpleEntry<Integer,Integer>> getCosts() {
        return costs;
    }

    public ArrayList<SimpleEntry<Integer,Integer>> getBonuses() {
        return bonuses;
    }

    public ArrayList<SimpleEntry<Integer,Integer>> getRequirements() {
        return requirements;
    }

    public int getDefense() {
        return defense;
    }

    public int getAttack() {
        return attack;
    }

    public void setLabel(String s) {
        label = s;
    }

    public IntArray getSlots() {
        return slots;
    }

    public void setCapacity(int i) {
        capacity = i;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setRank(int i) {
        rank = i;
    }

    public void setRequirements(ArrayList<SimpleEntry<Integer,Integer>> r) {
        requirements = r;
    }

    public void setPower(int i) {
        power = i;
    }

    public void setDefense(int i) {
        defense = i;
    }

    public void setAttack(int i) {
        attack = i;
    }

    public void setBonuses(ArrayList<SimpleEntry<Integer,Integer>> l) {
        bonuses = l;
    }

    public Alignment getKind() {
        return kind;
    }

    public void setKind(Alignment k) {
        kind = k;
    }

    public void setSlots(IntArray s) {
        slots = s;
    }

    public void setRewards(ArrayList<SimpleEntry<Integer,Integer>> r) {
        rewards = r;
    }

    /**
     * Lowercase names matched exactly by Alignment.valueOf in SkillInfoParser; any other text in
     * column 2, such as Personal, throws IllegalArgumentException.
     */
    public static enum Alignment {
        personal,
        alliance
    }
}

/*
 * Holds one production row of nineteen columns, set once by ProductionInfoParser and read through
 * getters. Scalar columns become int, long or String fields; column 11 becomes a list of integer
 * pairs and columns 16 to 18 become IntArray lists. The setters store list references as given, so
 * a caller that mutates a returned list changes this record.
 */
package app.config.table;

import com.badlogic.gdx.utils.IntArray;

import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;

public class ProductionInfo {
    private int order;
    private String title;
    private int stock;
    private String icon;
    private String category;
    /**
     * Parsed with Long.parseLong after trimming, so this column tolerates surrounding spaces.
     */
    private long startTime;
    /**
     * Also a trimmed long column; getDuration returns it unchanged.
     */
    private long duration;
    /**
     * Level and maxLevel come from columns 7 and 8; no check here ties one to the other.
     */
    private int level;
    private int maxLevel;
    private int slots;
    private int count;
    /**
     * Integer pairs from ConfigParseUtils.parsePairList on column 11.
     */
    private ArrayList<SimpleEntry<Integer,Integer>> requirements;
    private int priority;
    private int limit;
    private String description;
    private String image;
    /**
     * Column 16, parsed by ConfigParseUtils.parseIntArray.
     */
    private IntArray unlockIds;
    /**
     * Column 17, same parser as unlockIds.
     */
    private IntArray prerequisites;
    /**
     * Column 18, same parser as unlockIds.
     */
    private IntArray rewardIds;

    public void setStock(int i) {
        stock = i;
    }

    public void setDuration(long i) {
        duration = i;
    }

    public int getStock() {
        return stock;
    }

    public void setTitle(String s) {
        title = s;
    }

    public void setCategory(String s) {
        category = s;
    }

    public void setOrder(int i) {
        order = i;
    }

    public long getDuration() {
        return duration;
    }

    public void setLevel(int i) {
        level = i;
    }

    public String getDescription() {
        return description;
    }

    public int getOrder() {
        return order;
    }

    public IntArray getPrerequisites() {
        return prerequisites;
    }

    public ArrayList<SimpleEntry<Integer,Integer>> getRequirements() {
        return requirements;
    }

    public String getTitle() {
        return title;
    }

    public int getLimit() {
        return limit;
    }

    public IntArray getUnlockIds() {
        return unlockIds;
    }

    public int getLevel() {
        return level;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCount(int i) {
        count = i;
    }

    public void setIcon(String i) {
        icon = i;
    }

    public void setSlots(int i) {
        slots = i;
    }

    public void setMaxLevel(int i) {
        maxLevel = i;
    }

    public int getPriority() {
        return priority;
    }

    public void setLimit(int i) {
        limit = i;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setRequirements(ArrayList<SimpleEntry<Integer,Integer>> l) {
        requirements = l;
    }

    public String getImage() {
        return image;
    }

    public void setUnlockIds(IntArray i) {
        unlockIds = i;
    }

    public void setImage(String s) {
        image = s;
    }

    public void setPrerequisites(IntArray p) {
        prerequisites = p;
    }

    public void setRewardIds(IntArray i) {
        rewardIds = i;
    }

    public IntArray getRewardIds() {
        return rewardIds;
    }

    public int getCount() {
        return count;
    }

    public void setPriority(int i) {
        priority = i;
    }

    public void setStartTime(long l) {
        startTime = l;
    }

    public void setDescription(String s) {
        description = s;
    }
}

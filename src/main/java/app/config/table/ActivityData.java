/*
 * Holds one activity record as plain mutable fields: timing values as longs, identity and ranking
 * values as ints, a list of participant ids, a building category and a list of integer key/value
 * pairs. Each getter returns its stored field, except the two first-pair accessors, which read the
 * head of the pairs list. No setter validates or copies its argument, so callers share any list
 * they pass in.
 */
package app.config.table;

import java.util.ArrayList;

import game.data.BuildingCategory;
import game.ui.statemachine.SimpleEntry;

public class ActivityData {
    private int code;
    // 活动开始时间
    private long startTime;
    // 活动结束时间
    private long endTime;
    // 活动持续时间
    private long duration;
    // 活动过期时间
    private long expireTime;
    // 活动延迟时间
    private long delay;
    // 活动间隔时间
    private long interval;
    // 活动已进行时间
    private long elapsed;
    private int priority;
    // 活动名称
    private String name;
    // 活动ID
    private int id;
    // 活动排名
    private int rank;
    // 活动阶段
    private int stage;
    // 活动最后时间
    private long lastTime;
    // 活动参与ID列表
    private ArrayList<Integer> ids;
    // 活动类别
    private BuildingCategory category;
    /**
     * Integer key/value entries; getFirstKey and getFirstValue read only index 0, so this list
     * must be set and non-empty before either is called.
     */
    private ArrayList<SimpleEntry<Integer, Integer>> pairs;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<SimpleEntry<Integer, Integer>> getPairs() {
        return pairs;
    }

    /**
     * Value half of the first pair; throws NullPointerException if setPairs was never called and
     * IndexOutOfBoundsException when the list is empty.
     */
    public int getFirstValue() {
        return pairs.get(0).getValue();
    }

    public BuildingCategory getCategory() {
        return category;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLastTime(long time) {
        lastTime = time;
    }

    public int getId() {
        return id;
    }

    public long getDuration() {
        return duration;
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public long getElapsed() {
        return elapsed;
    }

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStage() {
        return stage;
    }

    public int getPriority() {
        return priority;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setPairs(ArrayList<SimpleEntry<Integer, Integer>> pairs) {
        this.pairs = pairs;
    }

    /**
     * Key half of the first pair, with the same null and empty-list failures as getFirstValue.
     */
    public int getFirstKey() {
        return pairs.get(0).getKey();
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getDelay() {
        return delay;
    }

    public long getInterval() {
        return interval;
    }

    public void setCategory(BuildingCategory category) {
        this.category = category;
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to it show through getIds.
     */
    public void setIds(ArrayList<Integer> list) {
        ids = list;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getCode() {
        return code;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}

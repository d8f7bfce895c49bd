/*
 * Holds one tech row of ten values that TechLoader sets in a fixed column order. The getters
 * return the stored values unchanged, and a field keeps Java's default of 0 or null until its
 * setter runs.
 */
package app.config.table;

public class Tech {
    private int id;
    private int order;
    private String name;
    private int requirement;
    private int cost;
    private int duration;
    private int level;
    private int tier;
    private int slot;
    private int reward;

    public void setName(String name) {
        this.name = name;
    }

    public int getRequirement() {
        return requirement;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setRequirement(int requirement) {
        this.requirement = requirement;
    }

    public int getLevel() {
        return level;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Receives column 9 of the row, so getOrder reflects table data rather than the row's position
     * in the table.
     */
    public void setOrder(int i) {
        this.order = i;
    }

    public int getDuration() {
        return duration;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getId() {
        return id;
    }

    public int getSlot() {
        return slot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setDuration(int min_duration) {
        this.duration = min_duration;
    }
}

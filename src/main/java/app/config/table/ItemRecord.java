/*
 * Plain holder for one item table row, filled by ItemRecordParser and read through getters.
 * expireTime and duration are longs, while the other numbers are ints; label is stored as the raw
 * cell text.
 */
package app.config.table;

public class ItemRecord {

    private int level;
    private int rank;
    private int cost;
    private String label;
    /**
     * Filled from a duration string converted by MathUtils2.parseDuration and widened to long,
     * unlike duration below, which comes from a plain long cell.
     */
    private long expireTime;
    private long duration;
    private int speed;
    private int power;
    private int range;
    private int slots;


    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getCost() {
        return cost;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getRank() {
        return rank;
    }


    public void setSlots(int slots) {
        this.slots = slots;
    }

    public int getSlots() {
        return slots;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getRange() {
        return range;
    }


    public int getPower() {
        return power;
    }

    public long getDuration() {
        return duration;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }


    public void setDuration(long duration) {
        this.duration = duration;
    }

}

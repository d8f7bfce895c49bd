/*
 * Holds one skill row set by SkillRecordParser and derives two display values from stored ints.
 */
package app.config.table;

import com.badlogic.gdx.utils.IntArray;

public class SkillRecord {

    private int id;
    private int maxLevel;
    private int rank;
    private int count;
    private int quality;
    private IntArray effectIds;
    private int power;
    private int speed;
    private int duration;

    public int getId() {
        return id;
    }

    /**
     * Formats power as hundredths with two decimals. For 1205 it gives 12, then "0" because 5 is
     * below 10, then 5, which makes "12.05"; 1250 gives "12.50". It expects power to be
     * non-negative.
     */
    public String getPrice() {
        return (power / 100) + "." + (power % 100 < 10 ? "0" : "") + (power % 100);
    }

    /**
     * Integer division by 3600 drops the remainder, so 7199 gives 1.
     */
    public int getDurationHours() {
        return duration / 3600;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setEffectIds(IntArray effectIds) {
        this.effectIds = effectIds;
    }

}

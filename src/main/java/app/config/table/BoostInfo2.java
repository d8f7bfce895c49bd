/*
 * Holds one boost row: power, duration and range as integers, plus a protobuf BoostType and a
 * local category. BoostInfoParser sets every field once and readers use the getters.
 */
package app.config.table;

import com.syvalia.protobuf.BoostType;

public class BoostInfo2 {
    private int power;
    private BoostType type;
    private BoostCategory category;
    private int duration;
    private int range;

    /**
     * Constant names are lowercase and matched exactly by BoostCategory.valueOf in
     * BoostInfoParser, so the table text must be military, explore or economic.
     */
    public static enum BoostCategory {
        military,
        explore,
        economic
    }

    public BoostType getType() {
        return type;
    }

    public void setPower(int i) {
        power = i;
    }

    public void setDuration(int i) {
        duration = i;
    }

    public int getPower() {
        return power;
    }

    public int getDuration() {
        return duration;
    }

    public void setType(BoostType t) {
        type = t;
    }

    public BoostCategory getCategory() {
        return category;
    }

    public int getRange() {
        return range;
    }

    public void setCategory(BoostCategory c) {
        category = c;
    }

    public void setRange(int i) {
        range = i;
    }
}

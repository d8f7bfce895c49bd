/*
 * Extends the shared BuildingInfo2 data with a level and an experience total, and the experience
 * is stored as a long.
 */
package app.config.table;

public class Hero extends BuildingInfo2 {
    private int level;
    private long experience;

    public void setExperience(long exp) {
        this.experience = exp;
    }

    public void setLevel(int level) {
        this.level = level;

    }

    public int getLevel() {
        return level;
    }

    public long getExperience() {
        return experience;
    }

}

/*
 * Holds one unit row: level, tier and combat numbers as integers, name, description, sound, model
 * and texture strings, and an IntArray of costs, all set by UnitInfoParser from twelve columns.
 * Setters store values without checks; readers use getName, getSpeed and getLevel.
 */
package app.config.table;

import com.badlogic.gdx.utils.IntArray;

public class UnitInfo {
    private int level;
    private String description;
    private String name;
    /**
     * Column 3, parsed by ConfigParseUtils.parseIntArray; the reference is stored as given.
     */
    private IntArray costs;
    private int capacity;
    private int speed;
    private int range;
    private int cooldown;
    private String sound;
    private String model;
    private String texture;
    private int tier;

    public String getName() {
        return name;
    }

    public int getSpeed() {
        return speed;
    }

    public int getLevel() {
        return level;
    }

    public void setModel(String s) {
        model = s;
    }

    public void setCapacity(int i) {
        capacity = i;
    }

    public void setLevel(int i) {
        level = i;
    }

    public void setCooldown(int i) {
        cooldown = i;
    }

    public void setName(String s) {
        name = s;
    }

    public void setRange(int i) {
        range = i;
    }

    public void setDescription(String s) {
        description = s;
    }

    public void setTier(int i) {
        tier = i;
    }

    public void setTexture(String s) {
        texture = s;
    }

    public void setCosts(IntArray n) {
        costs = n;
    }

    public void setSound(String s) {
        sound = s;
    }

    public void setSpeed(int i) {
        speed = i;
    }
}

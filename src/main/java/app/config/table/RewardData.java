/*
 * Holds one reward row: id, name, level, quality, power, speed, two integer lists, a tag, a long
 * time value and a texture name. The lists are stored by reference. Two getters return fields
 * under other names: getSceneId returns quality and getLowEndSceneId returns speed.
 */
package app.config.table;

import java.util.ArrayList;

public class RewardData {
    private int id;

    private String name;

    private int level;
    private int quality;
    private int power;
    private int speed;
    private ArrayList<Integer> rewards;
    private ArrayList<Integer> costs;
    private String tag;
    private long time;
    private String texture;

    public void setCosts(ArrayList<Integer> costs) {
        this.costs = costs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Integer> getRewards() {
        return rewards;
    }

    public int getPower() {
        return power;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setRewards(ArrayList<Integer> rewards) {
        this.rewards = rewards;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getTexture() {
        return texture;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getTime() {
        return time;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    /**
     * Returns quality, which RewardDataParser fills from column 3, so whatever that column holds
     * is also the scene id.
     */
    public int getSceneId() {
        return quality;
    }

    /**
     * Returns speed, which RewardDataParser fills from column 7.
     */
    public int getLowEndSceneId() {
        return speed;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

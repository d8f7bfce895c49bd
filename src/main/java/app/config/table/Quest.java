/*
 * Holds one quest row built by QuestLoader, including a list of id-to-amount reward pairs and a
 * list of target ids. The reward shortcut getters read only the first pair, so their result
 * depends on the order of keys in the reward column.
 */
package app.config.table;

import game.data.BuildingCategory2;
import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;

public class Quest {
    private int id;
    private int group;
    private int step;
    private String name;
    private int goal;
    private int count;
    private BuildingCategory2 type;
    /**
     * Null until setRewards runs; QuestLoader supplies a list on every parse, but that list can be
     * empty.
     */
    private ArrayList<SimpleEntry<Integer, Integer>> rewards;
    private ArrayList<Integer> targets;
    private int time;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the amount of the first reward pair, so the reward column {"101":3} gives 3; an
     * empty reward list makes get(0) throw IndexOutOfBoundsException.
     */
    public int getRewardValue() {
        return rewards.get(0).getValue();
    }

    public BuildingCategory2 getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public int getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Integer> getTargets() {
        return targets;
    }

    public int getCount() {
        return count;
    }

    public int getGroup() {
        return group;
    }

    public void setRewards(ArrayList<SimpleEntry<Integer, Integer>> rewards) {
        this.rewards = rewards;
    }

    public ArrayList<SimpleEntry<Integer, Integer>> getRewards() {
        return rewards;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTargetsValue(int target_amount) {
        this.step = target_amount;
    }

    public int getGoal() {
        return goal;
    }

    public void setGroup(int group_id) {
        this.group = group_id;
    }

    /**
     * Returns the key of the first reward pair, 101 for the column {"101":3}; an empty list throws
     * as in getRewardValue.
     */
    public int getRewardId() {
        return rewards.get(0).getKey();
    }

    public void setTargets(ArrayList<Integer> targets) {
        this.targets = targets;
    }

    public void setType(BuildingCategory2 type) {
        this.type = type;
    }

    public void setGoal(int reward_id) {
        this.goal = reward_id;
    }
}

/*
 * Extends ItemInfoBase with a title, a progress int, a reward count, a sort order and a list of
 * integer key/value conditions, stored as passed.
 */
package app.config.table;

import java.util.ArrayList;

import game.ui.statemachine.SimpleEntry;

public class TaskData extends ItemInfoBase{
    private String title;

    private int progress;

    /**
     * Kept by reference: getConditions returns this same list, so edits made through it change
     * this object.
     */
    private ArrayList<SimpleEntry<Integer, Integer>> conditions;

    private int rewardCount;
    private int sortOrder;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public ArrayList<SimpleEntry<Integer, Integer>> getConditions() {
        return conditions;
    }

    public int getProgress() {
        return progress;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setConditions(ArrayList<SimpleEntry<Integer, Integer>> conditions) {
        this.conditions = conditions;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }
}

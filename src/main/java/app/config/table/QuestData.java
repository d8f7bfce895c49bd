/*
 * Holds one quest row: its QuestType, twenty int values read by QuestDataParser, and an order
 * number the parser derives instead of reading from a column. Setters do no checking, and fields
 * not yet set stay at 0 or null.
 */
package app.config.table;

import com.syvalia.protobuf.QuestType;

public class QuestData {
    private int id;
    private QuestType type;         // 枚举类型
    private int level;
    private int requirement;
    private int rewardId;
    private int rewardCount;
    private int minLevel;
    private int target;
    private int progress;
    private int unlockId;
    private int stage;
    private int sub;
    private int maxValue;
    private int minValue;
    private int weight;
    private int score;
    private int extra;
    private int limit;
    private int cap;
    /**
     * Unlike the other fields this one is public, so code can change it directly without going
     * through setCount.
     */
    public int count;
    /**
     * Not a column: QuestDataParser sets it from the running QuestManager.activeCount, so
     * consecutive rows of the same QuestType share one value.
     */
    private int order;
    private int priority;

    // 设置器与获取器方法（完全对应字段命名）
    public void setType(QuestType type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setRequirement(int requirement) {
        this.requirement = requirement;
    }

    public QuestType getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setUnlockId(int unlockId) {
        this.unlockId = unlockId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSub(int sub) {
        this.sub = sub;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setCap(int cap) {
        this.cap = cap;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }

    public int getCount() {
        return count;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getPriority() {
        return priority;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getLevel() {
        return level;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

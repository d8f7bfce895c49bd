/*
 * Holds one quest row: thirteen columns read by QuestConfigParser plus an index that the parser
 * computes. The fields are plain, with accessors and no checks. Until a setter runs, each int
 * field stays 0 and type stays null.
 */
package app.config.table;

import com.syvalia.protobuf.QuestType;

public class QuestConfig
{
    private int id;
    /**
     * QuestConfigParser compares this with QuestManager.secondaryType to decide the index.
     */
    private QuestType type;
    private int goal;
    private int reward;
    private int tier;
    private int amount;
    private int points;
    private int extra;
    private int limit;
    private int bonus;
    /**
     * Not a table column: QuestConfigParser fills it from QuestManager.unusedCount, so consecutive
     * rows of one type share the same value.
     */
    private int index;
    private int level;
    private int group;
    /**
     * Read from the last column, 12, and kept apart from index, which depends on parse order
     * instead.
     */
    private int order;

    public void setType(QuestType type)
    {
        this.type = type;
    }

    public int getLimit()
    {
        return limit;
    }

    public int getReward()
    {
        return reward;
    }

    public int getExtra()
    {
        return extra;
    }

    public int getId()
    {
        return id;
    }

    public int getPoints()
    {
        return points;
    }

    public int getLevel()
    {
        return level;
    }

    public QuestType getType()
    {
        return type;
    }

    public int getOrder()
    {
        return order;
    }

    public int getAmount()
    {
        return amount;
    }

    public int getGoal()
    {
        return goal;
    }

    public int getTier()
    {
        return tier;
    }

    public int getGroup()
    {
        return group;
    }

    public void setTier(int tier)
    {
        this.tier = tier;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setGoal(int goal)
    {
        this.goal = goal;
    }

    public void setReward(int reward)
    {
        this.reward = reward;
    }

    public void setLimit(int limit)
    {
        this.limit = limit;
    }

    public void setAmount(int amount)
    {
        this.amount = amount;
    }

    public void setPoints(int points)
    {
        this.points = points;
    }

    public void setExtra(int extra)
    {
        this.extra = extra;
    }

    public void setBonus(int bonus)
    {
        this.bonus = bonus;
    }

    /**
     * QuestConfigParser calls this only after all columns are set, because the index depends on
     * the type just read.
     */
    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setGroup(int group)
    {
        this.group = group;
    }

    public void setOrder(int order)
    {
        this.order = order;
    }
}

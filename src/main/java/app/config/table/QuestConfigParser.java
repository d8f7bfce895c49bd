/*
 * Builds a QuestConfig from thirteen columns in a fixed order, then assigns a group index from
 * counters kept in QuestManager's static fields.
 */
package app.config.table;

import com.syvalia.protobuf.QuestType;


import game.data.QuestManager;

public class QuestConfigParser implements RowParser<QuestConfig>
{
    @Override
    public QuestConfig parse(String... parts)
    {
        QuestConfig ret = new QuestConfig();
        ret.setId(Integer.parseInt(parts[0]));
        ret.setType(QuestType.valueOf(parts[1]));
        ret.setGoal(Integer.parseInt(parts[2]));
        ret.setReward(Integer.parseInt(parts[3]));
        ret.setTier(Integer.parseInt(parts[4]));
        ret.setAmount(Integer.parseInt(parts[5]));
        ret.setPoints(Integer.parseInt(parts[6]));
        ret.setExtra(Integer.parseInt(parts[7]));
        ret.setLimit(Integer.parseInt(parts[8]));
        ret.setBonus(Integer.parseInt(parts[9]));
        ret.setLevel(Integer.parseInt(parts[10]));
        ret.setGroup(Integer.parseInt(parts[11]));
        ret.setOrder(Integer.parseInt(parts[12]));
        // each change of quest type starts a new index
        if (QuestManager.secondaryType != ret.getType())
        {
            QuestManager.secondaryType = ret.getType();
            QuestManager.unusedCount++;
        }
        ret.setIndex(QuestManager.unusedCount);
        return ret;
    }
}

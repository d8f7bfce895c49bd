/*
 * Turns a 21-column quest row into a QuestData, then gives it a group number through static
 * QuestManager fields shared by every parse call. Rows must be parsed in table order, because each
 * number depends on the row parsed before it.
 */
package app.config.table;

import com.syvalia.protobuf.QuestType;

import game.data.QuestManager;

public class QuestDataParser implements RowParser<QuestData>{
    @Override
    public QuestData parse(String... strings) {
        QuestData qd = new QuestData();
        qd.setId(Integer.parseInt(strings[0]));
        qd.setType(QuestType.valueOf(strings[1]));
        qd.setLevel(Integer.parseInt(strings[2]));
        qd.setRequirement(Integer.parseInt(strings[3]));
        qd.setRewardId(Integer.parseInt(strings[4]));
        qd.setRewardCount(Integer.parseInt(strings[5]));
        qd.setMinLevel(Integer.parseInt(strings[6]));
        qd.setTarget(Integer.parseInt(strings[7]));
        qd.setProgress(Integer.parseInt(strings[8]));
        qd.setUnlockId(Integer.parseInt(strings[9]));
        qd.setStage(Integer.parseInt(strings[10]));
        qd.setSub(Integer.parseInt(strings[11]));
        qd.setMaxValue(Integer.parseInt(strings[12]));
        qd.setMinValue(Integer.parseInt(strings[13]));
        qd.setWeight(Integer.parseInt(strings[14]));
        qd.setScore(Integer.parseInt(strings[15]));
        qd.setExtra(Integer.parseInt(strings[16]));
        qd.setLimit(Integer.parseInt(strings[17]));
        qd.setCap(Integer.parseInt(strings[18]));
        qd.setCount(Integer.parseInt(strings[19]));
        qd.setPriority(Integer.parseInt(strings[20]));

        // A new group starts whenever the type differs from the previous row's: with activeCount
        // at 0 and primaryType not yet A, the types A, A, B, A get orders 1, 1, 2, 3.
        if (QuestManager.primaryType != qd.getType()){
            QuestManager.primaryType = qd.getType();
            QuestManager.activeCount++;
        }
        qd.setOrder(QuestManager.activeCount);

        return qd;
    }
}

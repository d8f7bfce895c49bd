/*
 * Sends quest actions through RequestSender under the "QuestApis" tag, all of them going through
 * sendQuestWithCallback with an optional Runnable. Every request sets its type and the
 * is_timed_quest, is_achievement and is_personal flags. Some methods also change local quest state
 * straight after sending, without waiting for a reply, and reward collection logs a tracking
 * event.
 */
package app.game.api;

import app.city.GameSync;
import game.data.VipTitleCache;
import app.support.EventTracker;
import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.QuestActionRequest;
import com.syvalia.protobuf.QuestActionRequest.QuestActionRequestType;

public class QuestApi {
    /**
     * The daily chest request is always personal, non-timed and non-achievement.
     */
    public void openDailyQuestChest(Runnable callback) {
        sendQuestWithCallback(new QuestActionRequest.Builder().type(QuestActionRequestType.openDailyQuestChest).is_timed_quest(Boolean.valueOf(false)).is_achievement(Boolean.valueOf(false)).is_personal(Boolean.valueOf(true)).build(), callback);
    }

    public void refreshAllQuests(Runnable callback) {
        sendQuestWithCallback(new QuestActionRequest.Builder().type(QuestActionRequestType.refreshAllQuests).is_timed_quest(Boolean.valueOf(false)).is_achievement(Boolean.valueOf(false)).is_personal(Boolean.valueOf(true)).build(), callback);
        // The local refresh is postponed as soon as the request is sent, whatever the reply turns
        // out to be.
        GameSync.questState.postponeRefresh();
    }

    public void refreshAllQuestsWithDiamond(boolean timedQuest, boolean isPersonal, Runnable callback) {
        sendQuestWithCallback(new QuestActionRequest.Builder().type(QuestActionRequestType.refreshAllQuestsWithDiamond).is_timed_quest(Boolean.valueOf(timedQuest)).is_achievement(Boolean.valueOf(false)).is_personal(Boolean.valueOf(isPersonal)).build(), callback);
    }

    public void startQuest(int positionId) {
        // Always sent as timed and non-personal, with no callback. The local start uses the enabled
        // flag of the current VIP level, so VipTitleCache must have an item for that level.
        sendQuest(new QuestActionRequest.Builder().type(QuestActionRequestType.startQuest).positionId(positionId).is_timed_quest(Boolean.valueOf(true)).is_achievement(Boolean.valueOf(false)).is_personal(Boolean.valueOf(false)).build());
        GameSync.questState.startTimedQuest(positionId, VipTitleCache.getItem(GameSync.vipState.getVipTitle()).isEnabled());
    }

    public void changeQuest(boolean timedQuest, boolean isPersonal, int positionId, Runnable callback) {
        sendQuestWithCallback(new QuestActionRequest.Builder().type(QuestActionRequestType.changeQuest).positionId(positionId).is_timed_quest(Boolean.valueOf(timedQuest)).is_personal(Boolean.valueOf(isPersonal)).is_achievement(Boolean.valueOf(false)).build(), callback);
    }

    /**
     * Goes through collectRewards with isAchievement true and positionId and taskId both 0.
     */
    public void collectAchievementReward(int achivementId) {
        collectRewards(false, false, true, 0, achivementId, 0, null);
        EventTracker.trackTask("achievement", achivementId);
    }

    /**
     * Overload that passes a null callback.
     */
    public void collectQuestReward(boolean timedQuest, boolean isPersonal, int positionid, int taskId) {
        collectQuestReward(timedQuest, isPersonal, positionid, taskId, null);
    }

    public void collectQuestReward(boolean timedQuest, boolean isPersonal, int positionid, int taskId, Runnable callback) {
        collectRewards(timedQuest, isPersonal, false, positionid, 0, taskId, callback);
        // The tracking label depends only on isPersonal: true logs "daily" and false logs "time",
        // so a non-timed, non-personal quest still logs "time".
        if (isPersonal) {
            EventTracker.trackTask("daily", taskId);
        } else {
            EventTracker.trackTask("time", taskId);
        }
    }

    /**
     * Single path for all reward collection: callers fill in the id that applies and pass 0 for
     * the rest. taskId is never put in the request; only the callers use it, for tracking.
     */
    private void collectRewards(boolean timedQuest, boolean isPersonal, boolean isAchievement, int positionId, int achivementId, int taskId, Runnable callback) {
        sendQuestWithCallback(new QuestActionRequest.Builder().type(QuestActionRequestType.collectRewards).positionId(positionId).is_timed_quest(Boolean.valueOf(timedQuest)).is_achievement(Boolean.valueOf(isAchievement)).achievementId(achivementId).is_personal(Boolean.valueOf(isPersonal)).build(), callback);
        // Local quest state is marked complete right after sending, before any reply.
        GameSync.questState.completeQuest(timedQuest, isPersonal, isAchievement, positionId, achivementId);
    }

    /**
     * Called only by startQuest, and it passes a null Runnable.
     */
    private void sendQuest(QuestActionRequest qar) {
        sendQuestWithCallback(qar, null);
    }

    private void sendQuestWithCallback(QuestActionRequest qar, Runnable callback) {
        RequestSender.send("QuestApis", new Msg.Builder().questActionRequest(qar).build(), callback);
    }
}

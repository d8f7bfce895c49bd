/*
 * Holds quest configuration tables and reads live quest progress from GameSync.questState.
 * addQuest fills questsById and keeps each questsByType list sorted by order, and clearQuests
 * empties both maps. The counting and lookup methods combine these tables with the achievement
 * sets and the personal, guild and timed quest lists. Reward text is assembled in shared
 * StringBuilder arrays that showRewardText clears before each use.
 */
package game.data;

import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.QuestConfig;
import app.config.table.QuestData;
import app.config.table.ShopData;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.support.TextFormatter;

import com.badlogic.gdx.utils.StringBuilder;
import com.syvalia.protobuf.BoostType;
import com.syvalia.protobuf.FractalProgressQuest;
import com.syvalia.protobuf.QuestReward;
import com.syvalia.protobuf.QuestType;
import com.syvalia.protobuf.TimeProgressQuest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class QuestManager {

  /**
   * Read by getQuest.
   */
  public static HashMap<Integer, QuestData> stageDefinitions = new HashMap<>(128);
  public static HashMap<Integer, ShopData> progressDefinitions = new HashMap<>(128);
  /**
   * Each list is kept in ascending order by addQuest.
   */
  public static HashMap<QuestType, ArrayList<QuestConfig>> questsByType = new HashMap<>(128);
  public static HashMap<Integer, QuestConfig> questsById = new HashMap<>(128);

  /**
   * resetFlags sets these three flags and rewardsPending back to false.
   */
  public static boolean fractalUnlocked = false;
  public static boolean timeUnlocked = false;
  public static boolean bonusUnlocked = false;

  public static boolean rewardsPending = false;

  /**
   * resetFlags clears these three flags but leaves allCompleted unchanged.
   */
  public static boolean fractalCompleted = false;
  public static boolean timeCompleted = false;
  public static boolean bonusCompleted = false;
  public static boolean allCompleted = false;

  /**
   * resetFlags sets these ids to -1.
   */
  public static int fractalQuestId;
  public static int timeQuestId;
  public static int bonusQuestId;

  public static int activeCount;
  public static int unusedCount;

  public static QuestType primaryType;
  public static QuestType secondaryType;

  /**
   * Four builders each, matching the four lines showRewardMessage can format; showRewardText
   * clears and refills them on every call.
   */
  private static StringBuilder[] rewardLines =
      new StringBuilder[] {
        new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder()
      };
  private static StringBuilder[] rewardBonusLines =
      new StringBuilder[] {
        new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder()
      };

  /**
   * A repeated id replaces the entry in questsById, but the old object stays in its type list.
   */
  public static void addQuest(QuestConfig quest) {
    questsById.put(quest.getId(), quest);
    QuestType type = quest.getType();
    ArrayList<QuestConfig> list = questsByType.get(type);
    if (list == null) {
      list = new ArrayList<>(16);
      questsByType.put(type, list);
    }

    // Scans from the end for the last quest with a lower order and inserts right after it. With
    // orders [1, 3, 3], adding 3 or 2 lands at index 1, adding 4 at index 3, and adding 0 at index
    // 0 because no lower order is found.
    int insertIndex = 0;
    for (int i = list.size() - 1; i >= 0; i--) {
      if (list.get(i).getOrder() < quest.getOrder()) {
        insertIndex = i + 1;
        break;
      }
    }
    list.add(insertIndex, quest);
  }

  public static CharSequence getQuestCountText(int which, int count) {
    // Message id is which + 820, so which 1 reads message 821.
    return Messages.formatMessage(which + 821 - 1, count);
  }

  /**
   * Counts personal quests whose count has reached their target.
   */
  public static int countCompletedProgressQuests() {
    ArrayList<FractalProgressQuest> list = GameSync.questState.getPersonalQuestDoing();
    int size = list.size();
    int completed = 0;
    for (int i = 0; i < size; i++) {
      FractalProgressQuest quest = list.get(i);
      if (quest.count.intValue() >= quest.target.intValue()) {
        completed++;
      }
    }
    return completed;
  }

  public static QuestData getQuest(int id) {
    return stageDefinitions.get(id);
  }

  public static CharSequence getQuestTypeName(int type) {
    // Types 1 to 4 map to messages 1253 to 1256; any other type falls back to type 1's text.
    switch (type) {
      case 1:
        return Messages.getMessage(1253);
      case 2:
        return Messages.getMessage(1254);
      case 3:
        return Messages.getMessage(1255);
      case 4:
        return Messages.getMessage(1256);
      default:
        return Messages.getMessage(1253);
    }
  }

  /**
   * In each type list, takes the first quest, in order, that is in neither achievement set. Across
   * types it keeps the one with the lowest order, and on ties the first one found in HashMap
   * iteration order wins. Returns -1 when every quest is in one of the sets.
   */
  public static int findFirstUnfinishedId() {
    HashSet<Integer> activeQuests = GameSync.questState.getCollectedAchievements();
    HashSet<Integer> claimedQuests = GameSync.questState.getUncollectedAchievements();

    int resultId = -1;
    int minOrder = Integer.MAX_VALUE;

    for (Map.Entry<QuestType, ArrayList<QuestConfig>> entry : questsByType.entrySet()) {
      ArrayList<QuestConfig> quests = entry.getValue();
      int size = quests.size();
      for (int i = 0; i < size; i++) {
        int id = quests.get(i).getId();
        if (!activeQuests.contains(id) && !claimedQuests.contains(id)) {
          QuestConfig quest = findQuest(id);
          if (minOrder > quest.getOrder()) {
            minOrder = quest.getOrder();
            resultId = id;
          }
          break;
        }
      }
    }

    return resultId;
  }

  /**
   * Sum of four counters: personal and guild progress quests at target, uncollected achievements,
   * and finished timed quests.
   */
  public static int countAllCompleted() {
    return countCompletedProgressQuests()
        + countFractalCompleted()
        + countRewardReady()
        + countTimeCompleted();
  }

  public static void resetFlags() {
    fractalUnlocked = false;
    timeUnlocked = false;
    bonusUnlocked = false;
    rewardsPending = false;

    fractalQuestId = -1;
    timeQuestId = -1;
    bonusQuestId = -1;

    fractalCompleted = false;
    timeCompleted = false;
    bonusCompleted = false;
  }

  public static void clearQuests() {
    questsById.clear();
    questsByType.clear();
  }

  /**
   * True only when no achievement quest is left unfinished and no personal quest is below its
   * target.
   */
  public static boolean isAllDone() {
    int firstId = findFirstUnfinishedId();
    int bonusId = findUnfinishedId();
    return firstId == -1 && bonusId == -1;
  }

  public static CharSequence getTimeQuestTitle(int which) {
    // Message id is which + 890.
    return Messages.getMessage(which + 891 - 1);
  }

  /**
   * When the current VIP title is enabled, every timed quest counts as complete. Otherwise only
   * started quests count, once start plus total time is at or before synced time; start 1000 with
   * total 300 counts from synced time 1300.
   */
  public static int countTimeCompleted() {
    int completed = 0;
    if (VipTitleCache.isCurrentTitleEnabled()) {
      return GameSync.questState.getTimedQuestDoing().size();
    }

    ArrayList<TimeProgressQuest> list = GameSync.questState.getTimedQuestDoing();
    int size = list.size();

    for (int i = 0; i < size; i++) {
      TimeProgressQuest quest = list.get(i);
      if (quest.started && quest.startTime + quest.totalTime <= GameSync.getSyncedTime()) {
        completed++;
      }
    }
    return completed;
  }

  public static int countFractalCompleted() {
    ArrayList<FractalProgressQuest> list = GameSync.questState.getGuildQuestDoing();
    int size = list.size();
    int completed = 0;
    for (int i = 0; i < size; i++) {
      FractalProgressQuest quest = list.get(i);
      if (quest.count.intValue() >= quest.target.intValue()) {
        completed++;
      }
    }
    return completed;
  }

  /**
   * Tiers 1 to 4 map to messages 2583 to 2586; any other tier, including 0, reads 2587.
   */
  public static CharSequence getTierName(int tier) {
    if (tier == 1) {
      return Messages.getMessage(2583);
    }
    if (tier == 2) {
      return Messages.getMessage(2584);
    }
    if (tier == 3) {
      return Messages.getMessage(2585);
    }
    if (tier == 4) {
      return Messages.getMessage(2586);
    }
    return Messages.getMessage(2587);
  }

  /**
   * Returns the id of the first personal quest still below its target, or -1.
   */
  public static int findUnfinishedId() {
    ArrayList<FractalProgressQuest> list = GameSync.questState.getPersonalQuestDoing();
    int size = list.size();
    for (int i = 0; i < size; i++) {
      FractalProgressQuest quest = list.get(i);
      if (quest.count.intValue() < quest.target.intValue()) {
        return quest.id;
      }
    }
    return -1;
  }

  public static QuestConfig findQuest(int id) {
    return questsById.get(id);
  }

  /**
   * Uses the same message base as getTimeQuestTitle, with count passed as the argument.
   */
  public static CharSequence getCountText(int which, int count) {
    return Messages.formatMessage(which + 891 - 1, count);
  }

  public static int countRewardReady() {
    return GameSync.questState.getUncollectedAchievements().size();
  }

  /**
   * True when the id is in either achievement set.
   */
  public static boolean isQuestDone(int id) {
    HashSet<Integer> activeQuests = GameSync.questState.getCollectedAchievements();
    HashSet<Integer> claimedQuests = GameSync.questState.getUncollectedAchievements();
    return activeQuests.contains(id) || claimedQuests.contains(id);
  }

  /**
   * Each type keeps only the last amount seen: two Food rewards of 50 and then 30 give food 30.
   * Types without a case are ignored.
   */
  public static void applyRewards(List<QuestReward> rewards) {
    int size = rewards.size();
    long food = 0L;
    long wood = 0L;
    long stone = 0L;
    long iron = 0L;
    long gold = 0L;
    long exp = 0L;
    for (int i = 0; i < size; i++) {
      QuestReward reward = rewards.get(i);
      switch (reward.type) {
        case Food:
          food = reward.amount;
          break;
        case Wood:
          wood = reward.amount;
          break;
        case Stone:
          stone = reward.amount;
          break;
        case Iron:
          iron = reward.amount;
          break;
        case Gold:
          gold = reward.amount;
          break;
        case exp:
          exp = reward.amount;
      }
    }
    showRewardText(food, wood, stone, iron, gold, exp);
  }

  /**
   * Logs food, wood, stone and iron as one message of up to four lines, then gold and exp as a
   * second message of up to two lines. Amounts of zero or less are skipped and later amounts move
   * up a slot; a group with nothing to show logs no message.
   */
  public static void showRewardText(
      long food, long wood, long stone, long iron, long gold, long exp) {
    for (int i = 0, c = rewardLines.length; i < c; i++) {
      rewardLines[i].setLength(0);
    }
    for (int i = 0, c = rewardBonusLines.length; i < c; i++) {
      rewardBonusLines[i].setLength(0);
    }

    int index = 0;

    if (food > 0L) {
      CharSequence text = Messages.formatMessage(2488, TextFormatter.formatAbbreviatedPrecise(food));
      rewardLines[0].append(text);
      index = 1;
    }

    if (wood > 0L) {
      CharSequence text =
          Messages.formatMessage(2489, TextFormatter.formatAbbreviatedPrecise(wood));
      rewardLines[index].append(text);
      index++;
    }

    if (stone > 0L) {
      CharSequence text =
          Messages.formatMessage(2490, TextFormatter.formatAbbreviatedPrecise(stone));
      rewardLines[index].append(text);
      index++;
    }

    if (iron > 0L) {
      CharSequence text = Messages.formatMessage(2491, TextFormatter.formatAbbreviatedPrecise(iron));
      rewardLines[index].append(text);
      index++;
    }

    showRewardMessage(index, rewardLines);

    index = 0;
    if (gold > 0L) {
      CharSequence text = Messages.formatMessage(2492, TextFormatter.formatAbbreviatedPrecise(gold));
      rewardBonusLines[0].append(text);
      index = 1;
    }
    if (exp > 0L) {
      CharSequence text;
      // Exp is scaled by the hero XP boost percent, with integer division: boost 25 and exp 200
      // give 125 * 200 / 100 = 250.
      long bonus = 100L + GameSync.boostState.getTotalBoost(BoostType.hero_xp_per);
      text = Messages.formatMessage(2493, TextFormatter.formatAbbreviatedPrecise(bonus * exp / 100L));
      rewardBonusLines[index].append(text);
      index++;
    }
    showRewardMessage(index, rewardBonusLines);
  }

  /**
   * Chooses template 2494 to 2497 by line count 1 to 4; a count of 0 or more than 4 logs nothing.
   */
  private static void showRewardMessage(int count, StringBuilder[] builders) {
    CharSequence message = null;
    if (count == 1) {
      message = Messages.formatMessage(2494, builders[0]);
    } else if (count == 2) {
      message = Messages.formatMessage(2495, builders[0], builders[1]);
    } else if (count == 3) {
      message = Messages.formatMessage(2496, builders[0], builders[1], builders[2]);
    } else if (count == 4) {
      message = Messages.formatMessage(2497, builders[0], builders[1], builders[2], builders[3]);
    }

    if (message != null) {
      MessageLog.showMessage(message, GameConfig.COLOR_GRASS_GREEN);
    }
  }
}

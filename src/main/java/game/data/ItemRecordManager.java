/*
 * Stores RewardConfig entries by id. For one entry, showCounts tallies how often each reward id
 * appears in its reward list and logs one green line per distinct reward with its count and item
 * name. The counts map is shared and rebuilt on every showCounts call.
 */
package game.data;

import app.config.table.RewardConfig;
import app.guild.ui.MessageLog;
import app.i18n.Messages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;

public class ItemRecordManager {

  private static IntMap<RewardConfig> items = new IntMap<>(16);
  private static IntMap<Integer> counts = new IntMap<>(8);

  public static void clear() {
    items.clear();
  }

  private static RewardConfig getItem(int id) {
    return items.get(id);
  }

  public static void register(RewardConfig item) {
    items.put(item.getId(), item);
  }

  /**
   * The id must already be registered, because the item from getItem is used without a null check.
   */
  public static void showCounts(int id) {
    RewardConfig item = getItem(id);
    IntArray rewardIds = item.getRewards();

    // 重用 counts Map，清空后重新填充
    counts.clear();

    // 统计每个奖励ID的出现次数
    int size = rewardIds.size;
    for (int i = 0; i < size; i++) {
      int rewardId = rewardIds.get(i);
      // For a reward list [5, 5, 7], reward 5 ends with count 2 and reward 7 with count 1.
      int currentCount = 1;

      // 检查是否已存在该奖励ID
      if (counts.containsKey(rewardId)) {
        currentCount = counts.get(rewardId) + 1;
      }

      counts.put(rewardId, currentCount);
    }

    // 显示所有奖励统计信息
    for (IntMap.Entry<Integer> entry : counts.entries()) {
      CharSequence name = ItemRegistry.getItemName(ItemRegistry.getItem(entry.key));
      // Message 2385 takes the count and the item name as its arguments.
      MessageLog.showMessage(Messages.formatMessage(2385, entry.value, name), Color.GREEN);
    }
  }
}

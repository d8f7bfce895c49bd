/*
 * Turns pending guild, achievement and reward events from the synced game state into on-screen
 * MessageLog lines and spreads them out over time. Each update call runs six show methods in a
 * fixed order. Each method first moves newly reported items from GameSync state into its own
 * static queue, then shows at most one message, or one reward batch, if at least 500 ms have
 * passed since lastNotifyTime. Because that timestamp is shared, a message shown by an earlier
 * method makes the later ones wait, but they still collect their new items, so none are lost while
 * throttled.
 */
package app.support;

import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.QuestConfig;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import game.army.units.BattleUtils;
import game.data.GuildText;
import game.data.ItemRegistry;
import game.data.QuestManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.IntArray;
import com.syvalia.protobuf.GuildJoinNotification;
import com.syvalia.protobuf.GuildPromotionNotification;
import com.syvalia.protobuf.RandomRewardsResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class NotificationQueue {

	/**
	 * Epoch time in ms of the last shown message. Every show method compares against it, and
	 * delayNotifications may set it into the future.
	 */
	public static long lastNotifyTime = 0L;
	/**
	 * Achievement quest ids waiting to be shown, taken from the front one at a time whenever the
	 * throttle allows.
	 */
	public static ArrayList<Integer> pendingIds = new ArrayList<Integer>(4);
	public static LinkedList<GuildJoinNotification> guildJoinQueue = new LinkedList<GuildJoinNotification>();
	public static LinkedList<GuildPromotionNotification> guildPromotionQueue = new LinkedList<GuildPromotionNotification>();
	public static LinkedList<RandomRewardsResult> rewardQueue = new LinkedList<RandomRewardsResult>();
	/**
	 * Runs parallel to rewardQueue: each entry counts how many of the next queued rewards came
	 * from one takeRandomRewards call, so a batch is shown together.
	 */
	public static IntArray rewardBatchSizes = new IntArray(4);
	
	/**
	 * Holds back all notifications for the next five seconds.
	 */
	public static void delayNotifications() {
		// A message needs now minus this value to reach 500 ms, so with the 5000 ms offset
		// messages resume 5500 ms after this call.
		lastNotifyTime = System.currentTimeMillis() + 5000L;
	}
	private static void showSiegeStartNotice() {
		// rate limit 2 notifications per second
		if (System.currentTimeMillis() - lastNotifyTime < 500L) {
			return;
		}
		// The throttle is checked before the flag is consumed, so the flag stays set until a
		// message can actually be shown.
		if (GameSync.guildState.consumeDisbandFlag()) {
			MessageLog.showMessage(Messages.getMessage(2390), Color.RED);
			lastNotifyTime = System.currentTimeMillis();
		}
	}
	private static void showPromotionNotices () {
		if (GameSync.guildState.isPromotionPending()) {
			ArrayList<GuildPromotionNotification> notifications = GameSync.guildState.takePromotionNotifications();
			for (int i = 0, j = notifications.size(); i < j; i++) {
				guildPromotionQueue.add(notifications.get(i));
			}
		}
		// rate limit 2 notifications per second
		if (System.currentTimeMillis() - lastNotifyTime < 500L) {
			return;
		}
		// Only the oldest queued promotion is shown per call, and the rest wait for later slots.
		if (guildPromotionQueue.size() > 0) {
			GuildPromotionNotification notification = guildPromotionQueue.removeFirst();
			// UpOrDown picks message 2391 when true and 2392 when false. Both fill in the actor,
			// the member and the guild title text.
			if (notification.UpOrDown) {
				MessageLog.showMessage(Messages.formatMessage(2391, notification.byWho, notification.name,
						GuildText.getGuildTitleText(notification.title)), Color.GREEN);
			} else {
				MessageLog.showMessage(Messages.formatMessage(2392, notification.byWho, notification.name,
						GuildText.getGuildTitleText(notification.title)), Color.GREEN);
			}
			lastNotifyTime = System.currentTimeMillis();
		}
	}
	// display guild join notices
	private static void showGuildJoinNotices() {
		if (GameSync.guildState.isJoinPending()) {
			ArrayList<GuildJoinNotification> notifications = GameSync.guildState.takeJoinNotifications();
			for (int i = 0, j = notifications.size(); i < j; i++) {
				guildJoinQueue.add(notifications.get(i));
			}
		}
		// rate limit 2 notifications per second
		if (System.currentTimeMillis() - lastNotifyTime < 500L) {
			return;
		}
		if (guildJoinQueue.size() > 0) {
			GuildJoinNotification notification = guildJoinQueue.removeFirst();
			// When byWho is set, message 2388 names who acted, and the member's name becomes "You"
			// when it equals the current user's name. Without byWho, message 2387 gives only the
			// member and the guild.
			if (notification.byWho != null) {
				if (GameSync.userState.name.equals(notification.name)) {
					MessageLog.showMessage(Messages.formatMessage(2388, "You", notification.guildname, notification.byWho), Color.GREEN);
				} else {
					MessageLog.showMessage(Messages.formatMessage(2388, notification.name, notification.guildname, notification.byWho), Color.GREEN);
				}
			} else {
				MessageLog.showMessage(Messages.formatMessage(2387, notification.name, notification.guildname), Color.GREEN);
			}
			lastNotifyTime = System.currentTimeMillis();
		}
	}
	private static void showSiegeEndNotice() {
		// rate limit 2 notifications per second
		if (System.currentTimeMillis() - lastNotifyTime < 500L) {
			return;
		}
		if (GameSync.guildState.consumeKickedFlag()) {
			MessageLog.showMessage(Messages.getMessage(2389), Color.RED);
			lastNotifyTime = System.currentTimeMillis();
		}
	}
	private static void showAchievementNotices() {
		if (GameSync.questState.hasNewAchievements()) {
			// The set's iteration order decides the order in which a batch of achievements is
			// queued.
			HashSet<Integer> completedQuests = GameSync.questState.drainNewAchievements();
			pendingIds.addAll(completedQuests);
		}
		// rate limit 2 notifications per second
		if (System.currentTimeMillis() - lastNotifyTime < 500L) {
			return;
		}
		if (!pendingIds.isEmpty()) {
			// remove(0) takes the front element by index, because the argument is an int.
			QuestConfig quest = QuestManager.findQuest(pendingIds.remove(0));
			int questType = quest.getType().getValue();
			CharSequence source;
			// Types 1 and 2 both show count text built from the goal, type 3 shows a time-quest
			// title, and any other type shows an empty string.
			if (questType == 1) {
				source = QuestManager.getCountText(quest.getId(), quest.getGoal());
			} else if (questType == 2) {
				source = QuestManager.getCountText(quest.getId(), quest.getGoal());
			} else if (questType == 3) {
				source = QuestManager.getTimeQuestTitle(quest.getId());
			} else {
				source = "";
			}
			MessageLog.showMessage(Messages.formatMessage(2386, source), Color.GREEN);
			lastNotifyTime = System.currentTimeMillis();
		}
	}
	private static void showRewardNotices() {
		List<RandomRewardsResult> msg = GameSync.itemState.takeRandomRewards();
		// Null means no new rewards. An empty list still records a batch of size zero, which later
		// takes one slot and shows nothing.
		if (msg != null) {
			rewardBatchSizes.add(msg.size());
			for (int i = 0, j = msg.size(); i < j; i++) {
				RandomRewardsResult result = msg.get(i);
				rewardQueue.add(result);
			}
		}
		// rate limit 2 notifications per second
		if (System.currentTimeMillis() - lastNotifyTime < 500L) {
			return;
		}
		if (rewardBatchSizes.size > 0) {
			int batchSize = rewardBatchSizes.removeIndex(0);
			// A whole batch is shown in one call with no 500 ms gap between its own messages, so a
			// batch of 3 adds three lines at once.
			for (int i = 0; i < batchSize; i++) {
				if (rewardQueue.size() > 0) {
					RandomRewardsResult result = rewardQueue.removeFirst();
					// The checks run in the order diamond, army, experience, item. isExp is a
					// Boolean that may be null, so it is tested for null before it is unboxed.
					if (result.isDiamond) {
						CharSequence name = Messages.getMessage(1419);
						MessageLog.showMessage(Messages.formatMessage(2385, result.amount, name), GameConfig.COLOR_GRASS_GREEN);
					} else if (result.isArmy) {
						CharSequence armyName = BattleUtils.getUnitName(true, result.id);
						MessageLog.showMessage(Messages.formatMessage(2373, result.amount, armyName), Color.GREEN);
					} else if (result.isExp != null && result.isExp == true) {
						MessageLog.showMessage(Messages.formatMessage(2666, result.amount), Color.GREEN);
					} else {
						CharSequence name = ItemRegistry.getItemName(ItemRegistry.getItem(result.id));
						MessageLog.showMessage(Messages.formatMessage(2385, result.amount, name), Color.GREEN);
					}
					lastNotifyTime = System.currentTimeMillis();
				}
			}
		}
	}
	/**
	 * The call order sets priority: achievements get the free slot before guild joins, and so on
	 * down to rewards.
	 */
	public static void update(float dt) {
		showAchievementNotices();
		showGuildJoinNotices();
		showSiegeEndNotice();
		showSiegeStartNotice();
		showPromotionNotices();
		showRewardNotices();
	}

}

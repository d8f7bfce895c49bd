/*
 * Stores login gift progress and a thirty-day monthly diamond reward, loaded from LoginGiftInfo,
 * and works out claimability from day numbers in the player's timezone.
 */
package app.city;

import com.syvalia.protobuf.ItemInfo;
import com.syvalia.protobuf.LoginGiftInfo;

import java.util.List;

public class LoginGift {
	private List<ItemInfo> itemInfo;
	private int lastClaimed = 0;
	private int lastAvailable = 0;
	private int timezone;
	private long monthlyDiamondBeginTime = 0;
	/**
	 * -1 means no day is claimed, so day 0 can be claimed.
	 */
	private int lastDayClaimedMonthlyDiamond = -1;

	public void load(LoginGiftInfo info) {
		itemInfo = info.itemInfo;
		lastClaimed = info.lastClaimed;
		lastAvailable = info.lastAvailable;
		timezone = info.timezone;
		if (info.monthlyDiamondBeginTime != null)
			monthlyDiamondBeginTime = info.monthlyDiamondBeginTime;
		if (info.lastDayClaimedMonthlyDiamond != null)
			lastDayClaimedMonthlyDiamond = info.lastDayClaimedMonthlyDiamond;
	}

	public void completeMonthlyDiamond() {
		lastDayClaimedMonthlyDiamond = 30;
	}

	public List<ItemInfo> getItemInfo() {
		return itemInfo;
	}

	public int getLastAvailable() {
		return lastAvailable;
	}

	public int getLastClaimed() {
		return lastClaimed;
	}

	public long getMonthlyDiamondTimeLeft() {
		// Thirty days in milliseconds minus the time elapsed; this turns negative once the period
		// has passed.
		return 3600L * 24L * 30L * 1000L - (GameSync.getSyncedTime() - monthlyDiamondBeginTime);
	}

	public int getTimezone() {
		return timezone;
	}

	public boolean isMonthlyDiamondAvailable() {
		if (monthlyDiamondBeginTime == 0)
			return false;
		if (lastDayClaimedMonthlyDiamond >= 30)
			return false;
		// Timezone is an hour offset applied before flooring to day numbers, so both days break at
		// local midnight.
		int todayStart = (int) ((monthlyDiamondBeginTime + 1000L * 3600L * (long) timezone) / (1000L * 3600L * 24L)); //floors down
		int dayNow = (int) ((GameSync.getSyncedTime() + 1000L * 3600L * (long) timezone) / (1000L * 3600L * 24L)); //floors down
		int dayGift = dayNow - todayStart;
		// Available only for a day after the last claim and before day 30, e.g. begin day 100, now
		// 103, last claimed 2 gives day 3, which is available.
		if (dayGift <= lastDayClaimedMonthlyDiamond || dayGift >= 30)
			return false;
		return true;
	}

	public void claimDay() {
		lastClaimed = lastAvailable;
	}
}

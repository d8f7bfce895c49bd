/*
 * Caches the player's VIP event and the times of the last cheap buy, daily prize and VIP training,
 * all measured on the GameSync clock. The title is the event's own while its duration runs, and
 * knight otherwise. The prize and training cooldowns end at the next local midnight after the last
 * claim, using the timezone from loginGiftState. The mark methods stamp the current time to
 * restart those timers locally.
 */
package app.city;

import com.syvalia.protobuf.VipEvent;
import com.syvalia.protobuf.VipInfo;
import com.syvalia.protobuf.VipTitle;

public class VipStatus {
    private VipEvent vipEvent;
    private long lastCheapBuyTime;
    private long lastVipPrizeTime;
    private long lastVipTrainTime;

    public void setFromVipInfo(VipInfo vip) {
        this.vipEvent = vip.vipEvent;
        this.lastCheapBuyTime = vip.lastCheapBuyTime;
        this.lastVipPrizeTime = vip.lastVipPrizeTime;

        this.lastVipTrainTime = vip.lastVipTrainTime;
    }

    public long getLastCheapBuyTime() {
        return this.lastCheapBuyTime;
    }

    public VipTitle getVipTitle() {
        if (this.vipEvent == null) {
            return VipTitle.knight;
        }
        // Remaining time is duration minus the time elapsed since begin; zero or less means the
        // event has expired.
        long rt = this.vipEvent.totalTime - (GameSync.getSyncedTime() - this.vipEvent.beginTime);
        if (rt > 0L) {
            return this.vipEvent.title;
        }
        return VipTitle.knight;
    }

    // Time until the next day boundary in the given timezone after the last claim
    public long getPrizeCooldown() {
        // The timezone is in hours, so +8 gives 28,800,000 ms.
        long offset = GameSync.loginGiftState.getTimezone() * 3600000;
        // Shifts to local time, divides into whole days and takes the next day: with offset 0, a
        // claim at 90,000,000 ms falls on day 1, so the result is day 2, or 172,800,000 ms.
        long nexttime = (this.lastVipPrizeTime + offset) / 3600L / 1000L / 24L + 1L;
        nexttime = nexttime * 3600L * 1000L * 24L;

        // Shifts back from local time so the result compares with the synced clock.
        nexttime -= offset;
        return nexttime - GameSync.getSyncedTime();
    }

    /**
     * Same next-midnight rule as getPrizeCooldown, applied to the last training time.
     */
    public long getTrainCooldown() {
        long offset = GameSync.loginGiftState.getTimezone() * 3600000;
        long nexttime = (this.lastVipTrainTime + offset) / 3600L / 1000L / 24L + 1L;
        nexttime = nexttime * 3600L * 1000L * 24L;

        nexttime -= offset;
        return nexttime - GameSync.getSyncedTime();
    }

    public boolean isPrizeReady() {
        // Strictly below zero, so the exact midnight moment still counts as cooling down.
        return getPrizeCooldown() < 0L;
    }

    public boolean isTrainReady() {
        return getTrainCooldown() < 0L;
    }

    public void markCheapBought() {
        this.lastCheapBuyTime = GameSync.getSyncedTime();
    }

    /**
     * Stamped locally with the synced clock; a later setFromVipInfo replaces it with the server's
     * value.
     */
    public void markPrizeClaimed() {
        this.lastVipPrizeTime = GameSync.getSyncedTime();
    }

    public void markTrained() {
        this.lastVipTrainTime = GameSync.getSyncedTime();
    }

    public VipEvent getVipEvent() {
        return this.vipEvent;
    }

    public void setVipEvent(VipEvent ve) {
        this.vipEvent = ve;
    }
}

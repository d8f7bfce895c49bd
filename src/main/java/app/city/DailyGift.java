/*
 * Holds the client's view of the daily gift and checks availability against the synced clock;
 * update replaces every field and resets claimed, and markClaimed moves availability forward
 * locally.
 */
package app.city;

import com.syvalia.protobuf.DailyGiftInfo;

import java.util.List;

public class DailyGift {
    private int stage;
    private List<Integer> rewards;
    private long availableTimestamp;
    private long totalMilliseconds;
    private boolean claimed;

    public void update(DailyGiftInfo dailyGiftInfo) {
        stage = dailyGiftInfo.stage;
        rewards = dailyGiftInfo.rewards;
        availableTimestamp = dailyGiftInfo.available_timestamp;
        // A missing total_milliseconds defaults to 30000.
        totalMilliseconds = dailyGiftInfo.total_milliseconds == null ? 30000 : dailyGiftInfo.total_milliseconds;
        claimed = false;
    }

    public List<Integer> getRewards() {
        return rewards;
    }

    public long getTotalMilliseconds() {
        return totalMilliseconds;
    }

    public boolean isAvailable() {
        return availableTimestamp < GameSync.getSyncedTime();
    }

    public boolean isClaimed() {
        return claimed;
    }

    public void markClaimed() {
        claimed = true;
        // After a claim, the gift becomes available again 1,800,000 ms (30 minutes) later, until
        // the next update overwrites this.
        availableTimestamp = GameSync.getSyncedTime() + 1800000;
    }

    public long getAvailableTimestamp() {
        return availableTimestamp;
    }
}

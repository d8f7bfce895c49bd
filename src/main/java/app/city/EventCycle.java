/*
 * Each method repeats the same walk. It adds 30 minutes to the synced time and takes the result
 * modulo the cycle length, which is getTotalLevel minutes. It then steps through the entries,
 * subtracting each entry's getDefense minutes, until the remainder falls inside one. The three
 * methods differ only in what they report about that entry.
 */
package app.city;

import app.config.table.SkillInfo;
import game.data.ItemRepository;

public class EventCycle {
    // The entries of ItemRepository run one after another in a repeating cycle,
    // shifted by 30 minutes against the synced server time.
    public int getCurrentWaveLevel() {
        final long baseTime = GameSync.getSyncedTime();
        // A getTotalLevel of zero makes the modulo below throw ArithmeticException.
        final long totalWaveTime = 60L * 1000L * ItemRepository.getTotalLevel();
        final long offset = baseTime + 30L * 60L * 1000L;
        final long timeThroughSession = offset % totalWaveTime;

        SkillInfo found = null;

        long remaining = timeThroughSession;
        // Example: entries of 10 and 20 minutes, 25 minutes into the cycle. The first entry's 10
        // minutes are subtracted; 15 is below 20, so the second entry is found with 15 minutes
        // elapsed.
        for (int i = 0; i < ItemRepository.getItems().size(); i++) {
            found = (SkillInfo) ItemRepository.getItems().get(i);

            long levelDuration = 60L * 1000L * found.getDefense();
            if (remaining < levelDuration) {
                break;
            }
            remaining -= levelDuration;
        }

        return found.getAmount();
    }

    public long getRemainingWaveTime() {
        final long baseTime = GameSync.getSyncedTime();
        final long totalWaveTime = 60L * 1000L * ItemRepository.getTotalLevel();
        final long offset = baseTime + 30L * 60L * 1000L;
        final long timeThroughSession = offset % totalWaveTime;

        SkillInfo found = null;

        long remaining = timeThroughSession;
        for (int i = 0; i < ItemRepository.getItems().size(); i++) {
            found = (SkillInfo) ItemRepository.getItems().get(i);

            long levelDuration = 60L * 1000L * found.getDefense();
            if (remaining < levelDuration) {
                break;
            }
            remaining -= levelDuration;
        }

        long trueDuration = 60L * 1000L * found.getDefense();
        // In the example, 20 minus 15 gives 5 minutes left in the current entry.
        return trueDuration - remaining;
    }

    public long getNextEventCountdown() {
        final long baseTime = GameSync.getSyncedTime();
        final long totalWaveTime = 60L * 1000L * ItemRepository.getTotalLevel();
        final long offset = baseTime + 30L * 60L * 1000L;
        final long timeThroughSession = offset % totalWaveTime;

        SkillInfo found = null;

        long remaining = timeThroughSession;
        for (int i = 0; i < ItemRepository.getItems().size(); i++) {
            found = (SkillInfo) ItemRepository.getItems().get(i);

            long levelDuration = 60L * 1000L * found.getDefense();
            if (remaining < levelDuration) {
                break;
            }
            remaining -= levelDuration;
        }

        // Within an entry's first 10 minutes, returns the time until its 10-minute mark. Otherwise
        // returns the time until 10 minutes past its end: in the example, 5 + 10 = 15 minutes.
        if (remaining < 10L * 60L * 1000L) {
            return 10L * 60L * 1000L - remaining;
        }

        long trueDuration = 60L * 1000L * found.getDefense();
        return trueDuration - remaining + 10L * 60L * 1000L;
    }

}

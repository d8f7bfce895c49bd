/*
 * Keeps static counters for the level being played: total kills, headshots, kills per item id and
 * elapsed time. recordKill updates the kill counters, advanceTime adds frame time once startTimer
 * has been called, and resetStats sets everything back to zero and stops the timer.
 */
package app.level;

import com.badlogic.gdx.utils.IntIntMap;

public class LevelStats {
    private static int totalKills;
    private static int headshots;
    private static float elapsedTime;
    private static IntIntMap killsById = new IntIntMap(16);
    /**
     * startTimer sets this to true, and advanceTime only adds time while it is true, so the clock
     * runs only after startTimer.
     */
    private static boolean paused = false;

    public static void recordKill(int itemId, boolean headshot) {
        totalKills++;
        if (headshot) {
            headshots++;
        }

        // A missing id reads as 0, so the first kill of an id stores 1.
        int currentKills = killsById.get(itemId, 0);
        killsById.put(itemId, currentKills + 1);
    }

    public static int getTotalKills() {
        return totalKills;
    }

    public static float getElapsedTime() {
        return elapsedTime;
    }

    public static int getElapsedSeconds() {
        // Casting truncates, so 12.9 seconds reads as 12.
        return (int) elapsedTime;
    }

    public static void resetStats() {
        totalKills = 0;
        headshots = 0;
        elapsedTime = 0.0F;
        killsById.clear();
        paused = false;
    }

    public static void startTimer() {
        paused = true;
    }

    public static void advanceTime(float delta) {
        if (paused) {
            elapsedTime += delta;
        }
    }

    public static int getHeadshotCount() {
        return headshots;
    }

    public static int getKillCountFor(int itemId) {
        return killsById.get(itemId, 0);
    }
}

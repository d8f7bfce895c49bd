/*
 * Computes time left until the next week boundary on the synced clock.
 */
package app.city;

public class WeekTimer {
	private static long weekLength = 7L*24L*60L*60L*1000L; //7 days

	public static long getTimeToNextWeek() {
		long time = GameSync.getSyncedTime();
		// Boundaries are multiples of a week from clock zero; exactly on one gives a full week.
		return weekLength - (time - (time / weekLength) * weekLength);
	}
}

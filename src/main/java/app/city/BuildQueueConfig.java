/*
 * Holds one mutable static setting: the maximum number of build queue slots, starting at 8.
 */
package app.city;

public class BuildQueueConfig {
	public static int maxSlots = 8;
}

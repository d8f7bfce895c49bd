/*
 * Gives the default zone's raw UTC offset in whole hours, ignoring daylight saving.
 */
package app.support;

import java.util.Calendar;

public class TimeZoneOffset {

	public static int getTimeZoneOffsetHours() {
		return Calendar.getInstance().getTimeZone().getRawOffset() / (1000 * 60 * 60);
	}

}

/*
 * Formats numbers, durations and timestamps into text for display, and keeps static buffers so
 * that formatting allocates little. Nearly every method clears the one shared StringBuilder,
 * writes into it and returns it. A result therefore stays valid only until the next call to any of
 * these methods, and callers must copy it before the next call if they need to keep it. The two
 * time-ago methods each keep their own calendar, formatter, buffer and field position.
 * formatTimeAgoAlt writes into its own StringBuffer, so its result survives calls to the other
 * methods.
 */
package app.support;

import app.city.GameSync;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.LongArray;
import com.badlogic.gdx.utils.StringBuilder;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TextFormatter {

	/**
	 * The single output buffer returned by most methods, which is overwritten on each call.
	 */
	private static StringBuilder sharedBuilder = new StringBuilder(64);
	/**
	 * Scratch lists for the grouping methods. They hold digits in reverse order, with -1 marking a
	 * comma.
	 */
	private static LongArray longDigits = new LongArray();
	private static IntArray intDigits = new IntArray();
	/**
	 * Prints up to two decimals and drops trailing zeros, so 2.5f becomes "2.5" and 2.0f becomes
	 * "2".
	 */
	private static DecimalFormat decimalFormat = new DecimalFormat("#.##");
	/**
	 * The calendar, formatter, buffer, position and date used by formatTimeAgo to print absolute
	 * times as dd/MM/yyyy HH:mm.
	 */
	private static Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	private static StringBuffer stringBuffer = new StringBuffer();
	private static FieldPosition fieldPosition = new FieldPosition(0);
	private static Date date = new Date();
	/**
	 * A separate set of the same objects for formatTimeAgoAlt, so the two time-ago methods do not
	 * overwrite each other's buffer.
	 */
	private static Calendar timeCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	private static StringBuffer timeBuffer = new StringBuffer();
	private static FieldPosition timePosition = new FieldPosition(0);
	private static Date timeDate = new Date();
	/**
	 * No method here writes to this builder or to spareBuilder. They are only handed out by the
	 * getters at the end.
	 */
	private static StringBuilder outputBuilder = new StringBuilder();
	private static StringBuilder spareBuilder = new StringBuilder();

	/**
	 * For example, (3, 10) gives "3/10".
	 */
	public static StringBuilder formatRatio(long value, long max) {
		sharedBuilder.setLength(0);
		sharedBuilder.append(value).append('/').append(max);
		return sharedBuilder;
	}

	public static StringBuilder formatDifference(long a, long b) {
		// The difference is taken as seconds, so (100, 40) gives 60, which formats as "00:01:00".
		return formatSeconds(a - b);
	}
	
	/**
	 * Returns the shared builder emptied, for callers that want to append their own text to it.
	 */
	public static StringBuilder clearedBuilder() {
		sharedBuilder.setLength(0);
		return sharedBuilder;
	}

	/**
	 * Positive values get a '+', so 5 gives "+5", -5 gives "-5" and 0 gives "0".
	 */
	public static StringBuilder formatSignedInt(int value) {
		sharedBuilder.setLength(0);
		if (value > 0) {
			sharedBuilder.append('+').append(value);
		} else if (value < 0){
			sharedBuilder.append(value);
		} else {
			sharedBuilder.append(0);
		}
		return sharedBuilder;
	}
	
	public static StringBuilder formatMultiplier(int value) {
		sharedBuilder.setLength(0);
		sharedBuilder.append('x').append(value);
		return sharedBuilder;
	}
	
	public static StringBuilder formatInt(int value) {
		sharedBuilder.setLength(0);
		sharedBuilder.append(value);
		return sharedBuilder;
	}

	public static StringBuilder formatSignedLong(long value) {
		sharedBuilder.setLength(0);
		if (value > 0) {
			sharedBuilder.append('+').append(value);
		} else if (value < 0){
			sharedBuilder.append(value);
		} else {
			sharedBuilder.append(0);
		}
		return sharedBuilder;
	}
	
	/**
	 * Adds a sign and thousands commas, so 1234567 gives "+1,234,567". Values between -999 and 999
	 * skip grouping, so 999 gives "+999", -5 gives "-5" and 0 gives "0".
	 */
	public static StringBuilder formatSignedGrouped(long value) {
		longDigits.clear();
		sharedBuilder.setLength(0);
		if (value < 1000L && value > -1000L) {
			if (value > 0) {
				sharedBuilder.append('+');
			}
			return sharedBuilder.append(value);
		}
		if (value < 0) {
			value = 0 - value;
			sharedBuilder.append('-');
		} else {
			sharedBuilder.append('+');
		}
		// digits are collected in reverse; -1 marks a thousands separator
		for (int count = 0; value != 0; value = value / 10L, count++) {
			// After every three digits a -1 is stored before the next digit. For 1234567 the list
			// becomes 7,6,5,-1,4,3,2,-1,1, and the loop below reads it backwards.
			if (count >= 3) {
				if (value != 0) {
					longDigits.add(-1L);
				}
				count = 0;
			}
			longDigits.add(value % 10L);
		}
		for (int i = longDigits.size - 1; i >= 0; i--) {
			final long item = longDigits.get(i);
			if (item == -1L) {
				sharedBuilder.append(',');
			} else {
				sharedBuilder.append(item);
			}
		}
		return sharedBuilder;
	}
	
	/**
	 * Zero prints as a bare "0" with no percent sign, while 5 gives "+5%" and -5 gives "-5%".
	 */
	public static StringBuilder formatSignedPercent(long value) {
		sharedBuilder.setLength(0);
		if (value > 0) {
			sharedBuilder.append('+').append(value).append('%');
		} else if (value < 0){
			sharedBuilder.append(value).append('%');
		} else {
			sharedBuilder.append(0);
		}
		return sharedBuilder;
	}

	public static StringBuilder formatSeconds(long value) {
		return formatDuration(value);
	}
	
	/**
	 * value is an epoch time in ms, compared with the synced time. An age over 86400 s, or one in
	 * the future, prints as an absolute date. Otherwise 5400 s gives "1h 30m ago", 7200 s gives
	 * "2h 0m ago" and anything under 60 s gives "less than 1m ago".
	 */
	public static StringBuilder formatTimeAgo(long value) {
		long secondsAgo = (GameSync.getSyncedTime() - value) / 1000L;
		if (secondsAgo > (24L * 60L * 60L) || secondsAgo < 0) {
			stringBuffer.setLength(0);
			fieldPosition.setBeginIndex(0);
			fieldPosition.setEndIndex(0);
			utcCalendar.setTimeInMillis(value);
			date.setTime(utcCalendar.getTimeInMillis());
			dateFormat.format(date, stringBuffer, fieldPosition);
			sharedBuilder.setLength(0);
			// The characters are copied one by one from the StringBuffer into the shared builder
			// so that this branch returns the same builder type as the other.
			final int length = stringBuffer.length();
			for (int i = 0; i < length; i++) {
				sharedBuilder.append(stringBuffer.charAt(i));
			}
			return sharedBuilder;
		} else {
			sharedBuilder.setLength(0);
			long hoursAgo = secondsAgo / (60L * 60L);
			long minutesAgo = (secondsAgo - (hoursAgo * 60L * 60L)) / (60L);
			if (hoursAgo > 0L) {
				sharedBuilder.append(hoursAgo).append("h ");
			}
			if (hoursAgo == 0L && minutesAgo == 0L) {
				sharedBuilder.append("less than 1m ago");
			} else {
				sharedBuilder.append(minutesAgo).append("m ago");
			}
			return sharedBuilder;
		}
	}
	
	/**
	 * Splits seconds into days, hours, minutes and seconds, padding each of the last three to two
	 * digits. For example, 90061 gives 1 day with 3661 s left, so the result is "1d 01:01:01",
	 * while 3725 gives "01:02:05". The day part appears only when it is non-zero.
	 */
	public static StringBuilder formatDuration(long seconds) {
		int days = (int) (seconds / (24L * 60L * 60L));
		seconds = seconds - (days * 24 * 60 * 60);
		int hours = (int) (seconds / (60L * 60L));
		seconds = seconds - hours * 60L * 60L;
		int minutes = (int) (seconds) / 60;
		seconds = (int) (seconds - (minutes * 60));
		sharedBuilder.setLength(0);
		if (days != 0) {
			sharedBuilder.append(days);
			sharedBuilder.append("d ");
			if (hours >= 10L) {
				sharedBuilder.append(hours);
			} else {
				sharedBuilder.append("0").append(hours);
			}
			if (minutes >= 10L) {
				sharedBuilder.append(':').append(minutes);
			} else {
				sharedBuilder.append(":").append("0").append(minutes);
			}
			if (seconds >= 10L) {
				sharedBuilder.append(':').append(seconds);
			} else {
				sharedBuilder.append(":").append("0").append(seconds);
			}
		} else {
			if (hours >= 10L) {
				sharedBuilder.append(hours);
			} else {
				sharedBuilder.append("0").append(hours);
			}
			if (minutes >= 10L) {
				sharedBuilder.append(':').append(minutes);
			} else {
				sharedBuilder.append(":").append("0").append(minutes);
			}
			if (seconds >= 10L) {
				sharedBuilder.append(':').append(seconds);
			} else {
				sharedBuilder.append(":").append("0").append(seconds);
			}
		}
		return sharedBuilder;
	}

	public static StringBuilder formatMultiplierLong(long value) {
		sharedBuilder.setLength(0);
		sharedBuilder.append('x').append(value);
		return sharedBuilder;
	}
	
	public static StringBuilder formatLong(long value) {
		sharedBuilder.setLength(0);
		sharedBuilder.append(value);
		return sharedBuilder;
	}
	
	public static StringBuilder formatSlashLong(long value) {
		sharedBuilder.setLength(0);
		sharedBuilder.append('/').append(value);
		return sharedBuilder;
	}
	
	/**
	 * Zero prints as a bare "0" without a percent sign.
	 */
	public static StringBuilder formatPercent(int value) {
		sharedBuilder.setLength(0);
		if (value != 0) {
			sharedBuilder.append(value).append('%');
		} else {
			sharedBuilder.append(0);
		}
		return sharedBuilder;
	}
	
	public static StringBuilder formatFraction(int value, int max) {
		sharedBuilder.setLength(0);
		sharedBuilder.append(value).append('/').append(max);
		return sharedBuilder;
	}

	/**
	 * Chooses the largest unit among B, M and K and keeps at most one decimal digit, truncating
	 * it. For example, 1,250,000 gives remainder 125, hundreds 2 and tens 5, so the result is
	 * "1.2M". Likewise 1,050,000 gives hundreds 0 and prints "1M", and 999 prints as it is.
	 */
	public static StringBuilder formatAbbreviated(long value) {
		String suffix = null;
		long divisor = 1000L;
		sharedBuilder.setLength(0);
		if (value == 0) {
			return sharedBuilder.append(0);
		}
		if (value < 0) {
			sharedBuilder.append('-');
			value = 0 - value;
		}
		// K keeps the default divisor of 1000, which is why only B and M set one.
		if (value >= 1000000000L) {
			suffix = "B";
			divisor = 1000000000L;
		} else if (value >= 1000000L) {
			suffix = "M";
			divisor = 1000000L;
		} else if (value >= 1000L) {
			suffix = "K";
		}
		if (suffix == null) {
			return sharedBuilder.append(value);
		}
		if (value % divisor == 0) {
			sharedBuilder.append(value / divisor).append(suffix);
		} else {
			final long remainder = 100l * value / divisor;
			final long hundreds = (remainder / 10l) % 10l;
			final long tens = remainder % 10l;
			// Both branches give the same text when hundreds is non-zero, so tens never appears in
			// this method's output.
			if (tens == 0 || hundreds == 0) {
				if (hundreds == 0) {
					sharedBuilder.append(value / divisor).append(suffix);
				} else {
					sharedBuilder.append(value / divisor).append('.').append(hundreds).append(suffix);
				}
			} else {
				sharedBuilder.append(value / divisor).append('.').append(hundreds).append(suffix);
			}
		}
		return sharedBuilder;
	}

	public static StringBuilder formatLongPercent(long value) {
		sharedBuilder.setLength(0);
		if (value != 0) {
			sharedBuilder.append(value).append('%');
		} else {
			sharedBuilder.append(0);
		}
		return sharedBuilder;
	}
	
	/**
	 * Groups an int the same way as formatGroupedLong, so -12345 gives "-12,345" and 999 gives
	 * "999".
	 */
	public static StringBuilder formatGroupedInt(int value) {
		intDigits.clear();
		sharedBuilder.setLength(0);
		if (value < 1000 && value > -1000) {
			return sharedBuilder.append(value);
		}
		if (value < 0) {
			value = 0 - value;
			sharedBuilder.append('-');
		}
		// digits are collected in reverse; -1 marks a thousands separator
		for (int count = 0; value != 0; value = value / 10, count++) {
			if (count >= 3) {
				if (value != 0) {
					intDigits.add(-1);
				}
				count = 0;
			}
			intDigits.add(value % 10);
		}
		for (int i = intDigits.size - 1; i >= 0; i--) {
			final long item = intDigits.get(i);
			if (item == -1L) {
				sharedBuilder.append(',');
			} else {
				sharedBuilder.append(item);
			}
		}
		return sharedBuilder;
	}

	/**
	 * Like formatAbbreviated, but it keeps a second decimal digit when that digit is non-zero. For
	 * example, 1,250,000 gives "1.25M", 1,050,000 gives "1.05M", 1,205,000 gives "1.2M" and
	 * 1,005,000 gives "1M".
	 */
	public static StringBuilder formatAbbreviatedPrecise(long value) {
		String suffix = null;
		long divisor = 1000L;
		sharedBuilder.setLength(0);
		if (value == 0) {
			return sharedBuilder.append(0);
		}
		if (value < 0) {
			sharedBuilder.append('-');
			value = 0 - value;
		}
		if (value >= 1000000000L) {
			suffix = "B";
			divisor = 1000000000L;
		} else if (value >= 1000000L) {
			suffix = "M";
			divisor = 1000000L;
		} else if (value >= 1000L) {
			suffix = "K";
		}
		if (suffix == null) {
			return sharedBuilder.append(value);
		}
		if (value % divisor == 0) {
			sharedBuilder.append(value / divisor).append(suffix);
		} else {
			final long remainder = 100l * value / divisor;
			final long hundreds = (remainder / 10l) % 10l;
			final long tens = remainder % 10l;
			if (tens == 0) {
				if (hundreds == 0) {
					sharedBuilder.append(value / divisor).append(suffix);
				} else {
					sharedBuilder.append(value / divisor).append('.').append(hundreds).append(suffix);
				}
			} else {
				sharedBuilder.append(value / divisor).append('.').append(hundreds).append(tens).append(suffix);
			}
		}
		return sharedBuilder;
	}
	
	/**
	 * Unlike formatSignedInt, zero gets a plus sign here and prints as "+0".
	 */
	public static StringBuilder formatPlusInt(int value) {
		sharedBuilder.setLength(0);
		if (value < 0 ) {
			sharedBuilder.append(value);
		} else {
			sharedBuilder.append('+').append(value);
		}
		return sharedBuilder;
	}

	/**
	 * Adds thousands commas with a sign only for negatives, so 1234567 gives "1,234,567".
	 */
	public static StringBuilder formatGroupedLong(long value) {
		longDigits.clear();
		sharedBuilder.setLength(0);
		if (value < 1000L && value > -1000L) {
			return sharedBuilder.append(value);
		}
		if (value < 0) {
			value = 0 - value;
			sharedBuilder.append('-');
		}
		// digits are collected in reverse; -1 marks a thousands separator
		for (int count = 0; value != 0; value = value / 10L, count++) {
			if (count >= 3) {
				if (value != 0) {
					longDigits.add(-1L);
				}
				count = 0;
			}
			longDigits.add(value % 10L);
		}
		for (int i = longDigits.size - 1; i >= 0; i--) {
			final long item = longDigits.get(i);
			if (item == -1L) {
				sharedBuilder.append(',');
			} else {
				sharedBuilder.append(item);
			}
		}
		return sharedBuilder;
	}

	/**
	 * Non-negative values get a '+', so 2.5f gives "+2.5" and 0 gives "+0".
	 */
	public static StringBuilder formatSignedFloat(float value) {
		sharedBuilder.setLength(0);
		if (value < 0) {
			sharedBuilder.append(decimalFormat.format(value));
		} else {
			sharedBuilder.append('+').append(decimalFormat.format(value));
		}
		return sharedBuilder;
	}
	
	/**
	 * Follows the same rules as formatTimeAgo, but returns its own StringBuffer and not the shared
	 * builder. The buffer and field position are reset at the start, so the date branch can pass
	 * them straight to format.
	 */
	public static StringBuffer formatTimeAgoAlt(long value) {
		timeBuffer.setLength(0);
		timePosition.setBeginIndex(0);
		timePosition.setEndIndex(0);
		long secondsAgo = (GameSync.getSyncedTime() - value) / 1000L;
		if (secondsAgo > (24L * 60L * 60L) || secondsAgo < 0) {
			timeCalendar.setTimeInMillis(value);
			timeDate.setTime(timeCalendar.getTimeInMillis());
			return timeFormat.format(timeDate, timeBuffer, timePosition);
		} else {
			long hoursAgo = secondsAgo / (60L * 60L);
			long minutesAgo = (secondsAgo - (hoursAgo * 60L * 60L)) / (60L);
			if (hoursAgo > 0L) {
				timeBuffer.append(hoursAgo).append("h ");
			}
			if (hoursAgo == 0L && minutesAgo == 0L) {
				timeBuffer.append("less than 1m ago");
			} else {
				timeBuffer.append(minutesAgo).append("m ago");
			}
			return timeBuffer;
		}
	}

	/**
	 * Hands out a builder that none of the methods here write to, so callers can use it as a
	 * scratch buffer separate from the shared one.
	 */
	public static StringBuilder getSpareBuilder() {
		return spareBuilder;
	}

	public static StringBuilder getOutputBuilder() {
		return outputBuilder;
	}
}

/*
 * Maps indices 0 to 7 to the consecutive localized messages 2980 to 2987, so index 3 gives message
 * 2983.
 */
package app.support;

import app.i18n.Messages;

public class IndexLabels {

	public static CharSequence labelForIndex(int index) {
		switch (index) {
		case 0:
			return Messages.getMessage(2980);
		case 1:
			return Messages.getMessage(2981);
		case 2:
			return Messages.getMessage(2982);
		case 3:
			return Messages.getMessage(2983);
		case 4:
			return Messages.getMessage(2984);
		case 5:
			return Messages.getMessage(2985);
		case 6:
			return Messages.getMessage(2986);
		case 7:
			return Messages.getMessage(2987);
		// A negative index or one above 7 returns the literal "error" instead of throwing.
		default:
			return "error";
		}
	}
}

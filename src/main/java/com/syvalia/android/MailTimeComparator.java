/*
 * Orders mails by timeStamp, with the newest first.
 */
package com.syvalia.android;

import com.syvalia.protobuf.Mail;

import java.util.Comparator;

class MailTimeComparator implements Comparator<Mail> {
	final MailLoadTask owner;

	MailTimeComparator(MailLoadTask owner) {
		this.owner = owner;
	}

	public int compare(Mail lhs, Mail rhs) {
		// Example: lhs 200 and rhs 100 give 100, which returns -1, so lhs sorts first. Equal
		// stamps return 0.
		long result = lhs.timeStamp - rhs.timeStamp;
		if (result <= 0) {
			if (result >= 0) {
				return 0;
			}
			return 1;
		}
		return -1;
	}
}

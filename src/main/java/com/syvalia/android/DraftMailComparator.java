/*
 * Orders Mail items newest first by timeStamp.
 */
package com.syvalia.android;

import com.syvalia.protobuf.Mail;

import java.util.Comparator;

class DraftMailComparator implements Comparator<Mail> {
  final MailLoadTask owner;

  DraftMailComparator(MailLoadTask owner) {
    this.owner = owner;
  }

  @Override
  public int compare(Mail s1, Mail s2) {
    // A larger timestamp sorts earlier: s1 at 200 and s2 at 100 give diff 100, so -1 puts s1
    // ahead.
    long diff = s1.timeStamp - s2.timeStamp;
    if (diff > 0L) {
      return -1;
    } else if (diff < 0L) {
      return 1;
    } else {
      return 0;
    }
  }
}

/*
 * Orders mails by timeStamp, newest first. A larger stamp sorts earlier, so 200 comes before 100.
 * Equal stamps compare as 0, and the stable Collections.sort then keeps their existing order.
 */
package com.syvalia.android;

import com.syvalia.protobuf.Mail;

import java.util.Comparator;

class MailTimeComparator2 implements Comparator<Mail> {
    final MailListUpdateTask sorter;

    MailTimeComparator2(MailListUpdateTask task) {
        this.sorter = task;
    }

    @Override
    public int compare(Mail mail1, Mail mail2) {
        long diff = mail1.timeStamp - mail2.timeStamp;
        if (diff > 0) {
            return -1;
        }
        if (diff < 0) {
            return 1;
        }
        return 0;
    }
}

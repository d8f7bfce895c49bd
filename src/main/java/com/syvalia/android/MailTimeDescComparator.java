/*
 * Orders report mails newest first by timeStamp: stamps 200 and 100 give a diff of 100, so the
 * first returns -1 and sorts earlier; equal stamps give 0.
 */
package com.syvalia.android;

import com.syvalia.protobuf.Mail;

import java.util.Comparator;

class MailTimeDescComparator implements Comparator<Mail> {

   final MailListUpdateRunnable owner;

   MailTimeDescComparator(com.syvalia.android.MailListUpdateRunnable mailListUpdateRunnable) {
      this.owner = mailListUpdateRunnable;
   }

   @Override
   public int compare(Mail m1, Mail m2) {
      long diff = m1.timeStamp - m2.timeStamp;
      return diff > 0 ? -1 : (diff < 0 ? 1 : 0);
   }

}

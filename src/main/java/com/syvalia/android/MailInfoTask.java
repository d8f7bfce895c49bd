/*
 * Runnable posted on the UI thread by MailInfoCallback with the successful response; its run reads
 * the response's mailInfo.
 */
package com.syvalia.android;

import com.syvalia.protobuf.MailInfo;
import com.syvalia.protobuf.MailResponse;

class MailInfoTask implements Runnable {
	final MailInfoCallback owner;
	final MailResponse response;

	MailInfoTask(MailInfoCallback owner, MailResponse response) {
		this.owner = owner;
		this.response = response;
	}

	public void run() {
		@SuppressWarnings("unused")
		MailInfo mailInfo = this.response.mailInfo;
	}
}

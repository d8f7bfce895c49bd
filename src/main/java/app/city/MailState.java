/*
 * Mail counts loaded from MailInfo, along with public flags for mail settings and loading state
 * that other code sets directly.
 */
package app.city;

import com.syvalia.protobuf.MailInfo;

public class MailState {
	public boolean mailSoundEnabled = true;
	public boolean mailPushEnabled = true;
	public boolean mailBadgeEnabled = true;
	public boolean mailAutoReadEnabled = true;
	public long normalMailCount;
	public long reportMailCount;
	public boolean reportDeleted;
	public boolean normalDeleted;
	public boolean starredLoading;
	public boolean sentLoading;

	public void load(MailInfo info) {
		normalMailCount = info.normalMailCount;
		reportMailCount = info.reportMailCount;
	}
}

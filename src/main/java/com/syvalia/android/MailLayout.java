/*
 * Implements the in-game mail panel as a RelativeLayout that switches among four mail lists
 * (inbox, reports, starred, sent), a compose form and a single-mail reader. After inflation,
 * onFinishInflate finds each child view and attaches listener objects that are handed this layout
 * and call back into it. setMailLayoutState is the central switch: it sets tab, content and button
 * visibility, hands one of the four cached lists to the shared MailAdapter and, when the matching
 * GameSync.mailState flag is set, clears that list's pending count and posts a loader to the
 * libGDX thread. The state and previousState fields are read by the adapter, setStarred and
 * setVisibility, so the order in which they change matters.
 */
package com.syvalia.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.syvalia.protobuf.Mail;
import com.syvalia.protobuf.Mail.MailType;
import com.syvalia.protobuf.MailRequest.MailLoadType;
import com.syvalia.zombie.R;

import app.city.GameSync;
import app.game.api.GameApis;
import app.support.TextFormatter;
import game.data.TextLookup;
import app.i18n.Messages;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class MailLayout extends RelativeLayout {

	/**
	 * Used only by formatTime to turn a timestamp into a Date; the text itself comes from
	 * dateFormat, which applies its own time zone.
	 */
	Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
	/**
	 * Day/month/year and 24-hour hours:minutes with Locale.US digits, used in the quoted header of
	 * a reply.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
	/**
	 * List footer that holds the load-more button; each list state shows it only while that list's
	 * pending count is nonzero.
	 */
	View footerView;
	/**
	 * The first four values are list tabs that share normalContent; compose and read_one hide the
	 * tabs and replace the list with their own content.
	 */
	public enum MailLayoutState {
		inbox, reports, starred, sent, read_one, compose
	}

	/**
	 * Starts on reports; because previousState is null until the first switch, the first
	 * setVisibility(VISIBLE) re-applies this state.
	 */
	MailLayoutState state = MailLayoutState.reports;
	/**
	 * Set to the state being left at the end of setMailLayoutState, so while the reader is open it
	 * names the list the mail came from.
	 */
	MailLayoutState previousState = null;

	public MailLayoutState getMailLayoutState() {
		return this.state;
	}

	private TextView loadingText;
	private TextView emptyText;

	// Title
	private TextView titleText;
	private Button backButton;
	private Button closeButton;

	// Tab row
	private TextView inboxCount;
	private TextView reportCount;
	private TextView inboxCountSelected;
	private TextView reportCountSelected;
	private TextView inboxTabSelected;
	private TextView inboxTab;
	private TextView reportTabSelected;
	private TextView reportTab;
	private TextView starredTabSelected;
	private TextView starredTab;
	private TextView sentTabSelected;
	private TextView sentTab;
	private TextView writeButton;

	// Normal content
	private RelativeLayout normalContent;
	RelativeLayout operationGroup;
	Button selectAllUncheckedButton;
	Button selectAllButton;
	private Button deleteButton;
	private Button markButton;
	private ImageButton cancelButton;
	ListView mailListView;
	MailAdapter adapter;
	private Button loadMoreButton;

	/**
	 * The context is cast to Activity, so this view must be inflated with an Activity context or
	 * construction fails with ClassCastException.
	 */
	public MailLayout(Context context, AttributeSet attset) {
		super(context, attset);

		Activity activity = (Activity) context;
		showAnimation = AnimationUtils.loadAnimation(activity, R.anim.layout_show);
		hideAnimation = AnimationUtils.loadAnimation(activity, R.anim.layout_shut);
		hideAnimation.setAnimationListener(new MailLayoutAnimationListener(this));
	}

	/**
	 * Runs once the XML children exist; every field used by the other methods is assigned here, so
	 * no other method may run before inflation ends.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Tab row
		reportCount = (TextView) findViewById(R.id.report_count);
		inboxCount = (TextView) findViewById(R.id.inbox_count);
		inboxCountSelected = (TextView) findViewById(R.id.inbox_count_selected);
		reportCountSelected = (TextView) findViewById(R.id.report_count_selected);

		// Normal content
		footerView = LayoutInflater.from(this.getContext()).inflate(R.layout.mail_layout_listview_footer, null);
		loadingText = (TextView) findViewById(R.id.mail_before_loading);
		emptyText = (TextView) findViewById(R.id.mail_empty);
		// The load-more button lives in the separately inflated footer, not in this layout, so it
		// has to be looked up on footerView.
		loadMoreButton = (Button) footerView.findViewById(R.id.btn_load_more);
		loadMoreButton.setOnClickListener(new MailLoadMoreClick(this));

		// Title
		titleText = (TextView) findViewById(R.id.mail_layout_title);
		backButton = (Button) findViewById(R.id.mail_back);
		backButton.setOnClickListener(new MailBackClick(this));
		closeButton = (Button) findViewById(R.id.mail_layout_close);
		closeButton.setOnClickListener(new ClearCacheClick(this));

		writeButton = (TextView) findViewById(R.id.mail_write);
		writeButton.setOnClickListener(new MailComposeClick(this));

		normalContent = (RelativeLayout) findViewById(R.id.normal_content);

		// Tabs
		inboxTabSelected = (TextView) findViewById(R.id.tab_inbox_selected);
		inboxTab = (TextView) findViewById(R.id.tab_inbox_unselected);
		inboxTab.setOnClickListener(new MailInboxTabClick(this));
		reportTabSelected = (TextView) findViewById(R.id.tab_report_selected);
		reportTab = (TextView) findViewById(R.id.tab_report_unselected);
		reportTab.setOnClickListener(new MailReportsTabClick(this));
		starredTabSelected = (TextView) findViewById(R.id.tab_starred_selected);
		starredTab = (TextView) findViewById(R.id.tab_starred_unselected);
		starredTab.setOnClickListener(new MailStarredTabClick(this));
		sentTabSelected = (TextView) findViewById(R.id.tab_sent_selected);
		sentTab = (TextView) findViewById(R.id.tab_sent_unselected);
		sentTab.setOnClickListener(new MailSentTabClick(this));

		// Operation group
		operationGroup = (RelativeLayout) findViewById(R.id.mail_operation_group);
		selectAllUncheckedButton = (Button) findViewById(R.id.mail_operation_group_check_box_unchecked);
		selectAllUncheckedButton.setOnClickListener(new MailSelectAllClick(this));
		selectAllButton = (Button) findViewById(R.id.mail_operation_group_check_box);
		selectAllButton.setOnClickListener(new MailDeselectAllClick(this));
		// Delete and send buttons are cast to SoundButton, so the layout must declare them with
		// that class or inflation fails here.
		deleteButton = (Button) findViewById(R.id.mail_operation_group_delete);
		((SoundButton) deleteButton).setSound("audio/delete_mail.ogg");
		deleteButton.setOnClickListener(new MailDeleteListener(this));
		markButton = (Button) findViewById(R.id.mail_operation_group_mark);
		markButton.setOnClickListener(new MailMarkReadListener(this));
		cancelButton = (ImageButton) findViewById(R.id.mail_operation_group_cancel);
		cancelButton.setOnClickListener(new MailClearSelectionListener(this));

		mailListView = (ListView) findViewById(R.id.mail_content);
		adapter = new MailAdapter(getContext());
		// The footer is added before setAdapter, which older ListView versions require; the
		// adapter starts with a null list and so reports zero rows.
		mailListView.addFooterView(footerView);
		mailListView.setAdapter(adapter);

		// Compose content
		composeContent = (RelativeLayout) findViewById(R.id.compose_content);
		toEdit = (EditText) findViewById(R.id.compose_to_edit);
		subjectEdit = (EditText) findViewById(R.id.compose_subject_edit);
		contentEdit = (EditText) findViewById(R.id.compose_content_edit);

		sendButton = (Button) findViewById(R.id.btn_mail_send);
		((SoundButton) sendButton).setSound("audio/send_mail.ogg");
		sendButton.setOnClickListener(new SendMailClickListener(this));

		// Read one content
		readOneContent = (RelativeLayout) findViewById(R.id.read_one_content);
		// Reader controls are searched inside readOneContent only, so ids shared with other
		// sections resolve to the reader's views.
		readOneDeleteButton = (Button) readOneContent.findViewById(R.id.read_one_operation_group_delete);
		((SoundButton) readOneDeleteButton).setSound("audio/delete_mail.ogg");
		readOneDeleteButton.setOnClickListener(new DeleteMailClickListener(this));
		readOneBlockButton = (Button) readOneContent.findViewById(R.id.read_one_operation_group_block);
		readOneBlockButton.setOnClickListener(new MailActionClickListener(this));
		readOneReplyButton = (Button) readOneContent.findViewById(R.id.read_one_operation_group_reply);
		readOneReplyButton.setOnClickListener(new MailRefreshClickListener(this));
		readOneAvatar = (View) readOneContent.findViewById(R.id.read_one_avatar);
		readOneTitle = (TextView) readOneContent.findViewById(R.id.read_one_title);
		readOneTime = (TextView) readOneContent.findViewById(R.id.read_one_time);
		readOneSenderName = (TextView) readOneContent.findViewById(R.id.read_one_sender_name);
		readOneSenderName2 = (TextView) readOneContent.findViewById(R.id.read_one_sender_name2);
		readOneSenderName3 = (TextView) readOneContent.findViewById(R.id.read_one_sender_name3);
		readOneSenderName4 = (TextView) readOneContent.findViewById(R.id.read_one_sender_name4);
		readOneText = (TextView) readOneContent.findViewById(R.id.read_one_content_text);
		readOneStarBox = (CheckBox) readOneContent.findViewById(R.id.read_one_check_box_star);
		readOneStarBox.setOnClickListener(new MailCheckClickListener(this));
	}

	public void setBackButtonVisibility(boolean v) {
		if (v)
			backButton.setVisibility(View.VISIBLE);
		else
			backButton.setVisibility(View.GONE);
	}

	/**
	 * Switches the visible section; inside the switch, state still holds the old value, which the
	 * read_one case depends on.
	 */
	public void setMailLayoutState(MailLayoutState targetState) {
		// Clears any loading or empty message left by the previous tab before the new list is
		// shown.
		hideEmptyViews();
		switch (targetState) {
		case inbox:
			resetTabs();
			inboxTabSelected.setVisibility(View.VISIBLE);
			inboxTab.setVisibility(View.GONE);
			// Called after the selected inbox tab is made visible, because updateCounts picks
			// which badge to show from that tab's visibility.
			updateCounts();
			operationGroup.setVisibility(View.GONE);
			writeButton.setVisibility(View.VISIBLE);

			// From normal content full
			normalContent.setVisibility(View.VISIBLE);
			titleText.setText("MESSAGE");
			backButton.setVisibility(View.GONE);

			// From compose content full
			composeContent.setVisibility(View.GONE);
			// From read one content full
			readOneContent.setVisibility(View.GONE);

			// setMails also clears the checkbox selection, so switching tabs always drops any rows
			// picked on the previous tab.
			adapter.setMails(inboxMails);
			// The footer is shown only while more inbox mail is pending; for example, a pending
			// count of 5 shows it and 0 hides it.
			if (pendingInbox == 0)
				footerView.setVisibility(View.GONE);
			else
				footerView.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();

			// With the flag off, the cached list is shown as is and the empty text appears if it
			// has no rows; with it on, the pending count is reset, the loading text shows and the
			// loader runs later on the libGDX thread.
			if (!GameSync.mailState.mailSoundEnabled) {
				updateEmptyView();
			} else {
				pendingInbox = 0;
				showLoadingView();
				Gdx.app.postRunnable(new MailLoadAllRunnable(this));
			}
			break;
		case reports:
			resetTabs();
			reportTabSelected.setVisibility(View.VISIBLE);
			reportTab.setVisibility(View.GONE);
			updateCounts();
			operationGroup.setVisibility(View.GONE);
			writeButton.setVisibility(View.VISIBLE);

			// From normal content full
			normalContent.setVisibility(View.VISIBLE);
			titleText.setText("MESSAGE");
			backButton.setVisibility(View.GONE);

			// From compose content full
			composeContent.setVisibility(View.GONE);

			// From read one content full
			readOneContent.setVisibility(View.GONE);

			adapter.setMails(reportMails);
			if (pendingReports == 00)
				footerView.setVisibility(View.GONE);
			else
				footerView.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			if (!GameSync.mailState.mailPushEnabled) {
				updateEmptyView();
			} else {
				pendingReports = 0;
				showLoadingView();
				Gdx.app.postRunnable(new MailReportLoadRunnable(this));
			}
			break;
		case starred:
			resetTabs();
			// Counts may be updated before the starred tab is shown because updateCounts reads
			// only the inbox and report selected tabs.
			updateCounts();
			starredTabSelected.setVisibility(View.VISIBLE);
			starredTab.setVisibility(View.GONE);

			operationGroup.setVisibility(View.GONE);
			writeButton.setVisibility(View.VISIBLE);

			// From normal content full
			normalContent.setVisibility(View.VISIBLE);
			titleText.setText("MESSAGE");
			backButton.setVisibility(View.GONE);

			// From compose content full
			composeContent.setVisibility(View.GONE);

			// From read one content full
			readOneContent.setVisibility(View.GONE);

			adapter.setMails(starredMails);
			if (pendingStarred == 0)
				footerView.setVisibility(View.GONE);
			else
				footerView.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			if (!GameSync.mailState.mailBadgeEnabled) {
				updateEmptyView();
			} else {
				pendingStarred = 0;
				showLoadingView();
				Gdx.app.postRunnable(new StarredMailLoader(this));
			}
			break;
		case sent:
			resetTabs();
			sentTabSelected.setVisibility(View.VISIBLE);
			sentTab.setVisibility(View.GONE);
			updateCounts();

			operationGroup.setVisibility(View.GONE);
			writeButton.setVisibility(View.VISIBLE);

			// From normal content full
			normalContent.setVisibility(View.VISIBLE);
			titleText.setText("MESSAGE");
			backButton.setVisibility(View.GONE);

			// From compose content full
			composeContent.setVisibility(View.GONE);

			// From read one content full
			readOneContent.setVisibility(View.GONE);

			adapter.setMails(sentMails);
			if (pendingSent == 0)
				footerView.setVisibility(View.GONE);
			else
				footerView.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			if (!GameSync.mailState.mailAutoReadEnabled) {
				updateEmptyView();
			} else {
				pendingSent = 0;
				showLoadingView();
				Gdx.app.postRunnable(new SentMailLoader(this));
			}
			break;

		// The three fields are emptied on every entry, so setMailTo must be called after switching
		// to compose or its value is wiped.
		case compose:
			hideAllTabs();

			// Full filler
			normalContent.setVisibility(View.GONE);
			writeButton.setVisibility(View.GONE);
			titleText.setText("COMPOSE");
			backButton.setVisibility(View.VISIBLE);

			// Full content
			composeContent.setVisibility(View.VISIBLE);
			toEdit.setText("");
			subjectEdit.setText("");
			contentEdit.setText("");

			// Full content
			readOneContent.setVisibility(View.GONE);
			break;
		case read_one:
			hideAllTabs();

			normalContent.setVisibility(View.GONE);
			writeButton.setVisibility(View.GONE);
			// Shows the position in the list, for example currentMailIndex 3 and mailTotal 12 give
			// "3/12".
			titleText.setText(currentMailIndex + "/" + mailTotal);
			backButton.setVisibility(View.VISIBLE);

			// Full content
			composeContent.setVisibility(View.GONE);

			readOneContent.setVisibility(View.VISIBLE);
			readOneBlockButton.setVisibility(View.GONE);
			readOneReplyButton.setVisibility(View.GONE);
			// Reply and block are offered only for normal mail opened from the inbox. Here state is still the
			// previous list, not read_one. currentMail must be set before switching to read_one.
			if (currentMail.type == MailType.normal && state == MailLayoutState.inbox) {
				readOneReplyButton.setVisibility(View.VISIBLE);
				readOneBlockButton.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
		// Updated only after the switch so the cases above still see the old state; startReply
		// sets state directly and leaves previousState alone.
		previousState = state;
		state = targetState;
	}

	/**
	 * Fills the recipient field; only useful after the compose state has cleared the form.
	 */
	public void setMailTo(String to) {
		toEdit.setText(to);
	}

	/**
	 * One cached list per tab; setMails stores the list reference itself, so changes made through
	 * adapter.getMails() land in these lists.
	 */
	ArrayList<Mail> inboxMails = new ArrayList<Mail>();
	ArrayList<Mail> reportMails = new ArrayList<Mail>();
	ArrayList<Mail> starredMails = new ArrayList<Mail>();
	ArrayList<Mail> sentMails = new ArrayList<Mail>();

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		// Texts are applied on the first visible show only, guarded by textsApplied.
		if (visibility == View.VISIBLE)
			initTexts();
		// Re-apply the current state when shown from a list-less view,
		// otherwise return to the previous list if inbox or reports need reloading
		if ((previousState == null || previousState == MailLayoutState.read_one
				|| previousState == MailLayoutState.compose)
				&& visibility == View.VISIBLE) {
			setMailLayoutState(state);
		} else if (visibility == View.VISIBLE && 
				(GameSync.mailState.mailSoundEnabled || GameSync.mailState.mailPushEnabled) && 
				previousState != null) {
			setMailLayoutState(previousState);
		}
	}

	private void hideEmptyViews() {
		loadingText.setVisibility(View.GONE);
		emptyText.setVisibility(View.GONE);
	}

	private void showLoadingView() {
		loadingText.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.GONE);
	}

	/**
	 * isEmpty comes down to the adapter's getCount, which is 0 for a null or empty list, so the
	 * footer row never hides the empty text.
	 */
	final void updateEmptyView() {
		loadingText.setVisibility(View.GONE);
		if (mailListView.getAdapter().isEmpty())
			emptyText.setVisibility(View.VISIBLE);
		else
			emptyText.setVisibility(View.GONE);
	}

	/**
	 * Guards initTexts so the message lookups run once per layout instance.
	 */
	boolean textsApplied = false;

	/**
	 * Localized labels are set here rather than in the constructor, on the first show, so every
	 * view found in onFinishInflate already exists.
	 */
	private void initTexts() {
		if (textsApplied)
			return;
		textsApplied = true;

		loadingText.setText(Messages.getXmMessage(16));
		emptyText.setText(Messages.getXmMessage(17));
		loadMoreButton.setText(Messages.getXmMessage(20));

		inboxTabSelected.setText(Messages.getXmMessage(5));
		inboxTab.setText(Messages.getXmMessage(5));
		reportTabSelected.setText(Messages.getXmMessage(6));
		reportTab.setText(Messages.getXmMessage(6));
		starredTabSelected.setText(Messages.getXmMessage(7));
		starredTab.setText(Messages.getXmMessage(7));
		sentTabSelected.setText(Messages.getXmMessage(8));
		sentTab.setText(Messages.getXmMessage(8));
		deleteButton.setContentDescription(Messages.getXmMessage(9));
		markButton.setContentDescription(Messages.getXmMessage(10));
		cancelButton.setContentDescription(Messages.getXmMessage(4));

		((TextView) findViewById(R.id.compose_to_title)).setText(Messages.getXmMessage(12));
		((TextView) findViewById(R.id.compose_subject_title)).setText(Messages.getXmMessage(13));
		sendButton.setText(Messages.getXmMessage(1));

		readOneDeleteButton.setText(Messages.getXmMessage(9));
		readOneBlockButton.setText(Messages.getXmMessage(23));
		readOneReplyButton.setText(Messages.getXmMessage(21));
		writeButton.setContentDescription(Messages.getXmMessage(3));
	}

	/**
	 * Used by compose, read_one and startReply; hides both tab variants and all four count badges.
	 */
	private void hideAllTabs() {
		inboxCount.setVisibility(View.GONE);
		reportCount.setVisibility(View.GONE);
		inboxCountSelected.setVisibility(View.GONE);
		reportCountSelected.setVisibility(View.GONE);
		inboxTabSelected.setVisibility(View.GONE);
		reportTabSelected.setVisibility(View.GONE);
		starredTabSelected.setVisibility(View.GONE);
		sentTabSelected.setVisibility(View.GONE);
		inboxTab.setVisibility(View.GONE);
		reportTab.setVisibility(View.GONE);
		starredTab.setVisibility(View.GONE);
		sentTab.setVisibility(View.GONE);
	}

	/**
	 * A count of zero or below hides both badges; for example, a normal count of 3 with the
	 * selected inbox tab visible shows "3" on inboxCount, otherwise on inboxCountSelected.
	 */
	final void updateCounts() {
		inboxCount.setVisibility(View.GONE);
		inboxCountSelected.setVisibility(View.GONE);
		if (GameSync.mailState.normalMailCount > 0) {
			inboxCount.setText(GameSync.mailState.normalMailCount + "");
			inboxCountSelected.setText(GameSync.mailState.normalMailCount + "");
			if (inboxTabSelected.getVisibility() != View.GONE)
				inboxCount.setVisibility(View.VISIBLE);
			else
				inboxCountSelected.setVisibility(View.VISIBLE);
		}
		reportCount.setVisibility(View.GONE);
		reportCountSelected.setVisibility(View.GONE);
		if (GameSync.mailState.reportMailCount > 0) {
			reportCount.setText(GameSync.mailState.reportMailCount + "");
			reportCountSelected.setText(GameSync.mailState.reportMailCount + "");
			if (reportTabSelected.getVisibility() != View.GONE)
				reportCount.setVisibility(View.VISIBLE);
			else
				reportCountSelected.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Shows every tab in its unselected form; callers then swap in the selected form for the
	 * active tab.
	 */
	private void resetTabs() {
		inboxTabSelected.setVisibility(View.GONE);
		reportTabSelected.setVisibility(View.GONE);
		starredTabSelected.setVisibility(View.GONE);
		sentTabSelected.setVisibility(View.GONE);
		inboxTab.setVisibility(View.VISIBLE);
		reportTab.setVisibility(View.VISIBLE);
		starredTab.setVisibility(View.VISIBLE);
		sentTab.setVisibility(View.VISIBLE);
	}

	// Compose
	private RelativeLayout composeContent;
	EditText toEdit;
	EditText subjectEdit;
	EditText contentEdit;
	private Button sendButton;

	// Read one
	private RelativeLayout readOneContent;
	Button readOneDeleteButton;
	Button readOneBlockButton;
	private Button readOneReplyButton;
	TextView readOneTitle;
	TextView readOneTime;
	private TextView readOneSenderName;
	TextView readOneSenderName2;
	private TextView readOneSenderName3;
	TextView readOneSenderName4;
	TextView readOneText;
	CheckBox readOneStarBox;
	View readOneAvatar;

	/**
	 * The mail shown in the reader; read_one, startReply and setStarred read it, so it must be set
	 * before any of them run.
	 */
	Mail currentMail;

	public Animation showAnimation, hideAnimation;
	int currentMailIndex;
	int mailTotal;
	/**
	 * Pending counts per list; nonzero shows the load-more footer, and each is reset to 0 when
	 * that list's loader is posted.
	 */
	long pendingInbox;
	long pendingReports;
	long pendingStarred;
	long pendingSent;

	/**
	 * Inner adapter shared by all four list tabs; it reads the outer state to decide checkbox
	 * visibility and unread styling.
	 */
	class MailAdapter extends BaseAdapter {
		MailLayout mailLayout = MailLayout.this;
		private LayoutInflater inflater;
		public ArrayList<Mail> mails;

		/**
		 * Mails ticked by checkbox, kept in step with selectedFlags by setSelected and used for
		 * the delete and mark button labels.
		 */
		public ArrayList<Mail> selectedMails = new ArrayList<Mail>();

		public ArrayList<Mail> getMails() {
			return mails;
		}

		public ArrayList<Mail> getSelectedMails() {
			return selectedMails;
		}

		public MailAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Appends the selection size on a new line, for example two selected rows give the delete
		 * label followed by "\n(2)".
		 */
		public void updateButtonLabels() {
			String del = Messages.getXmMessage(9).toString();
			String mark = Messages.getXmMessage(10).toString();
			if (selectedMails.size() > 0) {
				del = del + "\n(" + selectedMails.size() + ")";
				mark = mark + "\n(" + selectedMails.size() + ")";
			}
			deleteButton.setText(del);
			markButton.setText(mark);
		}

		@Override
		public int getCount() {
			if (mails == null)
				return 0;
			return mails.size();
		}

		@Override
		public Object getItem(int position) {
			if (mails == null)
				return null;
			// Assumes position is inside the list; an index past the end throws
			// IndexOutOfBoundsException.
			return mails.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Checkbox state keyed by row position, not by mail, so it is only valid until the list
		 * changes; setMails clears it.
		 */
		HashMap<Integer, Boolean> selectedFlags = new HashMap<Integer, Boolean>();

		/**
		 * Rows are recycled, so every view field and listener is set again on each call instead of
		 * relying on what convertView held.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rv = null;
			if (convertView == null) {
				rv = inflater.inflate(R.layout.mail_layout_listview_item, null);
			} else {
				rv = convertView;
			}

			Mail mail = (Mail) this.getItem(position);

			final CheckBox mailCheckbox = (CheckBox) rv.findViewById(R.id.check_box_select);
			// Report rows and other mail rows share one item layout; INVISIBLE keeps both parts in
			// the layout while only one is seen.
			if (mail.type == MailType.report) {
				rv.findViewById(R.id.mail_item).setVisibility(View.INVISIBLE);
				rv.findViewById(R.id.report_item).setVisibility(View.VISIBLE);
			} else {
				rv.findViewById(R.id.mail_item).setVisibility(View.VISIBLE);
				rv.findViewById(R.id.report_item).setVisibility(View.INVISIBLE);
			}

			// A position with no entry in selectedFlags shows unchecked.
			mailCheckbox.setChecked(selectedFlags.containsKey(position) && selectedFlags.get(position));
			// In the starred tab the checkbox is hidden.
			if (state == MailLayoutState.starred)
				mailCheckbox.setVisibility(View.INVISIBLE);
			else
				mailCheckbox.setVisibility(View.VISIBLE);
			mailCheckbox.setOnClickListener(new MailCheckBoxClick(this, mailCheckbox, position));

			TextView senderName = (TextView) rv.findViewById(R.id.mail_sender_name);
			TextView senderName2 = (TextView) rv.findViewById(R.id.mail_sender_name2);
			// Sent mail shows its recipient under a "To:" label; every other type shows the sender
			// under "From:".
			if (mail.type == MailType.sent) {
				senderName2.setText("To:");
				senderName.setText("" + mail.mail_to_name);
			} else {
				senderName2.setText("From:");
				senderName.setText("" + mail.mail_from_name);
			}

			TextView mailTitle = (TextView) rv.findViewById(R.id.mail_title);
			mailTitle.setText("" + getTitle(mail));

			((TextView) rv.findViewById(R.id.report_title)).setText("" + getTitle(mail));

			boolean showdetail = mail.type == MailType.report;
			showdetail = true;
			TextView mailContentText = (TextView) rv.findViewById(R.id.mail_content);
			mailContentText.setText(getContent(mail));
			((TextView) rv.findViewById(R.id.report_content)).setText(getContent(mail));
			TextView mailSendTime = (TextView) rv.findViewById(R.id.mail_send_time);
			mailSendTime.setText(TextFormatter.formatTimeAgoAlt(mail.timeStamp));
			Boolean isRead = null;
			// Unread styling applies only in inbox and reports; a null is_read counts as unread
			// and gets the bold text and darker time color.
			if (state == MailLayoutState.inbox || state == MailLayoutState.reports) {
				isRead = mail.is_read;
				if (isRead == null || !isRead) {
					rv.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ui_message_unread01));
					mailContentText.setTypeface(Typeface.DEFAULT_BOLD);
					senderName.setTypeface(Typeface.DEFAULT_BOLD);
					mailSendTime.setTypeface(Typeface.DEFAULT_BOLD);
					mailTitle.setTypeface(Typeface.DEFAULT_BOLD);
					mailSendTime.setTextColor(getContext().getResources().getColor(R.color.text_brown_dark));
				} else {
					rv.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.mail_list_item_bg));
					mailContentText.setTypeface(Typeface.DEFAULT);
					senderName.setTypeface(Typeface.DEFAULT);
					mailSendTime.setTypeface(Typeface.DEFAULT);
					mailTitle.setTypeface(Typeface.DEFAULT);
					mailSendTime.setTextColor(getContext().getResources().getColor(R.color.text_brown));
				}
			} else {
				rv.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.mail_list_item_bg));
				mailContentText.setTypeface(Typeface.DEFAULT);
				senderName.setTypeface(Typeface.DEFAULT);
				mailSendTime.setTypeface(Typeface.DEFAULT);
				mailTitle.setTypeface(Typeface.DEFAULT);
				mailSendTime.setTextColor(getContext().getResources().getColor(R.color.text_brown));
			}
			final CheckBox mailStar = (CheckBox) rv.findViewById(R.id.check_box_star);
			// A null is_starred shows as not starred.
			mailStar.setChecked(mail.is_starred != null && mail.is_starred == true);

			mailStar.setOnClickListener(new MailStarListener(this, mailStar, mail, position));

			rv.setOnClickListener(new MailItemClickListener(this, position, mail));
			return rv;
		}

		/**
		 * Drops both selection records because positions from the old list do not carry over.
		 */
		public void setMails(ArrayList<Mail> mails) {
			selectedFlags.clear();
			selectedMails.clear();
			this.mails = mails;
		}

		/**
		 * Clears only the per-position flags; selectedMails and the button labels are left as they
		 * are.
		 */
		public void clearSelection() {
			selectedFlags.clear();
		}

		/**
		 * Removing before adding keeps a mail in selectedMails at most once; for example,
		 * selecting row 2 twice still leaves one entry.
		 */
		public void setSelected(int position, boolean selected) {
			selectedFlags.put(position, selected);
			Mail m = (Mail) this.getItem(position);
			selectedMails.remove(m);
			if (selected)
				selectedMails.add(m);
			updateButtonLabels();
		}
	}

	/**
	 * Converts the mail's millisecond timestamp through the shared calendar and formats it with
	 * dateFormat.
	 */
	private String formatTime(Mail mail) {
		long millis = mail.timeStamp;
		calendar.setTimeInMillis(millis);
		Date date = calendar.getTime();
		return dateFormat.format(date);
	}

	/**
	 * Opens the compose form as a reply without going through setMailLayoutState, so the fields
	 * are filled here and not cleared afterwards.
	 */
	final void startReply() {
		hideAllTabs();
		// Full filler
		normalContent.setVisibility(View.GONE);
		writeButton.setVisibility(View.GONE);
		titleText.setText("COMPOSE");
		backButton.setVisibility(View.VISIBLE);

		// Full content
		composeContent.setVisibility(View.VISIBLE);
		toEdit.setText(currentMail.mail_from_name);
		// Subjects longer than 30 characters are cut; a 40-character title gives a 43-character
		// subject and keeps its first 30.
		String subject = "Re:" + readOneTitle.getText().toString();
		if (subject.length() >= 30)
			subject = subject.substring(0, 30);
		subjectEdit.setText(subject);
		// The quote reads from the reader's title and text views, so the reader must already show
		// currentMail.
		String text = "\n\n---- " + formatTime(currentMail) + " " + currentMail.mail_from_name + " wrote: ----" + "\n"
				+ readOneText.getText();
		// The body is capped at 500 characters, which can cut off the end of the quoted text.
		if (text.length() > 500)
			text = text.substring(0, 500);
		contentEdit.setText(text);

		// Full content
		readOneContent.setVisibility(View.GONE);

		// Set without touching previousState, which still names the list the mail was opened from.
		state = MailLayoutState.compose;
	}

	/**
	 * Maps the current list tab to its load type; compose and read_one return null.
	 */
	public MailLoadType getMailLoadType() {
		switch (state) {
		case inbox:
			return MailLoadType.normal;
		case reports:
			return MailLoadType.report;
		case starred:
			return MailLoadType.starred;
		case sent:
			return MailLoadType.sent;
		default:
			break;
		}
		return null;
	}

	/**
	 * Acts like a back press: the back button wins when visible, else the close button; if neither
	 * is visible nothing happens.
	 */
	public void clickBack() {
		if (backButton.getVisibility() == View.VISIBLE) {
			backButton.performClick();
		} else if (closeButton.getVisibility() == View.VISIBLE) {
			closeButton.performClick();
		}
	}

	/**
	 * Same mapping as getMailLoadType() but for a given state, so callers can ask about
	 * previousState while the reader is open.
	 */
	public MailLoadType getMailLoadType(MailLayoutState state) {
		switch (state) {
		case inbox:
			return MailLoadType.normal;
		case reports:
			return MailLoadType.report;
		case starred:
			return MailLoadType.starred;
		case sent:
			return MailLoadType.sent;
		default:
			break;
		}
		return null;
	}

	/**
	 * Builds a starred or unstarred copy of currentMail, puts it at the same index in the shown
	 * list and sends it with the load type of previousState.
	 */
	public void setStarred(boolean starred) {
		Mail mail = currentMail.newBuilder().is_starred(starred).build();
		int index = adapter.getMails().indexOf(currentMail);
		// If currentMail is no longer in the shown list, nothing is changed and no request is
		// sent.
		if (index == -1)
			return;
		adapter.getMails().set(index, mail);
		currentMail = mail;
		GameApis.mailApi.star(getMailLoadType(this.previousState),
				new MailLoadCallback3(this, starred, index), mail);
	}

	/**
	 * Only titles from the "System" sender are mapped to localized messages; any other title is
	 * returned as stored.
	 */
	final String getTitle(Mail mail) {
		String title = mail.title;
		if ("System".equals(mail.mail_from_name)) {
			if (title.equals("actiongame_mail_title"))
				title = Messages.getXmMessage(171).toString();
			else if (title.equals("waitingactiontimeout_title"))
				title = Messages.getXmMessage(188).toString();
		}
		return title;
	}

	/**
	 * Known reason keys from the "System" sender become localized text; other content is returned
	 * unchanged.
	 */
	String getContent(Mail mail) {
		String content = mail.content;
		if ("System".equals(mail.mail_from_name)) {
			if (content.equals("actiongame_mail_reason normal_login"))
				content = Messages.getXmMessage(172).toString();
			else if (content.equals("actiongame_mail_reason army_operation"))
				content = Messages.getXmMessage(173).toString();
			else if (content.equals("actiongame_mail_reason collection_over"))
				content = Messages.getXmMessage(176).toString();
			else if (content.equals("actiongame_mail_reason scout_operation"))
				content = Messages.getXmMessage(174).toString();
			else if (content.startsWith("waitingactiontimeout_content")) {
				// The timeout content is split on spaces: token 1 must be an integer for
				// TextLookup, and tokens 2 and 3 are passed on as they are; fewer than four tokens
				// throws ArrayIndexOutOfBoundsException.
				String[] parts = content.split(" ");
				content = Messages
						.formatXmMessage(187, TextLookup.getText(Integer.parseInt(parts[1])).toString(), parts[2],
								parts[3]).toString();
			}
		}
		return content;
	}
}

/*
 * Handles a tap on a mail row. It records the mail as the layout's current mail with its 1-based
 * position and the list size, marks unread mail as read locally and on the server, lowers the
 * shared unread counters, and then routes by report type. Battle, guild invitation, scout,
 * resource, reward and wonder reports are posted to the game thread as tasks that open their
 * windows, and the list state is saved in previousState. Plain mail is shown in the layout's own
 * read-one view. A layout with no load type stops the click after the position fields are set.
 */
package com.syvalia.android;

import android.view.View;

import app.game.api.GameApis;
import app.city.GameSync;
import app.support.TextFormatter;
import com.badlogic.gdx.Gdx;
import com.syvalia.protobuf.Mail;
import com.syvalia.protobuf.MailRequest;
import com.syvalia.zombie.R;

class MailItemClickListener implements View.OnClickListener {
    final MailLayout.MailAdapter adapter;
    /**
     * The mail the row was bound with. Routing tests this one, while the windows and read-one view
     * get layout.currentMail, which may be the read-marked copy.
     */
    final Mail mail;
    /**
     * 0-based adapter position of the row.
     */
    final int position;

    MailItemClickListener(MailLayout.MailAdapter adapter, int position, Mail mail) {
        this.adapter = adapter;
        this.position = position;
        this.mail = mail;
    }

    @Override
    public void onClick(View v) {
        MailLayout layout = this.adapter.mailLayout;
        // The mail is fetched from the adapter again, so currentMail is whatever item the adapter
        // holds at this position now.
        layout.currentMail = (Mail) this.adapter.getItem(this.position);
        // The index is 1-based, so position 0 gives index 1 out of mailTotal.
        layout.currentMailIndex = this.position + 1;
        layout.mailTotal = this.adapter.getCount();
        MailRequest.MailLoadType loadType = layout.getMailLoadType();
        if (loadType != null) {
            long normalMailCount;
            long reportMailCount;
            // The read-one delete button is hidden for the starred list and shown for every other
            // load type.
            if (loadType == MailRequest.MailLoadType.starred) {
                layout.readOneDeleteButton.setVisibility(8);
            } else {
                layout.readOneDeleteButton.setVisibility(0);
            }
            // Counters drop only for a mail whose is_read is null or false, so reopening a read
            // mail leaves them unchanged.
            if (layout.currentMail.is_read == null || !layout.currentMail.is_read.booleanValue()) {
                normalMailCount = GameSync.mailState.normalMailCount;
                reportMailCount = GameSync.mailState.reportMailCount;
                // Only the counter matching the loaded list drops, by one and never below zero.
                // For example, the normal list with count 3 gives 2, a count of 0 stays 0, and the
                // starred list changes neither counter.
                if (normalMailCount > 0 && loadType == MailRequest.MailLoadType.normal) {
                    normalMailCount = normalMailCount - 1;
                } else if (reportMailCount > 0 && loadType == MailRequest.MailLoadType.report) {
                    reportMailCount = reportMailCount - 1;
                }
                GameSync.mailState.normalMailCount = normalMailCount;
                GameSync.mailState.reportMailCount = reportMailCount;
            }
            // Starred mail is not marked here. A copy built with is_read true replaces currentMail
            // and the adapter entry at the same position, so the row redraws as read before the
            // server is told through MailLoadCallback.
            if ((loadType == MailRequest.MailLoadType.normal || loadType == MailRequest.MailLoadType.report) && (layout.currentMail.is_read == null || !layout.currentMail.is_read.booleanValue())) {
                layout.currentMail = layout.currentMail.newBuilder().is_read(Boolean.valueOf(true)).build();
                this.adapter.mails.set(this.position, layout.currentMail);
                this.adapter.notifyDataSetChanged();
                GameApis.mailApi.read(loadType, layout.currentMail, new MailLoadCallback(this, loadType));
            }
            // These values are read once here and handed to whichever task is posted.
            Mail mail = layout.currentMail;
            // mailPushEnabled is set on every path and cleared again below only for plain mail.
            GameSync.mailState.mailPushEnabled = true;
            boolean starred = loadType == MailRequest.MailLoadType.starred;
            int selectedIndex = layout.currentMailIndex;
            int totalCount = layout.mailTotal;
            // The first non-null report field decides the route, in the order battle, guild
            // invitation, scout, hero, resource, reward, wonder; hero reports get no action and no
            // previousState.
            if (this.mail.battle_report != null) {
                Gdx.app.postRunnable(new BattleReportOpenRunnable(this, mail, starred, selectedIndex, totalCount));
                // DeleteMailClickListener and SendMailResultTask pass previousState back to
                // setMailLayoutState.
                layout.previousState = layout.state;
            } else if (this.mail.guild_invitation_report != null) {
                Gdx.app.postRunnable(new GuildInvitationReportTask(this, mail, starred, selectedIndex, totalCount));
                layout.previousState = layout.state;
            } else if (this.mail.scout_report != null) {
                Gdx.app.postRunnable(new ScoutReportTask(this, mail, starred, selectedIndex, totalCount));
                layout.previousState = layout.state;
            } else if (this.mail.hero_challenge_report != null || this.mail.hero_battle_report != null) {
                // Hero reports are not opened from the mail list.
            } else {
                if (this.mail.resource_collect_report != null) {
                    Gdx.app.postRunnable(new GatherResourceReportTask(this, mail, starred, selectedIndex, totalCount));
                    layout.previousState = layout.state;
                } else if (this.mail.reward_report != null) {
                    Gdx.app.postRunnable(new RewardReportTask(this, mail, starred, selectedIndex, totalCount));
                    layout.previousState = layout.state;
                } else if (this.mail.wonder_report != null) {
                    Gdx.app.postRunnable(new AppointmentReportTask(this, mail, starred, selectedIndex, totalCount));
                    layout.previousState = layout.state;
                } else {
                    // Plain mail opens inside this layout, so the layout switches to read_one
                    // before its views are filled, and previousState is not changed on this path.
                    GameSync.mailState.mailPushEnabled = false;
                    layout.setMailLayoutState(MailLayout.MailLayoutState.read_one);
                    // A missing avatar gives -1, which like any value outside 0 to 7 falls to the
                    // default and keeps R.drawable.avatar. Values 0 to 7 pick avatar1 to avatar8;
                    // for example, 2 gives avatar3.
                    int avatarIndex = this.mail.mail_from_avatar != null ? this.mail.mail_from_avatar.intValue() : -1;
                    int avatarRes = R.drawable.avatar;
                    switch (avatarIndex) {
                        case 0:
                            avatarRes = R.drawable.avatar1;
                            break;
                        case 1:
                            avatarRes = R.drawable.avatar2;
                            break;
                        case 2:
                            avatarRes = R.drawable.avatar3;
                            break;
                        case 3:
                            avatarRes = R.drawable.avatar4;
                            break;
                        case 4:
                            avatarRes = R.drawable.avatar5;
                            break;
                        case 5:
                            avatarRes = R.drawable.avatar6;
                            break;
                        case 6:
                            avatarRes = R.drawable.avatar7;
                            break;
                        case 7:
                            avatarRes = R.drawable.avatar8;
                            break;
                        default:
                            break;
                    }
                    layout.readOneAvatar.setBackgroundResource(avatarRes);
                    layout.readOneTitle.setText(layout.getTitle(this.mail));
                    // timeStamp and is_starred are unboxed below, so a mail that reaches this view
                    // needs both fields set.
                    layout.readOneTime.setText(TextFormatter.formatTimeAgoAlt(layout.currentMail.timeStamp.longValue()));
                    layout.readOneSenderName2.setText("" + layout.currentMail.mail_from_name);
                    layout.readOneSenderName4.setText("" + layout.currentMail.mail_to_name);
                    layout.readOneText.setText(layout.getContent(layout.currentMail));
                    layout.readOneStarBox.setChecked(layout.currentMail.is_starred.booleanValue());
                }
            }
        }
    }
}

/*
 * Shows a guild invitation carried by a mail as a sliding panel: a header with expiry and date, a
 * scrollable block of guild details, and accept, reject and close buttons. The constructor builds
 * the actor tree and binds listeners, applyScreen styles and positions it from screen assets, and
 * setData loads a mail and calls refresh to fill in the text. Closing goes through a single
 * pendingTask slot: onBackPressed or requestClose queues a task and starts closing, and onHidden
 * runs it once. showPending schedules a one-shot task that runs after the next draw.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.syvalia.protobuf.GuildInvitationReport;
import com.syvalia.protobuf.Mail;

public class GuildInvitationView extends SlidingPanel {
   /**
    * Top-left back-arrow button; its region and position come from applyScreen and its listener
    * from bindButtons.
    */
   private TouchButton headerPanel = new TouchButton();
   private FadePatchActor headerBar;
   /**
    * Despite its name, refresh fills this label with the invitation's expiry status, not the guild
    * name.
    */
   private TextLabel guildNameLabel;
   private TextLabel dateLabel;
   FadingImage starButton;
   /**
    * Holds the flag and detail rows; refresh places them at negative y and then shifts them up
    * into its 280px height.
    */
   private ScalableGroup membersTable;
   private ScrollPane membersScroll;
   private FadePatchActor membersBackground;
   private PulsingImage flagIcon;
   private TextLabel guildNameCaption;
   private TextLabel guildNameValue;
   private TextLabel leaderCaption;
   private TextLabel leaderNameValue;
   private TextLabel memberCountCaption;
   private TextLabel memberCountValue;
   private TextLabel powerCaption;
   private TextLabel powerValue;
   private TextLabel descriptionLabel;
   LabelButton acceptButton;
   LabelButton rejectButton;
   private LabelButton closeButton;
   /**
    * Queued by requestClose and run from onHidden.
    */
   Runnable acceptTask;
   /**
    * Queued by onBackPressed and run from onHidden.
    */
   private Runnable rejectTask;
   Runnable restartTask;
   /**
    * Single slot for the action to run when the panel finishes hiding; while it is non-null,
    * further close requests are ignored.
    */
   Runnable pendingTask;
   /**
    * Used only as an argument to the title message, together with memberIndex.
    */
   private int guildIndex;
   private int memberIndex;
   /**
    * When true, refresh hides the close button.
    */
   private boolean isAdmin;
   /**
    * One-shot task set by showPending, run after the next draw and then cleared.
    */
   private Runnable drawTask;
   Mail mail;
   GuildInvitationReport invitationReport;
   boolean isNew = true;

   /**
    * Builds every actor once. Header widgets and buttons go into content, and detail rows go into
    * membersTable inside membersScroll, whose bounds match the frame set later in applyScreen.
    */
   public GuildInvitationView() {
      this.content.addActor(this.headerPanel);
      this.headerBar = new FadePatchActor();
      this.content.addActor(this.headerBar);
      this.guildNameLabel = new TextLabel();
      this.content.addActor(this.guildNameLabel);
      this.dateLabel = new TextLabel();
      this.content.addActor(this.dateLabel);
      this.starButton = new FadingImage();
      this.starButton.setTouchable(Touchable.enabled);
      this.starButton.addListener(new StarToggleClickListener(this));
      this.content.addActor(this.starButton);
      this.membersTable = new ScalableGroup();
      this.membersScroll = new ScrollPane(this.membersTable);
      this.membersScroll.setBounds(65.0F, 70.0F, 670.0F, 280.0F);
      this.content.addActor(this.membersScroll);
      this.membersBackground = new FadePatchActor();
      // Added after the scroll pane, so scene2d draws this frame patch over the list's edges.
      this.content.addActor(this.membersBackground);
      this.flagIcon = new PulsingImage();
      this.membersTable.addActor(this.flagIcon);
      this.guildNameCaption = new TextLabel();
      this.membersTable.addActor(this.guildNameCaption);
      this.guildNameValue = new TextLabel();
      this.membersTable.addActor(this.guildNameValue);
      this.leaderCaption = new TextLabel();
      this.membersTable.addActor(this.leaderCaption);
      this.leaderNameValue = new TextLabel();
      this.membersTable.addActor(this.leaderNameValue);
      this.memberCountCaption = new TextLabel();
      this.membersTable.addActor(this.memberCountCaption);
      this.memberCountValue = new TextLabel();
      this.membersTable.addActor(this.memberCountValue);
      this.powerCaption = new TextLabel();
      this.membersTable.addActor(this.powerCaption);
      this.powerValue = new TextLabel();
      this.membersTable.addActor(this.powerValue);
      this.descriptionLabel = new TextLabel();
      this.membersTable.addActor(this.descriptionLabel);
      this.acceptButton = new LabelButton();
      this.content.addActor(this.acceptButton);
      this.rejectButton = new LabelButton();
      this.content.addActor(this.rejectButton);
      this.closeButton = new LabelButton();
      this.content.addActor(this.closeButton);
      this.createTasks();
      this.bindButtons();
   }

   // Runs the action queued before the panel started closing, once.
   private void runPending() {
      if (this.pendingTask != null) {
         this.pendingTask.run();
         this.pendingTask = null;
      }

   }

   /**
    * Fills every label from mail and invitationReport and decides whether accept and reject
    * respond; setData must have set both fields first.
    */
   private void refresh() {
      // Drops any action still queued from a close that did not reach onHidden, so a reopened
      // panel cannot run it later.
      this.pendingTask = null;
      this.titleLabel.setText(Messages.formatMessage(2944, this.guildIndex, this.memberIndex));
      // The division by 1000 below treats this difference as milliseconds: for example, 90,000
      // remaining gives formatSeconds(90), while any negative value shows the expired message
      // instead.
      long remaining = this.invitationReport.expireTime - GameSync.getSyncedTime();
      if (remaining < 0L) {
         this.guildNameLabel.setText(Messages.getMessage(2945));
      } else {
         this.guildNameLabel.setText(Messages.formatMessage(2954, TextFormatter.formatSeconds(remaining / 1000L)));
      }

      this.dateLabel.setText(TextFormatter.formatTimeAgo(this.mail.timeStamp));
      if (this.mail.is_starred) {
         this.starButton.setRegion(this.assets.starRegion);
      } else {
         this.starButton.setRegion(this.assets.unstarRegion);
      }

      // The flag value indexes flagIcons directly, so it must be a valid index into that array.
      this.flagIcon.setRegion(this.assets.flagIcons.get(this.invitationReport.settings.flag.intValue()));
      // Rows are placed at negative y, going down from the table's top edge; each caption/value
      // pair is 30px high at 30px steps (-56, -86, -116, -146).
      this.flagIcon.setPosition(20.0F, -6.0F - this.flagIcon.getHeight() - 10.0F);
      this.guildNameCaption.setText(Messages.getMessage(2946));
      // Captions end at x 335 and values start at 345; with the right and left alignment set in
      // applyScreen, they face each other across a 10px gap.
      this.guildNameCaption.setBounds(0.0F, -56.0F, 335.0F, 30.0F);
      this.guildNameValue.setText(this.invitationReport.guildName);
      this.guildNameValue.setBounds(345.0F, -56.0F, 100.0F, 30.0F);
      this.leaderCaption.setText(Messages.getMessage(2947));
      this.leaderCaption.setBounds(0.0F, -86.0F, 335.0F, 30.0F);
      this.leaderNameValue.setText(this.invitationReport.leaderName);
      this.leaderNameValue.setBounds(345.0F, -86.0F, 100.0F, 30.0F);
      this.memberCountCaption.setText(Messages.getMessage(2948));
      this.memberCountCaption.setBounds(0.0F, -116.0F, 335.0F, 30.0F);
      // The current member count is shown against a fixed cap of 100.
      this.memberCountValue.setText(TextFormatter.formatFraction(this.invitationReport.currentMemberNum, 100));
      this.memberCountValue.setBounds(345.0F, -116.0F, 100.0F, 30.0F);
      this.powerCaption.setText(Messages.getMessage(1565));
      this.powerCaption.setBounds(0.0F, -146.0F, 335.0F, 30.0F);
      this.powerValue.setText(TextFormatter.formatLong(this.invitationReport.guildPower));
      this.powerValue.setBounds(345.0F, -146.0F, 100.0F, 30.0F);
      this.descriptionLabel.setBounds(10.0F, -206.0F, 650.0F, 40.0F);
      this.descriptionLabel.setText(Messages.getMessage(2949));
      // Each of the ten children had its absolute position set above, so the 280px shift below
      // never builds up across repeated refreshes; for example, the guild-name row moves from y
      // -56 to 224.
      Array children = this.membersTable.getChildren();

      // Entries are laid out downward from the top; shift them into the 280px-high content area.
      for(int i = 0; i < children.size; ++i) {
         ((Actor)children.get(i)).moveBy(0.0F, 280.0F);
      }

      this.membersTable.setBounds(0.0F, 0.0F, 670.0F, 280.0F);
      // Marks the scroll pane for re-layout now that the table's bounds have changed.
      this.membersScroll.invalidate();
      this.acceptButton.setLabelText(Messages.getMessage(2953));
      this.rejectButton.setLabelText(Messages.getMessage(1516));
      // Accept and reject respond only while the invitation has not expired (a remaining time of
      // exactly 0 still counts) and is neither accepted nor rejected; otherwise they stay in place
      // but ignore touches.
      if (remaining >= 0L && !this.invitationReport.isAccepted.booleanValue() && !this.invitationReport.isRejected.booleanValue()) {
         this.acceptButton.setTouchable(Touchable.enabled);
         this.rejectButton.setTouchable(Touchable.enabled);
      } else {
         this.acceptButton.setTouchable(Touchable.disabled);
         this.rejectButton.setTouchable(Touchable.disabled);
      }

      this.closeButton.setLabelText(Messages.getMessage(1332));
      this.closeButton.setVisible(!this.isAdmin);
   }

   /**
    * Attaches one listener per button, each built with this panel.
    */
   private void bindButtons() {
      this.headerPanel.setClickListener(new ReloadListener(this));
      this.acceptButton.setClickListener(new GuildJoinClickListener(this));
      this.rejectButton.setClickListener(new ResetClickListener(this));
      this.closeButton.setClickListener(new MailCollectListener(this));
   }

   /**
    * Creates the three tasks once; onBackPressed and requestClose reuse the same instances on
    * every close.
    */
   private void createTasks() {
      this.acceptTask = new EmptyTask22(this);
      this.rejectTask = new MailLayoutToggleTask(this);
      this.restartTask = new RestartTask2(this);
   }

   /**
    * Runs drawTask after the panel itself has drawn and then clears it, so a task set by
    * showPending runs once on the next draw.
    */
   @Override
   public void draw(Batch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
      if (this.drawTask != null) {
         this.drawTask.run();
         this.drawTask = null;
      }

   }

   /**
    * Queues rejectTask and starts closing; while another action is queued this does nothing, so
    * the first close request wins until onHidden runs it.
    */
   @Override
   public void onBackPressed() {
      if (this.pendingTask == null) {
         this.pendingTask = this.rejectTask;
         this.setClosingMode(true, false);
      }

   }

   /**
    * Same guard and closing mode as onBackPressed, but it queues acceptTask instead.
    */
   @Override
   public void requestClose() {
      if (this.pendingTask == null) {
         this.pendingTask = this.acceptTask;
         this.setClosingMode(true, false);
      }

   }

   /**
    * Defers a MailRefreshTask to the next draw instead of running it now.
    */
   public void showPending() {
      this.drawTask = new MailRefreshTask(this);
   }

   /**
    * The queued action runs before the base hidden handling, and runPending clears the slot so a
    * later close can queue again.
    */
   @Override
   public void onHidden() {
      this.runPending();
      super.onHidden();
   }

   /**
    * Positions assume an 800-wide layout: the list button is pinned 10px from the right edge, and
    * the accept button is centred on x 400.
    */
   @Override
   public void applyScreen(CastleAssets screenAssets) {
      super.applyScreen(screenAssets);
      this.innerPanel.setRegion(screenAssets.invitationIcon);
      this.innerPanel.centerOrigin();
      this.innerPanel.setScale(1.2F);
      this.innerPanel.setPosition(96.0F, 45.0F);
      this.titleLabel.setStyle(new LabelStyle(screenAssets.font, Color.WHITE));
      this.titleLabel.setFontScale(1.0F);
      this.titleLabel.setAlignment(1);
      this.titleLabel.setBounds(300.0F, 420.0F, 200.0F, 60.0F);
      this.listPanel.setEnabledRegion(screenAssets.topButtonIcon);
      this.listPanel.setPosition(800.0F - this.listPanel.getWidth() - 10.0F, 425.0F);
      this.headerPanel.setEnabledRegion(screenAssets.backIcon);
      this.headerPanel.setPosition(10.0F, 425.0F);
      this.headerBar.setPatch(screenAssets.headerPatch);
      this.headerBar.setBounds(65.0F, 360.0F, 670.0F, 50.0F);
      this.guildNameLabel.setStyle(new LabelStyle(screenAssets.smallFont, GameConfig.COLOR_PALE_BLUE));
      this.guildNameLabel.setFontScale(0.6F);
      this.guildNameLabel.setBounds(this.headerBar.getX() + 10.0F, 378.0F, 100.0F, 20.0F);
      // libGDX Align values: 9 is left plus vertical centre, 17 is right plus vertical centre, 16
      // is right, 8 is left and 1 is centre.
      this.guildNameLabel.setAlignment(9);
      this.dateLabel.setStyle(new LabelStyle(screenAssets.smallFont, GameConfig.COLOR_PALE_BLUE));
      this.dateLabel.setFontScale(0.6F);
      this.dateLabel.setBounds(this.headerBar.getRight() - 200.0F, 360.0F, 100.0F, this.headerBar.getHeight());
      this.dateLabel.setAlignment(17);
      // Centres the star vertically on the header bar: 360 + 50/2 - 15 = 370.
      this.starButton.setPosition(this.headerBar.getRight() - 50.0F, this.headerBar.getY() + this.headerBar.getHeight() / 2.0F - 15.0F);
      NinePatchDrawable background = new NinePatchDrawable(screenAssets.scrollBackPatch);
      // Zeroing the patch borders stops the scroll pane from padding its content by them, so the
      // table fills the full 670x280 area.
      background.setLeftWidth(0.0F);
      background.setRightWidth(0.0F);
      background.setTopHeight(0.0F);
      background.setBottomHeight(0.0F);
      this.membersScroll.getStyle().background = background;
      this.membersBackground.setPatch(screenAssets.listFramePatch);
      this.membersBackground.setBounds(65.0F, 70.0F, 670.0F, 280.0F);
      // Two styles shared by all four rows: one colour for captions and another for values.
      LabelStyle captionStyle = new LabelStyle(screenAssets.font, GameConfig.COLOR_TANGERINE);
      LabelStyle valueStyle = new LabelStyle(screenAssets.font, GameConfig.COLOR_LEAF_GREEN);
      this.guildNameCaption.setStyle(captionStyle);
      this.guildNameCaption.setFontScale(0.6F);
      this.guildNameCaption.setAlignment(16);
      this.guildNameValue.setStyle(valueStyle);
      this.guildNameValue.setFontScale(0.6F);
      this.guildNameValue.setAlignment(8);
      this.leaderCaption.setStyle(captionStyle);
      this.leaderCaption.setFontScale(0.6F);
      this.leaderCaption.setAlignment(16);
      this.leaderNameValue.setStyle(valueStyle);
      this.leaderNameValue.setFontScale(0.6F);
      this.leaderNameValue.setAlignment(8);
      this.memberCountCaption.setStyle(captionStyle);
      this.memberCountCaption.setFontScale(0.6F);
      this.memberCountCaption.setAlignment(16);
      this.memberCountValue.setStyle(valueStyle);
      this.memberCountValue.setFontScale(0.6F);
      this.memberCountValue.setAlignment(8);
      this.powerCaption.setStyle(captionStyle);
      this.powerCaption.setFontScale(0.6F);
      this.powerCaption.setAlignment(16);
      this.powerValue.setStyle(valueStyle);
      this.powerValue.setFontScale(0.6F);
      this.powerValue.setAlignment(8);
      this.descriptionLabel.setStyle(new LabelStyle(screenAssets.font, GameConfig.COLOR_CREAM));
      this.descriptionLabel.setFontScale(0.6F);
      this.descriptionLabel.setAlignment(1);
      this.acceptButton.setupWithStates(screenAssets.font, screenAssets.buttonUpRegion, screenAssets.buttonDownRegion);
      this.acceptButton.setBaseScale(1.0F);
      this.acceptButton.setLabelScale(1.0F);
      this.acceptButton.setLabelPosition(0.0F, 5.0F);
      // Centred on x 400; the reject button sits at the list's left edge, x 65.
      this.acceptButton.setPosition(400.0F - this.acceptButton.getWidth() / 2.0F, 12.0F);
      this.rejectButton.setupWithStates(screenAssets.font, screenAssets.buttonUpRegion, screenAssets.buttonDownRegion);
      this.rejectButton.setBaseScale(1.0F);
      this.rejectButton.setLabelScale(1.0F);
      this.rejectButton.setLabelPosition(0.0F, 5.0F);
      this.rejectButton.setPosition(65.0F, 12.0F);
      this.closeButton.setupWithStates(screenAssets.font, screenAssets.closeUpRegion, screenAssets.buttonDownRegion);
      this.closeButton.setBaseScale(1.0F);
      this.closeButton.setLabelScale(1.0F);
      this.closeButton.setLabelPosition(0.0F, 5.0F);
      // Right-aligned to the scroll pane's right edge, 65 + 670 = 735, which is set in the
      // constructor.
      this.closeButton.setPosition(this.membersScroll.getRight() - this.closeButton.getWidth(), 12.0F);
   }

   /**
    * Starts showing the panel via show3, stores the mail and its guild invitation report, then
    * calls refresh; mail.guild_invitation_report must be non-null because refresh reads it without
    * a check.
    */
   public void setData(boolean admin, Mail mail, int guildIndex, int memberIndex, boolean unusedFlag) {
      super.show3();
      this.mail = mail;
      this.invitationReport = this.mail.guild_invitation_report;
      this.guildIndex = guildIndex;
      this.memberIndex = memberIndex;
      this.isAdmin = admin;
      this.refresh();
   }
}

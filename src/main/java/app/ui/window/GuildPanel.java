/*
 * Runs a guild window with a row of six tab buttons, each bringing in one of six content panels
 * through switchPanel, which keeps one tab and one panel active at a time. Requests that leave the
 * current view do not act at once: they store a Runnable in pendingAction and start closing, and
 * onHidden runs it once before clearing every panel. While an action is pending, further requests
 * are ignored, and resetView drops it on each show. guildStatus, set by the show methods, decides
 * whether the emblem appears and what back does, and act polls the guild state each frame for the
 * gift marker.
 */
package app.ui.window;

import app.city.GameSync;
import app.city.hud.WindowManager;
import app.guild.ui.CollapsibleBox;
import app.guild.ui.ContentPanel;
import app.guild.ui.GuildChatPanel;
import app.guild.ui.GuildGiftPanel;
import app.guild.ui.GuildHelpPanel;
import app.guild.ui.GuildInfoPanel;
import app.guild.ui.GuildMemberPanel;
import app.guild.ui.MessageLog;
import app.guild.ui.Visibility;
import app.castle.assets.CastleAssets;
import app.i18n.Messages;
import app.support.EditTextOverlay;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syvalia.protobuf.EnforcementRequest;
import com.syvalia.protobuf.GuildInfo;
import com.syvalia.protobuf.TroopData;

import java.util.List;

public class GuildPanel extends BaseWindow {

	/**
	 * Action run once on the next {@link #onHidden()}.
	 */
	private Runnable pendingAction;

	/**
	 * This and the Runnables below are built once in initPendingActions and are only run by being
	 * stored in pendingAction.
	 */
	private Runnable restoreMainView;

	private Runnable showPlainView;

	private Runnable showMessagePanelAction;

	private Runnable showSettingsPanelAction;

	private Runnable showRosterPanelAction;

	private Runnable showInfoPanelAction;

	private Runnable showTroopsAction;

	/**
	 * Non-null after the showGuild variants and null after showNoGuild; when set, the emblem is
	 * shown and back queues showPlainView instead of closing.
	 */
	WindowManager.WindowType guildStatus;

	/**
	 * Data passed along with a deferred request: set together with pendingAction in
	 * showEnforcement and showTroops, and not cleared after the action runs.
	 */
	EnforcementRequest pendingRequest;

	List<TroopData> pendingTroops;

	long pendingTime;

	/**
	 * Tab currently expanded; switchPanel compares against it to skip reselecting the same tab,
	 * and resetTabs nulls it.
	 */
	private CollapsibleBox activeButton;

	/**
	 * Panel currently shown; switchPanel hides it before showing the next one, and clearPanels
	 * nulls it.
	 */
	private Visibility activePanel;

	/**
	 * Button at the top left, visible only while guildStatus is set.
	 */
	private TouchButton guildEmblem;

	/**
	 * The tabs form a row 126 wide starting at x = 22 (22, 148, 274, 400, 526, 652) and ending at
	 * 778; each has equal expanded and collapsed bounds.
	 */
	private CollapsibleBox tabButtonOne;

	private CollapsibleBox tabButtonTwo;

	private CollapsibleBox tabButtonThree;

	private CollapsibleBox tabButtonFour;

	private CollapsibleBox tabButtonFive;

	private CollapsibleBox tabButtonSix;

	private GuildInfoPanel infoPanel;

	private ContentPanel rallyPanel;

	GuildMemberPanel rosterPanel;

	private GuildChatPanel donationPanel;

	private GuildHelpPanel settingsPanel;

	private GuildGiftPanel messagePanel;

	/**
	 * Marker placed at the sixth tab's top-right corner and shown while the guild state reports a
	 * new gift.
	 */
	private PulsingImage notificationIcon;

	/**
	 * Creates the six panels with this window as owner but does not add them to content; a panel
	 * is added only when its tab is switched to.
	 */
	public GuildPanel() {
		this.guildEmblem = new TouchButton();
		this.content.addActor(this.guildEmblem);
		this.tabButtonOne = new CollapsibleBox();
		this.tabButtonOne.setExpandedBounds(22.0F, 370.0F, 126.0F, 42.0F);
		this.tabButtonOne.setCollapsedBounds(22.0F, 370.0F, 126.0F, 42.0F);
		this.content.addActor(this.tabButtonOne);
		this.tabButtonTwo = new CollapsibleBox();
		this.tabButtonTwo.setExpandedBounds(148.0F, 370.0F, 126.0F, 42.0F);
		this.tabButtonTwo.setCollapsedBounds(148.0F, 370.0F, 126.0F, 42.0F);
		this.content.addActor(this.tabButtonTwo);
		this.tabButtonThree = new CollapsibleBox();
		this.tabButtonThree.setExpandedBounds(274.0F, 370.0F, 126.0F, 42.0F);
		this.tabButtonThree.setCollapsedBounds(274.0F, 370.0F, 126.0F, 42.0F);
		this.content.addActor(this.tabButtonThree);
		this.tabButtonFour = new CollapsibleBox();
		this.tabButtonFour.setExpandedBounds(400.0F, 370.0F, 126.0F, 42.0F);
		this.tabButtonFour.setCollapsedBounds(400.0F, 370.0F, 126.0F, 42.0F);
		this.content.addActor(this.tabButtonFour);
		this.tabButtonFive = new CollapsibleBox();
		this.tabButtonFive.setExpandedBounds(526.0F, 370.0F, 126.0F, 42.0F);
		this.tabButtonFive.setCollapsedBounds(526.0F, 370.0F, 126.0F, 42.0F);
		this.content.addActor(this.tabButtonFive);
		this.tabButtonSix = new CollapsibleBox();
		this.tabButtonSix.setExpandedBounds(652.0F, 370.0F, 126.0F, 42.0F);
		this.tabButtonSix.setCollapsedBounds(652.0F, 370.0F, 126.0F, 42.0F);
		this.content.addActor(this.tabButtonSix);
		this.infoPanel = new GuildInfoPanel(this);
		this.rallyPanel = new ContentPanel(this);
		this.rosterPanel = new GuildMemberPanel(this);
		this.donationPanel = new GuildChatPanel(this);
		this.settingsPanel = new GuildHelpPanel(this);
		this.messagePanel = new GuildGiftPanel(this);
		this.notificationIcon = new PulsingImage();
		this.content.addActor(this.notificationIcon);
		this.initPendingActions();
	}

	void hideGuildComment() {
		EditTextOverlay.sendAction(EditTextOverlay.EditAction.hide_guild_comment);
	}

	/**
	 * Wires the six tabs, the emblem and the inner panel to listeners, each given this window.
	 */
	private void initPendingActions() {
		this.restoreMainView = new GuildPanelNoopRunnable(this);
		this.showTroopsAction = new ReinforcementDetailTask(this);
		this.showInfoPanelAction = new ShowReinforceTask(this);
		this.showMessagePanelAction = new GuildSettingsCloser(this);
		this.showSettingsPanelAction = new AllianceInviteRunnable(this);
		this.showPlainView = new JoinGuildRefresher(this);
		this.guildEmblem.setClickListener(new ReturnListener(this));
		this.innerPanel.addListener(new ShowPanelClickListener(this));
		this.tabButtonOne.addListener(new ActionClickListener2(this));
		this.tabButtonTwo.addListener(new CloseClickListener9(this));
		this.tabButtonThree.addListener(new ResetClickListener4(this));
		this.tabButtonFour.addListener(new ConfirmListener2(this));
		this.tabButtonFive.addListener(new ActionClickListener11(this));
		this.tabButtonSix.addListener(new CloseClickListener11(this));
		this.showRosterPanelAction = new ShowShopDiamondTask2(this);
	}

	/**
	 * Puts each of the six panels into its starting state; resetView calls it on every show.
	 */
	private void resetPanels() {
		this.infoPanel.updateButtons();
		this.rallyPanel.activate();
		this.rosterPanel.showEmptyState();
		this.donationPanel.resetInput();
		this.settingsPanel.setButtonTexts();
		this.messagePanel.layoutGifts();
	}

	/**
	 * Nulls the active tab and panel so the next switchPanel call always switches, then retitles
	 * and collapses all six tabs.
	 */
	private void resetTabs() {
		this.activeButton = null;
		this.activePanel = null;
		this.tabButtonOne.setText(Messages.getMessage(46));
		// The first tab takes its place in the row again; showGuildInfo centres it only when it shows alone.
		this.tabButtonOne.setExpandedBounds(22.0F, 370.0F, 126.0F, 42.0F);
		this.tabButtonOne.setCollapsedBounds(22.0F, 370.0F, 126.0F, 42.0F);
		this.tabButtonOne.collapse();
		this.tabButtonTwo.setText(Messages.getMessage(2702));
		this.tabButtonTwo.collapse();
		this.tabButtonThree.setText(Messages.getMessage(1384));
		this.tabButtonThree.collapse();
		this.tabButtonFour.setText(Messages.getMessage(2705));
		this.tabButtonFour.collapse();
		this.tabButtonFive.setText(Messages.getMessage(1385));
		this.tabButtonFive.collapse();
		this.tabButtonSix.setText(Messages.getMessage(1386));
		this.tabButtonSix.collapse();
		// Hidden here, but act sets it again from the guild state on the next frame.
		this.notificationIcon.setVisible(false);
	}

	/**
	 * Shared start of the three show methods: drops any pending action, resets tabs and panels,
	 * and shows only the first tab until the guild state is initialised.
	 */
	private void resetView() {
		this.pendingAction = null;
		this.titleBar.setText(Messages.getMessage(1383));
		this.resetTabs();
		this.resetPanels();
		if (!GameSync.guildState.isInitialized()) {
			this.tabButtonOne.setVisible(true);
			this.tabButtonTwo.setVisible(false);
			this.tabButtonThree.setVisible(false);
			this.tabButtonFour.setVisible(false);
			this.tabButtonFive.setVisible(false);
			this.tabButtonSix.setVisible(false);
		} else {
			this.tabButtonOne.setVisible(true);
			this.tabButtonTwo.setVisible(true);
			this.tabButtonThree.setVisible(true);
			this.tabButtonFour.setVisible(true);
			this.tabButtonFive.setVisible(true);
			this.tabButtonSix.setVisible(true);
		}

	}

	/**
	 * Removing an actor that is not a child of content has no effect, so all six are removed
	 * without checking which one is present.
	 */
	private void removeAllPanels() {
		this.content.removeActor(this.infoPanel);
		this.content.removeActor(this.rallyPanel);
		this.content.removeActor(this.rosterPanel);
		this.content.removeActor(this.donationPanel);
		this.content.removeActor(this.settingsPanel);
		this.content.removeActor(this.messagePanel);
	}

	private void updateEmblemVisibility() {
		if (this.guildStatus != null) {
			this.guildEmblem.setVisible(true);
		} else {
			this.guildEmblem.setVisible(false);
		}

	}

	/**
	 * Each show method switches tab and panel first and changes content only if a switch happened,
	 * so reselecting the current tab leaves content as it is. Tab four pairs with donationPanel.
	 */
	final void showDonationPanel() {
		if (this.switchPanel(this.tabButtonFour, this.donationPanel)) {
			this.removeAllPanels();
			this.content.addActor(this.donationPanel);
		}

	}

	final void showMessagePanel() {
		if (this.switchPanel(this.tabButtonSix, this.messagePanel)) {
			this.removeAllPanels();
			this.content.addActor(this.messagePanel);
		}

	}

	final void showSettingsPanel() {
		if (this.switchPanel(this.tabButtonFive, this.settingsPanel)) {
			this.removeAllPanels();
			this.content.addActor(this.settingsPanel);
		}

	}

	final void showRosterPanel() {
		if (this.switchPanel(this.tabButtonThree, this.rosterPanel)) {
			this.removeAllPanels();
			this.content.addActor(this.rosterPanel);
		}

	}

	/**
	 * Puts tab one back at its row position first, undoing any centring from showGuildInfo.
	 */
	final void showInfoPanel() {
		this.tabButtonOne.setExpandedBounds(22.0F, 370.0F, 126.0F, 42.0F);
		this.tabButtonOne.setCollapsedBounds(22.0F, 370.0F, 126.0F, 42.0F);
		if (this.switchPanel(this.tabButtonOne, this.infoPanel)) {
			this.removeAllPanels();
			this.content.addActor(this.infoPanel);
		}

	}

	final void showListPanel() {
		if (this.switchPanel(this.tabButtonTwo, this.rallyPanel)) {
			this.removeAllPanels();
			this.content.addActor(this.rallyPanel);
		}

	}

	private void updateNotificationIcon() {
		if (GameSync.guildState.hasNewGuildGift()) {
			this.notificationIcon.setVisible(true);
		} else {
			this.notificationIcon.setVisible(false);
		}

	}

	/**
	 * Reads the field into a local, runs it, then nulls the field, so a value the action stores in
	 * pendingAction while running is cleared too.
	 */
	private void runPendingAction() {
		Runnable pendingAction = this.pendingAction;
		if (pendingAction != null) {
			pendingAction.run();
			this.pendingAction = null;
		}

	}

	/**
	 * Empties all six panels and forgets the active one; onHidden calls it after the pending
	 * action has run.
	 */
	private void clearPanels() {
		this.activePanel = null;
		this.infoPanel.clearRows();
		this.rallyPanel.deactivate();
		this.rosterPanel.clearMembers();
		this.donationPanel.clearMessages();
		this.settingsPanel.clearItems();
		this.messagePanel.clearGifts();
	}

	/**
	 * Polls hasNewGuildGift every frame, so the marker follows the guild state without any event.
	 */
	public void act(float delta) {
		super.act(delta);
		this.updateNotificationIcon();
	}

	/**
	 * With guildStatus set, back queues showPlainView and closes in (false, true) mode; without
	 * it, back behaves like close. Either way a second back while an action is pending does
	 * nothing.
	 */
	@Override
	public void onBackPressed() {
		if (this.guildStatus != null) {
			if (this.pendingAction == null) {
				this.pendingAction = this.showPlainView;
				this.setClosingMode(false, true);
			}
		} else {
			this.close();
		}

	}

	/**
	 * Queues restoreMainView and closes in (true, false) mode; ignored while another action is
	 * pending.
	 */
	@Override
	public void close() {
		if (this.pendingAction == null) {
			this.pendingAction = this.restoreMainView;
			this.setClosingMode(true, false);
		}

	}

	/**
	 * The red message appears even when close was ignored because an action was already pending.
	 */
	public void closeWithErrorMessage() {
		this.close();
		MessageLog.showMessage(Messages.getMessage(1275), Color.RED);
	}

	public void refreshTroopList() {
		this.rallyPanel.show();
	}

	/**
	 * openRosterView, openSettingsView and openMessageView share one pattern: queue the matching
	 * action and close in (false, true) mode, unless something is already queued.
	 */
	public void openRosterView() {
		if (this.pendingAction == null) {
			this.pendingAction = this.showRosterPanelAction;
			this.setClosingMode(false, true);
		}

	}

	public void openSettingsView() {
		if (this.pendingAction == null) {
			this.pendingAction = this.showSettingsPanelAction;
			this.setClosingMode(false, true);
		}

	}

	public void openMessageView() {
		if (this.pendingAction == null) {
			this.pendingAction = this.showMessagePanelAction;
			this.setClosingMode(false, true);
		}

	}

	/**
	 * The queued action runs while the panels still hold their content, then clearPanels empties
	 * them, then BaseWindow's own hide handling runs.
	 */
	@Override
	public void onHidden() {
		this.runPendingAction();
		this.clearPanels();
		super.onHidden();
	}

	/**
	 * Opens the settings panel under tab five with no guild status; if the guild state is not
	 * initialised, resetView keeps tab five itself hidden.
	 */
	public void showNoGuild(boolean animated) {
		super.show3();
		this.guildStatus = null;
		this.resetView();
		this.showSettingsPanel();
		this.updateEmblemVisibility();
	}

	/**
	 * guildStatus is set before resetView and read after it by updateEmblemVisibility.
	 */
	public void showGuild(WindowManager.WindowType status, boolean animated) {
		super.show3();
		this.guildStatus = status;
		this.resetView();
		this.showInfoPanel();
		this.updateEmblemVisibility();
	}

	/**
	 * Like showGuild, but fills infoPanel from the given GuildInfo through showGuildInfo rather
	 * than switchPanel.
	 */
	public void showGuildWithInfo(WindowManager.WindowType status, GuildInfo info,
								  boolean animated) {
		super.show3();
		this.guildStatus = status;
		this.resetView();
		this.showGuildInfo(info);
		this.updateEmblemVisibility();
	}

	/**
	 * Returns false and changes nothing when tab is already active. Otherwise it collapses the old
	 * tab, hides the old panel, expands and shows the new pair, and returns true so the caller
	 * swaps content.
	 */
	private boolean switchPanel(CollapsibleBox tab, Visibility panel) {
		if (this.activeButton == tab) {
			return false;
		} else {
			CollapsibleBox btn = this.activeButton;
			if (btn != null) {
				btn.collapse();
			}

			this.activeButton = tab;
			this.activeButton.expand();
			if (this.activePanel != null) {
				this.activePanel.hide();
			}

			this.activePanel = panel;
			this.activePanel.show();
			// The marker is centred 6 in from the sixth tab's top-right corner: at bounds (652,
			// 370, 126, 42) that is (778 - 6, 412 - 6) = (772, 406).
			this.notificationIcon.setCenter(this.tabButtonSix.getRight() - 6.0F, this.tabButtonSix.getTop() - 6.0F);
			return true;
		}
	}

	private void showGuildInfo(GuildInfo info) {
		// Centres the single tab: 337 + 126 / 2 = 400, the middle of the 800-wide layout. A member (just
		// joined) sees all six tabs, and the first keeps its place in the row.
		if (!GameSync.guildState.isInitialized()) {
			this.tabButtonOne.setExpandedBounds(337.0F, 370.0F, 126.0F, 42.0F);
			this.tabButtonOne.setCollapsedBounds(337.0F, 370.0F, 126.0F, 42.0F);
		}
		// Sets the active pair directly instead of through switchPanel, so infoPanel.show is not
		// called and the marker is not moved.
		this.activeButton = this.tabButtonOne;
		this.activeButton.expand();
		this.activePanel = this.infoPanel;
		this.removeAllPanels();
		this.content.addActor(this.infoPanel);
		this.infoPanel.setGuild(info);
	}

	/**
	 * The inner panel is scaled by 1.2 about its centre, so it grows around its set position. The
	 * title spans 300 to 500, centred on 400; the emblem sits top left and the close button 10 in
	 * from the right edge.
	 */
	public void applyScreen(CastleAssets assets) {
		super.applyScreen(assets);
		this.innerPanel.setRegion(assets.windowBackground);
		this.innerPanel.centerOrigin();
		this.innerPanel.setScale(1.2F);
		this.innerPanel.setPosition(96.0F, 45.0F);
		this.titleBar.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
		this.titleBar.setFontScale(1.0F);
		this.titleBar.setAlignment(1);
		this.titleBar.setBounds(300.0F, 420.0F, 200.0F, 60.0F);
		this.listPanel.setEnabledRegion(assets.closeButtonRegion);
		this.listPanel.setPosition(800.0F - this.listPanel.getWidth() - 10.0F,
				425.0F);
		this.guildEmblem.setEnabledRegion(assets.back);
		this.guildEmblem.setPosition(10.0F, 425.0F);
		Label.LabelStyle style = new Label.LabelStyle(assets.font, Color.WHITE);
		this.tabButtonOne.setRegions(assets.buildRegion, assets.progressRegion, style);
		this.tabButtonTwo.setRegions(assets.buildRegion, assets.progressRegion, style);
		this.tabButtonThree.setRegions(assets.buildRegion, assets.progressRegion,
				style);
		this.tabButtonFour.setRegions(assets.buildRegion, assets.progressRegion, style);
		this.tabButtonFive.setRegions(assets.buildRegion, assets.progressRegion, style);
		this.tabButtonSix.setRegions(assets.buildRegion, assets.progressRegion, style);
		this.infoPanel.applyResources(assets);
		this.rallyPanel.setData(assets);
		this.rosterPanel.applySkin(assets);
		this.donationPanel.applyAssets(assets);
		this.settingsPanel.applyAssets(assets);
		this.messagePanel.applyResources(assets);
		this.notificationIcon.setRegion(assets.notificationRegion);
		// With the origin at the centre, the 0.75 scale keeps the drawn centre where setCenter in
		// switchPanel puts it.
		this.notificationIcon.centerOrigin();
		this.notificationIcon.setScale(0.75F);
	}

	/**
	 * Every close or view switch also sends the action that hides the guild comment overlay.
	 */
	public void setClosingMode(boolean closeWindow, boolean switchView) {
		super.setClosingMode(closeWindow, switchView);
		this.hideGuildComment();
	}

	/**
	 * Stores the request with showInfoPanelAction; if an action is already pending, the call is
	 * dropped along with its request.
	 */
	public void showEnforcement(EnforcementRequest request) {
		if (this.pendingAction == null) {
			this.pendingAction = this.showInfoPanelAction;
			this.pendingRequest = request;
			this.setClosingMode(false, true);
		}

	}

	/**
	 * Same as showEnforcement for a troop list and time, queued with showTroopsAction.
	 */
	public void showTroops(List<TroopData> troops, long time) {
		if (this.pendingAction == null) {
			this.pendingAction = this.showTroopsAction;
			this.pendingTroops = troops;
			this.pendingTime = time;
			this.setClosingMode(false, true);
		}

	}
}

/*
 * Shows a scrollable leaderboard of guilds ranked by score, keeping the fetched list in guildRanks
 * and drawing rows from it. open shows the window and calls reset. reset clears the cached list,
 * restores all texts, selects joinButton and so always reaches refresh. With no list cached,
 * refresh shows the spinner and asks the leaderboard API for data. With a list cached,
 * populateRanks fills up to 100 preallocated rows, highlights the local guild and stacks them with
 * layoutRows. A close request queues openAction in pendingAction, and onClosed runs it once after
 * dropping the cached list.
 */
package app.ui.window;

import app.city.GameConfig;
import app.city.GameSync;
import app.game.api.GameApis;
import app.support.TextFormatter;
import app.castle.assets.CastleAssets;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.guild.ui.CollapsibleBox;
import app.guild.ui.FlipSprite;
import app.guild.ui.LoadingSpinner;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.syvalia.protobuf.GuildNameWithScore;

import java.util.List;

public class GuildRankWindow extends BaseWindow {
	private GuildRankWindow.RankHeader headerRow;
	/**
	 * A fixed pool of 100 rows, built once in the constructor and reused on every refresh.
	 * populateRanks never shows more entries than this array holds, and applyScreen styles every
	 * row in it.
	 */
	private GuildRankWindow.RankRow[] rows;
	private ScalableGroup rankList;
	private ScrollPane scrollPane;
	private FadePatchActor guildInfo;
	CollapsibleBox joinButton;
	/**
	 * The box that is currently expanded. selectButton compares against it to decide whether the
	 * selection changed, and reset nulls it so the next selection always counts as a change.
	 */
	CollapsibleBox selectedButton;
	/**
	 * Null means nothing is cached, so refresh starts a fetch instead of drawing rows. Like the
	 * other unmarked fields it is package-private, so classes in this package can read or set it.
	 */
	List<GuildNameWithScore> guildRanks;

	TextLabel statusLabel;
	private TextLabel timeLabel;
	TextLabel myRankLabel;
	private LabelButton refreshButton;
	LoadingSpinner loadingView;
	LabelButton actionButton;
	private Runnable openAction;
	Runnable refreshAction;
	/**
	 * Frame time collected by tickTimer; reset zeroes it when the window opens.
	 */
	private float elapsed;
	/**
	 * Holds at most one deferred task. requestClose fills it only while it is null, and
	 * runPendingAction clears it after running, so the task fires once per close.
	 */
	Runnable pendingAction;

	public GuildRankWindow() {
		this.rows = new GuildRankWindow.RankRow[100];
		this.rankList = new ScalableGroup();
		this.scrollPane = new ScrollPane(this.rankList);
		// Horizontal scrolling off and vertical on, so the list only moves up and down. The 670 by
		// 290 bounds are the same width and minimum height that layoutRows uses.
		this.scrollPane.setScrollingDisabled(true, false);
		this.scrollPane.setBounds(65.0F, 70.0F, 670.0F, 290.0F);
		this.content.addActor(this.scrollPane);
		this.guildInfo = new FadePatchActor();
		this.content.addActor(this.guildInfo);
		this.joinButton = new CollapsibleBox();
		this.joinButton.setExpandedBounds(337.0F, 370.0F, 126.0F, 42.0F);
		this.joinButton.setCollapsedBounds(337.0F, 370.0F, 126.0F, 42.0F);
		this.content.addActor(this.joinButton);
		this.myRankLabel = new TextLabel();
		this.content.addActor(this.myRankLabel);
		this.timeLabel = new TextLabel();
		this.content.addActor(this.timeLabel);
		this.statusLabel = new TextLabel();
		this.content.addActor(this.statusLabel);
		this.refreshButton = new LabelButton();
		this.content.addActor(this.refreshButton);
		this.loadingView = new LoadingSpinner();
		this.content.addActor(this.loadingView);
		this.actionButton = new LabelButton();
		this.content.addActor(this.actionButton);
		this.headerRow = new GuildRankWindow.RankHeader();

		// Rows are created once here, but they only get fonts and regions later, when applyScreen
		// calls applyStyle on each of them.
		for (int i = 0; i < this.rows.length; ++i) {
			this.rows[i] = new GuildRankWindow.RankRow();
		}

		// Runs last because the listeners attach to joinButton, actionButton and refreshButton,
		// which must already exist.
		this.initListeners();
	}

	final boolean isStateReady() {
		// Only effect states 0 and 1 count as ready; any other value returns false.
		int state = this.windowEffects.getState();
		return state == 1 || state == 0;
	}

	private void updateTimeLabel() {
		com.badlogic.gdx.utils.StringBuilder remaining;
		// The countdown appears only while the next slot start is further away than the next slot
		// end. Otherwise the label is blanked.
		if (GameSync.fpsState.timeToNextSlotStart() > GameSync.fpsState.timeToNextSlotEnd()) {
			// The timer values are divided by 1000 with integer division before formatting, so
			// 90500 becomes 90 seconds and the fraction is dropped.
			remaining = TextFormatter.formatSeconds(GameSync.fpsState.timeToNextSlotEnd() / 1000L);
			this.timeLabel.setText(Messages.formatMessage(2684, remaining));
		} else {
			this.timeLabel.setText("");
		}

	}

	final void populateRanks() {
		// The header goes in first, so layoutRows places it at the top. This relies on rankList
		// having been cleared beforehand, which refresh does.
		this.rankList.addActor(this.headerRow);
		// Caps the row count at 100 and at the pool size. A list of 250 entries shows 100 rows,
		// and an empty list shows only the header.
		int count = Math.min(this.guildRanks.size(), 100);
		count = Math.min(count, this.rows.length);
		int myRank = -1;

		for (int i = 0; i < count; ++i) {
			GuildNameWithScore score = this.guildRanks.get(i);
			int rank = i + 1;
			this.rows[i].setRankData(rank, getRankIcon(rank), score);
			this.rankList.addActor(this.rows[i]);
			// The guild id is checked only once guild state is initialized. If several entries
			// share the local guild's name, each is highlighted, but myRank keeps the last match.
			if (GameSync.guildState.isInitialized() && score.guildName.equals(GameSync.guildState.getGuildId())) {
				this.rows[i].setHighlighted();
				myRank = rank;
			}
		}

		// There are three outcomes: the player's rank when found, a fixed message when the guild
		// is known but not in the list, or a blank label when guild state is not initialized.
		if (GameSync.guildState.isInitialized()) {
			if (myRank != -1) {
				this.myRankLabel.setText(Messages.formatMessage(2503, Integer.valueOf(myRank)));
			} else {
				this.myRankLabel.setText(Messages.getMessage(2504));
			}
		} else {
			this.myRankLabel.setText("");
		}

		this.layoutRows();
	}

	// Stacks the rows downwards, then shifts them up so the list fills at least the visible area.
	private void layoutRows() {
		// Starting at -2 leaves a 2-unit margin above the first child. For a 30-unit header and
		// three 30-unit rows, y steps through -32, -62, -92 and -122. Each child is centered
		// horizontally, and for 670-wide children x comes out as 0.
		float y = -2.0F;
		Array children = this.rankList.getChildren();

		int i;
		Actor child;
		for (i = 0; i < children.size; ++i) {
			child = (Actor) children.get(i);
			y -= child.getHeight();
			child.setPosition((670.0F - child.getWidth()) / 2.0F, y);
		}

		// In the example above this gives 122 + 2 = 124, which is raised to 290. Moving every
		// child up by 290 puts the header's bottom at 258, so the list hugs the top of the
		// viewport.
		float totalHeight = 0.0F - y + 2.0F;
		if (totalHeight < 290.0F) {
			totalHeight = 290.0F;
		}

		for (i = 0; i < children.size; ++i) {
			child = (Actor) children.get(i);
			child.moveBy(0.0F, totalHeight);
		}

		// The content height must match the shifted children so that the scroll pane measures the
		// right scroll range. invalidate makes it relayout before the scroll position is reset to
		// the start.
		this.rankList.setBounds(0.0F, 0.0F, 670.0F, totalHeight);
		this.scrollPane.invalidate();
		this.scrollPane.setScrollX(0.0F); this.scrollPane.setScrollY(0.0F);
	}

	private void clearGuildList() {
		if (this.guildRanks != null) {
			this.guildRanks = null;
		}

	}

	final void refresh() {
		// This removes the header too; populateRanks adds it back before the rows.
		this.rankList.clear();
		this.scrollPane.invalidate();
		this.scrollPane.setScrollX(0.0F); this.scrollPane.setScrollY(0.0F);
		this.headerRow.showLabels();
		if (this.guildRanks != null) {
			this.myRankLabel.setVisible(true);
			this.loadingView.setVisible(false);
			this.actionButton.setVisible(false);
			this.populateRanks();
		} else {
			this.myRankLabel.setVisible(false);
			this.loadingView.setVisible(true);
			this.loadingView.show();
			this.actionButton.setVisible(false);
			this.statusLabel.setText("");
			// The window passes itself to the callback. Nothing here redraws after the fetch, so
			// filling guildRanks and calling refresh again has to come from outside this method.
			GameApis.leaderboardApi.fetchWonderLeaderboard(new GuildListCallback2(this));
		}
	}

	private void runPendingAction() {
		if (this.pendingAction != null) {
			this.pendingAction.run();
			this.pendingAction = null;
		}

	}

	private void initListeners() {
		// Both tasks are built once and reused. openAction is what requestClose queues, and
		// refreshAction is kept in a package-private field.
		this.openAction = new JnIdleTask(this);
		this.joinButton.addListener(new ConfirmTrainClickListener(this));
		this.actionButton.addListener(new TrainCancelClickListener(this));
		this.refreshAction = new OpenKingdomBattleDescTask(this);
		this.refreshButton.addListener(new ResetClickListener3(this));
	}

	private void reset() {
		this.pendingAction = null;
		// Nulling selectedButton before selectButton runs below makes that call return true every
		// time, so each open reaches refresh.
		this.selectedButton = null;
		this.elapsed = 0.0F;
		// Dropping the cached list here makes the following refresh take the fetch branch, so
		// every open reloads the leaderboard.
		this.clearGuildList();
		this.statusLabel.setText("");
		this.titleBar.setText(Messages.getMessage(2682));
		this.actionButton.setLabelText(Messages.getMessage(2829));
		this.joinButton.setText(Messages.getMessage(2500));
		this.headerRow.setHeaderTexts();
		this.refreshButton.setLabelText(Messages.getMessage(2681));
		// Collapsed first, then expanded by selectButton, so the box always ends up expanded
		// whatever state it was left in.
		this.joinButton.collapse();
		if (this.selectButton(this.joinButton)) {
			this.refresh();
		}

		this.updateTimeLabel();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The countdown text is rebuilt whenever tickTimer reports true.
		if (this.tickTimer(delta)) {
			this.updateTimeLabel();
		}

	}

	@Override
	public void close() {
		this.requestClose();
	}

	@Override
	protected void requestClose() {
		// The null check ignores repeated close requests while one is already pending, so the
		// first queued task is not overwritten.
		if (this.pendingAction == null) {
			this.pendingAction = this.openAction;
			this.setClosingMode(true, false);
		}

	}

	private boolean tickTimer(float delta) {
		// Adds delta and returns true whenever the total is zero or more, resetting it to zero.
		// With non-negative frame deltas this returns true on every frame.
		this.elapsed += delta;
		if (this.elapsed >= 0.0F) {
			this.elapsed = 0.0F;
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClosed() {
		// The cached list is dropped and the status cleared before the queued task runs, and the
		// base class is notified last.
		this.clearGuildList();
		this.statusLabel.setText("");
		this.runPendingAction();
		super.onClosed();
	}

	boolean selectButton(CollapsibleBox button) {
		// Returns whether the selection changed. It expands the new box and collapses the previous
		// one when they differ. Selecting the already-selected box does nothing and returns false.
		if (this.selectedButton == null) {
			this.selectedButton = button;
			this.selectedButton.expand();
			return true;
		} else if (this.selectedButton != button) {
			this.selectedButton.collapse();
			this.selectedButton = button;
			this.selectedButton.expand();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void open(boolean animated) {
		// show3 runs before reset, so the reset texts and the fetch apply to the shown window.
		super.show3();
		this.reset();
	}

	// Only the top three ranks get an icon.
	private AtlasRegion getRankIcon(int rank) {
		if (rank == 1) {
			return this.assets.rankIconFirst;
		} else if (rank == 2) {
			return this.assets.rankIconSecond;
		} else {
			return rank == 3 ? this.assets.rankIconThird : null;
		}
	}

	@Override
	public void applyScreen(CastleAssets castleAssets) {
		super.applyScreen(castleAssets);
		this.innerPanel.setRegion(castleAssets.rankPanelRegion);
		this.innerPanel.centerOrigin();
		this.innerPanel.setScale(1.2F);
		this.innerPanel.setPosition(96.0F, 45.0F);
		this.titleBar.setStyle(new LabelStyle(castleAssets.mainFont, Color.WHITE));
		this.titleBar.setFontScale(1.0F);
		this.titleBar.setAlignment(1);
		this.titleBar.setBounds(300.0F, 420.0F, 200.0F, 60.0F);
		this.listPanel.setEnabledRegion(castleAssets.listPanelRegion);
		this.listPanel.setPosition(800.0F - this.listPanel.getWidth() - 10.0F, 425.0F);
		// Zeroing all four padding widths stops the scroll pane from insetting its content by the
		// patch's borders, so the list fills the full 670 by 290 area.
		NinePatchDrawable background = new NinePatchDrawable(castleAssets.scrollPatch);
		background.setLeftWidth(0.0F);
		background.setRightWidth(0.0F);
		background.setTopHeight(0.0F);
		background.setBottomHeight(0.0F);
		this.scrollPane.getStyle().background = background;
		this.guildInfo.setPatch(castleAssets.framePatch);
		this.guildInfo.setBounds(65.0F, 70.0F, 670.0F, 290.0F);
		LabelStyle buttonStyle = new LabelStyle(castleAssets.mainFont, Color.WHITE);
		this.joinButton.setRegions(castleAssets.tabExpandedRegion, castleAssets.tabCollapsedRegion, buttonStyle);
		this.myRankLabel.setStyle(new LabelStyle(castleAssets.mainFont, GameConfig.COLOR_TANGERINE));
		this.myRankLabel.setAlignment(8);
		this.myRankLabel.setFontScale(0.6F);
		// The label sits 10 units above the scroll pane's top edge at 70 + 290 = 360, so its y is
		// 370.
		this.myRankLabel.setBounds(this.scrollPane.getX(), this.scrollPane.getTop() + 10.0F, 100.0F, 20.0F);
		this.loadingView.setRegions(castleAssets.spinnerRegion, castleAssets.spinnerBackgroundRegion);
		// Centers the spinner on (400, 215), the middle of the list area: 65 + 670/2 and 70 +
		// 290/2. actionButton below uses the same center.
		this.loadingView.setPosition(400.0F - this.loadingView.getWidth() / 2.0F, 215.0F - this.loadingView.getHeight() / 2.0F);
		this.loadingView.setSpinScale(0.5F);
		this.actionButton.setupWithStates(castleAssets.mainFont, castleAssets.buttonUpRegion, castleAssets.buttonDownRegion);
		this.actionButton.setBaseScale(0.9F);
		this.actionButton.setLabelScale(0.7F);
		this.actionButton.setLabelPosition(0.0F, 5.0F);
		this.actionButton.setPosition(400.0F - this.actionButton.getWidth() / 2.0F, 215.0F - this.actionButton.getHeight() / 2.0F);
		this.headerRow.applyStyle(castleAssets);
		this.headerRow.setIconState();
		this.headerRow.setSize(670.0F, 30.0F);
		// The header labels get their font scale, bounds and alignment here, after applyStyle has
		// set their style. In libGDX alignment 1 is center, 8 is left and 16 is right.
		this.headerRow.rankLabel.setFontScale(0.7F);
		this.headerRow.rankLabel.setBounds(10.0F, 6.0F, 40.0F, this.headerRow.getHeight());
		this.headerRow.rankLabel.setAlignment(1);
		this.headerRow.nameLabel.setFontScale(0.7F);
		this.headerRow.nameLabel.setBounds(80.0F, 6.0F, 300.0F, this.headerRow.getHeight());
		this.headerRow.nameLabel.setAlignment(8);
		this.headerRow.scoreLabel.setFontScale(0.7F);
		this.headerRow.scoreLabel.setAlignment(16);
		this.headerRow.scoreLabel.setBounds(500.0F, 6.0F, 160.0F, this.headerRow.getHeight());
		GuildRankWindow.RankRow[] rowArray = this.rows;
		int count = rowArray.length;

		// Each row styles itself only once, because of its styled flag, so calling applyScreen
		// again leaves the rows unchanged.
		for (int i = 0; i < count; ++i) {
			GuildRankWindow.RankRow row = rowArray[i];
			row.applyStyle(castleAssets);
		}

		this.timeLabel.setStyle(new LabelStyle(castleAssets.mainFont, GameConfig.COLOR_MEADOW_GREEN));
		this.timeLabel.setAlignment(1);
		this.timeLabel.setBounds(65.0F, 20.0F, 670.0F, 20.0F);
		this.timeLabel.setFontScale(0.6F);
		this.statusLabel.setStyle(new LabelStyle(castleAssets.mainFont, GameConfig.COLOR_MEADOW_GREEN));
		this.statusLabel.setAlignment(1);
		this.statusLabel.setBounds(65.0F, 40.0F, 670.0F, 20.0F);
		this.statusLabel.setFontScale(0.6F);
		this.refreshButton.setupWithStates(castleAssets.mainFont, castleAssets.buttonUpRegion, castleAssets.buttonDownRegion);
		this.refreshButton.setBaseScale(1.0F);
		this.refreshButton.setLabelScale(0.7F);
		this.refreshButton.setLabelPosition(0.0F, 5.0F);
		// Right-aligns the refresh button to x = 735, the right edge of the list area (65 + 670).
		this.refreshButton.setPosition(735.0F - this.refreshButton.getWidth(), 12.0F);
	}

	private static class RankRow extends ScalableGroup {
		private TextLabel rankLabel;
		private TextLabel nameLabel;
		private TextLabel scoreLabel;
		private FlipSprite icon;
		private boolean styled;
		private PulsingImage rankIcon;

		public RankRow() {
			this.icon = new FlipSprite();
			this.addActor(this.icon);
			this.rankIcon = new PulsingImage();
			this.addActor(this.rankIcon);
			this.rankLabel = new TextLabel();
			this.addActor(this.rankLabel);
			this.nameLabel = new TextLabel();
			this.addActor(this.nameLabel);
			this.scoreLabel = new TextLabel();
			this.addActor(this.scoreLabel);
			this.setSize(670.0F, 30.0F);
		}

		public void applyStyle(CastleAssets castleAssets) {
			// The flag makes styling a one-time step per row, even if applyStyle is called again
			// with other assets.
			if (!this.styled) {
				this.styled = true;
				this.icon.setTextures(castleAssets);
				this.icon.setBounds(0.0F, 0.0F, 670.0F, 30.0F);
				this.rankLabel.setStyle(new LabelStyle(castleAssets.mainFont, GameConfig.COLOR_CREAM));
				this.rankLabel.setFontScale(0.6F);
				this.rankLabel.setAlignment(1);
				this.rankLabel.setBounds(10.0F, 2.0F, 40.0F, 30.0F);
				this.nameLabel.setStyle(new LabelStyle(castleAssets.mainFont, GameConfig.COLOR_TANGERINE));
				this.nameLabel.setFontScale(0.6F);
				this.nameLabel.setAlignment(8);
				this.nameLabel.setBounds(80.0F, 2.0F, 300.0F, 30.0F);
				this.nameLabel.setEllipse(true);
				this.scoreLabel.setStyle(new LabelStyle(castleAssets.mainFont, GameConfig.COLOR_MEADOW_GREEN));
				this.scoreLabel.setFontScale(0.6F);
				this.scoreLabel.setAlignment(16);
				this.scoreLabel.setBounds(500.0F, 2.0F, 160.0F, 30.0F);
				this.scoreLabel.setEllipse(true);
			}
		}

		public void setHighlighted() {
			this.icon.setOverlayVisible(true);
		}

		public void setRankData(int rank, AtlasRegion region, GuildNameWithScore score) {
			this.rankLabel.setVisible(true);
			// The rank number is formatted through a localized message, and the score with grouped
			// digits.
			this.rankLabel.setText(Messages.formatMessage(1542, Integer.valueOf(rank)));
			this.nameLabel.setVisible(true);
			this.nameLabel.setText(score.guildName);
			this.scoreLabel.setVisible(true);
			this.scoreLabel.setText(TextFormatter.formatGroupedLong(score.score.longValue()));
			this.setRankIcon(rank, region);
		}

		// Shows the icon instead of the rank number when there is one; even ranks use the second background frame.
		private void setRankIcon(int rank, AtlasRegion region) {
			if (region != null) {
				this.rankIcon.setVisible(true);
				this.rankIcon.setRegion(region);
				this.rankIcon.centerOrigin();
				this.rankIcon.setScale(0.8F);
				this.rankIcon.setPosition(15.0F, (30.0F - this.rankIcon.getHeight()) / 2.0F);
				this.rankLabel.setVisible(false);
			} else {
				this.rankIcon.setVisible(false);
				this.rankLabel.setVisible(true);
			}

			// The background is reset before the frame is chosen for this rank, because rows are
			// reused and may still hold the previous rank's frame.
			this.icon.reset();
			if ((rank & 1) == 0) {
				this.icon.setSecondFrame(true);
			} else {
				this.icon.setSecondFrame(false);
			}

		}
	}

	private static class RankHeader extends ScalableGroup {
		public FlipSprite icon;
		public TextLabel rankLabel;
		public TextLabel nameLabel;
		public TextLabel scoreLabel;

		public RankHeader() {
			this.icon = new FlipSprite();
			this.addActor(this.icon);
			this.rankLabel = new TextLabel();
			this.addActor(this.rankLabel);
			this.nameLabel = new TextLabel();
			this.addActor(this.nameLabel);
			this.scoreLabel = new TextLabel();
			this.addActor(this.scoreLabel);
		}

		public void applyStyle(CastleAssets castleAssets) {
			this.icon.setTextures(castleAssets);
			this.rankLabel.setStyle(new LabelStyle(castleAssets.mainFont, GameConfig.COLOR_CREAM));
			this.rankLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
			this.rankLabel.setAlignment(1);
			this.rankLabel.setFontScale(0.6F);
			this.nameLabel.setStyle(new LabelStyle(castleAssets.mainFont, GameConfig.COLOR_CREAM));
			this.nameLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
			this.nameLabel.setAlignment(1);
			this.nameLabel.setFontScale(0.6F);
			this.scoreLabel.setStyle(new LabelStyle(castleAssets.mainFont, GameConfig.COLOR_CREAM));
			this.scoreLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
			this.scoreLabel.setAlignment(1);
			this.scoreLabel.setFontScale(0.6F);
		}

		public void setHeaderTexts() {
			this.rankLabel.setText(Messages.getMessage(2505));
			this.nameLabel.setText(Messages.getMessage(2506));
			this.scoreLabel.setText(Messages.getMessage(2683));
		}

		public void setIconState() {
			this.icon.setBadgeVisible(true);
			this.icon.setOverlayVisible(false);
		}

		public void showLabels() {
			this.rankLabel.setVisible(true);
			this.nameLabel.setVisible(true);
			this.scoreLabel.setVisible(true);
		}

		@Override
		public void setBounds(float x, float y, float width, float height) {
			// Both overrides resize the background sprite along with the header, so it always
			// spans the header's full size.
			this.icon.setSize(width, height);
			super.setBounds(x, y, width, height);
		}

		@Override
		public void setSize(float width, float height) {
			this.icon.setSize(width, height);
			super.setSize(width, height);
		}
	}
}

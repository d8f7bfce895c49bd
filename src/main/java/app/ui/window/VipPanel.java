/*
 * Shows the player's current VIP title benefits in a left column and the next title's benefits in
 * a right column, inside a vertically scrolling list, with two action buttons that switch between
 * disabled, cooldown and usable looks. open calls show3 and then reset, which sets the texts and
 * calls refreshAll. refreshAll loads the current and next title records, frees and rebuilds the
 * pooled rows, then updates the countdown label and button states. While the panel is active, act
 * checks once per second whether the title has changed: if so it rebuilds everything, otherwise it
 * updates only the timers. Closing stores a runnable that onClosed runs before the pooled rows are
 * returned.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.VipEvent;
import com.syvalia.protobuf.VipTitle;

import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.GameStage;
import app.castle.assets.CastleAssets;
import game.data.VipTitleCache;
import app.config.table.VipTitleRecord;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.LabelButton2;
import app.ui.button.PulsingImage;
import app.guild.ui.FlipSprite;
import app.guild.ui.InfoRow;
import app.support.TextFormatter;

import java.util.ArrayList;

public class VipPanel  extends BaseWindow {

	/**
	 * Builds the actor tree once; styling and positions are applied later in applyScreen. The
	 * scroll pane wraps contentGroup, which holds every row actor.
	 */
	public VipPanel() {
		super();
		// With listHeight 0 and rowPadding 6, both column cursors start at -6; rebuildLayout
		// resets them before each layout anyway.
		currentY = listHeight - rowPadding;
		nextY = listHeight - rowPadding;
		contentGroup = new ScalableGroup();
		scrollPane = new ScrollPane(contentGroup);
		// Only vertical scrolling is allowed, because the content is always laid out 670 wide.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setBounds(65f, 70f, 670f, 340f);
		content.addActor(scrollPane);
		background = new FadePatchActor();
		content.addActor(background);
		buyCurrentBtn = new LabelButton();
		content.addActor(buyCurrentBtn);
		useCurrentBtn = new LabelButton();
		content.addActor(useCurrentBtn);
		currentCooldown = new LabelButton2();
		content.addActor(currentCooldown);
		buyNextBtn = new LabelButton();
		content.addActor(buyNextBtn);
		nextCooldown = new LabelButton2();
		content.addActor(nextCooldown);
		// The overlays are added after the buttons, so scene2d hit-tests them first. While
		// visible, they receive taps over the button they cover.
		currentOverlay = new Actor();
		content.addActor(currentOverlay);
		nextOverlay = new Actor();
		content.addActor(nextOverlay);
		
		// infoGroup is not attached here. updateInfoGroup adds it to contentGroup on every
		// rebuild, because clearRows detaches all of contentGroup's children.
		infoGroup = new ScalableGroup();
		
		currentValueLabel = new PulsingImage();
		infoGroup.addActor(currentValueLabel);

		currentTitleLabel = new TextLabel();
		infoGroup.addActor(currentTitleLabel);

		timerLabel = new TextLabel();
		infoGroup.addActor(timerLabel);

		nextValueLabel = new PulsingImage();
		infoGroup.addActor(nextValueLabel);

		nextTitleLabel = new TextLabel();
		infoGroup.addActor(nextTitleLabel);

		divider = new FadingImage();
		content.addActor(divider);


		// hintLabel enters contentGroup only in layoutFromTop, when the highest title is reached.
		hintLabel = new TextLabel();
		bindListeners();
   
	}
	
	

	/**
	 * showAction7 becomes the pending action when the panel is asked to close. Each button and
	 * overlay gets its own listener object holding this panel.
	 */
	private void bindListeners() {
		showAction7 = new PlaceholderRunnable(this);
		reloadAction = new OpenPromoteVipTask(this);

		this.buyCurrentBtn.setClickListener(new ReportTabClickListener(this));
		currentOverlay.addListener(new CooldownHintListener(this));
		nextOverlay.addListener(new ResetHintListener(this));
		buyNextBtn.setClickListener(new UseableClick(this));
		useCurrentBtn.setClickListener(new UsableClickListener(this));
		
	}

	@Override
	public void applyScreen(CastleAssets screen) {
		super.applyScreen(screen);
		
		this.innerPanel.setRegion(screen.innerPanelTexture);
		innerPanel.setPosition(96, 45);

	
		titleBar.setStyle(new Label.LabelStyle(screen.mainFont, Color.WHITE));
		titleBar.setBounds(300f, 420f, 200f, 60f);
		titleBar.setFontScale(1.f);
		titleBar.setAlignment(Align.center);
		
		listPanel.setEnabledRegion(screen.listPanelTexture);
		// Anchors the list panel 10 units in from x = 800 and just above the title bar's top edge
		// at 420.
		listPanel.setPosition(800f - listPanel.getWidth()-10, 420+5);
		// Zeroing all four patch paddings lets content start at the pane's edges instead of being
		// inset by the nine-patch borders.
		NinePatchDrawable patchDrawable = new NinePatchDrawable(screen.backgroundPatch);
		patchDrawable.setLeftWidth(0);
		patchDrawable.setRightWidth(0);
		patchDrawable.setTopHeight(0);
		patchDrawable.setBottomHeight(0);
		scrollPane.getStyle().background = patchDrawable;

		background.setPatch(screen.fadePatch);
		background.setBounds(65,70,670,340);

		buyCurrentBtn.setupWithStates(screen.mainFont,
				screen.buyUpRegion, screen.buttonDownRegion);
		buyCurrentBtn.setBaseScale(1.f);
		buyCurrentBtn.setLabelScale(0.7f);
		buyCurrentBtn.setLabelPosition(0f, 5f);
		buyCurrentBtn.setPosition(scrollPane.getX(), 12f);
		

		useCurrentBtn.setupWithStates(screen.mainFont,  screen.buttonUpRegion, screen.buttonDownRegion);
		useCurrentBtn.setBaseScale(1.f);
		useCurrentBtn.setLabelScale(0.7f);
		useCurrentBtn.setLabelPosition(0f, 5f);
		// Centres the use button horizontally on the design width, between the buy buttons at the
		// pane's left and right edges.
		useCurrentBtn.setPosition((GameConfig.designWidth-useCurrentBtn.getWidth())/2, 12f);
		
		// The cooldown display uses the pressed region for both states and ignores touches. It
		// sits exactly on the use button and is shown in its place while that button is hidden.
		currentCooldown.setEnabledAndDisabledRegions(screen.mainFont,screen.buttonDownRegion, screen.buttonDownRegion);
		currentCooldown.setBaseScale(useCurrentBtn.getBaseScale());
		currentCooldown.setFontScales(0.6f,0.6f);
		currentCooldown.setPrimaryPosition(0f, 15f);
		currentCooldown.setSecondaryPosition(0f, -5f);
		currentCooldown.setTouchable(Touchable.disabled);
		currentCooldown.setPosition(useCurrentBtn.getX(), useCurrentBtn.getY());

		// The overlay copies the button's bounds and scale around a centred origin, so its touch
		// area matches the button.
		currentOverlay.setBounds(useCurrentBtn.getX(),useCurrentBtn.getY(),useCurrentBtn.getWidth(),useCurrentBtn.getHeight());
		currentOverlay.setOrigin(currentOverlay.getWidth() / 2,
				currentOverlay.getHeight() / 2);
		currentOverlay.setScale(useCurrentBtn.getBaseScale());

		buyNextBtn.setupWithStates(screen.mainFont,
				 screen.buttonUpRegion, screen.buttonDownRegion);
		buyNextBtn.setBaseScale(1.f);
		buyNextBtn.setLabelScale(0.7f);
		buyNextBtn.setLabelPosition(0f, 5f);
		// Right-aligns the next button with the scroll pane's right edge (pane x 65 + width 670 =
		// 735).
		buyNextBtn.setPosition(scrollPane.getRight()-buyNextBtn.getWidth(), 12f);
		
		nextCooldown.setEnabledAndDisabledRegions(screen.mainFont,screen.buttonDownRegion, screen.buttonDownRegion);
		nextCooldown.setBaseScale(buyNextBtn.getBaseScale());
		nextCooldown.setFontScales(0.6f,0.6f);
		nextCooldown.setPrimaryPosition(0f, 15f);
		nextCooldown.setSecondaryPosition(0f, -5f);
		nextCooldown.setTouchable(Touchable.disabled);
		nextCooldown.setPosition(buyNextBtn.getX(), buyNextBtn.getY());

		nextOverlay.setBounds(buyNextBtn.getX(),buyNextBtn.getY(),buyNextBtn.getWidth(),buyNextBtn.getHeight());
		nextOverlay.setOrigin(nextOverlay.getWidth() / 2,
				nextOverlay.getHeight() / 2);
		nextOverlay.setScale(buyNextBtn.getBaseScale());

		
		currentTitleLabel
				.setStyle(new Label.LabelStyle(screen.mainFont,GameConfig.COLOR_CREAM));
		currentTitleLabel.setFontScale(0.6f);
		currentTitleLabel.setAlignment(Align.center);
		currentTitleLabel.setBounds(100f, 32f, 235f, 20f);

		timerLabel.setStyle(new Label.LabelStyle(screen.smallFont,
				GameConfig.COLOR_MEADOW_GREEN));
		timerLabel.setFontScale(0.5f);
		timerLabel.setAlignment(Align.center);
		timerLabel.setBounds(100f, 10f, 235f, 20f);
		
		nextTitleLabel
				.setStyle(new Label.LabelStyle(screen.mainFont,
						GameConfig.COLOR_CREAM));
		nextTitleLabel.setFontScale(0.6f);
		nextTitleLabel.setAlignment(Align.center);
		nextTitleLabel.setBounds(435f, 32f, 235f, 20f);
		
		divider.setRegion(screen.dividerRegion);
		// The 4-wide divider spans x 398 to 402, straddling the column boundary at 65 + 335 = 400
		// in content terms.
		divider.setBounds(398f, 72f, 4f, 336f);

		hintLabel.setStyle(new Label.LabelStyle(screen.mainFont,GameConfig.COLOR_MEADOW_GREEN));
		hintLabel.setFontScale(0.8f);
		hintLabel.setAlignment(Align.center);
		// layoutFromTop overwrites these bounds in content-group coordinates before adding the
		// label.
		hintLabel.setBounds(404f, 70f, 327f,340f);
		hintLabel.setWrap(true);

		
	}

	/**
	 * Iterates before clearChildren so the indices stay valid. Only InfoRow and FlipSprite
	 * children came from pools, so only they are freed; infoGroup and hintLabel are just detached.
	 * Freed rows must not be touched afterwards, because later obtains may hand them out again.
	 */
	private void clearRows() {
		Array<Actor> children = contentGroup.getChildren();
		for (int i = 0, n = children.size; i < n; i++) {
			Actor child = children.get(i);
			if (child instanceof InfoRow) {
				Pools.free(child);
			} else if (child instanceof FlipSprite) {
				Pools.free(child);
			}
		}
		contentGroup.clearChildren();
	}

	/**
	 * Requires loadVipLevels to have run. The next title's icon is tinted gray to mark it as not
	 * yet reached.
	 */
	private void updateInfoGroup() {
		currentValueLabel.setRegion(VipTitleCache.getTitleIcon(currentLevel.getRank(),screen));
		currentValueLabel.setPosition(30, 2);
		currentTitleLabel.setText(Messages.formatMessage(2348,
				VipTitleCache.getTitleName(currentLevel.getRank())));

		// At the highest title there is no next title to preview, so the right-hand icon and name
		// are hidden.
		if (currentLevel.getTitle() != VipTitleCache.highestTitle) {
			nextValueLabel.setVisible(true);
			nextValueLabel.setRegion(VipTitleCache
					.getTitleIcon(nextLevel.getRank(),screen));
			nextValueLabel.setColor(Color.GRAY);
			nextValueLabel.setPosition(365, 2);
			nextTitleLabel.setVisible(true);
			nextTitleLabel.setText(Messages.formatMessage(2349,
					VipTitleCache.getTitleName(nextLevel.getRank())));
		} else {
			nextValueLabel.setVisible(false);
			nextTitleLabel.setVisible(false);
		}
		
		// Occupies y -70 to 0. Rows are stacked below it from negative y, and the whole column is
		// shifted up by the content height in layoutRows or layoutFromTop.
		infoGroup.setBounds(0, -70, 670, 70);
		contentGroup.addActor(infoGroup);

	}
	
	enum ButtonState{disable,time_cd,useable}

	/**
	 * Disabled when the current title lists no bonus ids. Otherwise the button is usable if the
	 * prize is ready, or cooling down if not.
	 */
	final ButtonState currentButtonState(){
		if(currentLevel.getBonusIds().size>0){
			if(GameSync.vipState.isPrizeReady())
				return ButtonState.useable;
			else 
				return ButtonState.time_cd;
		}else {
			return ButtonState.disable;
		}	
	}
	
	/**
	 * Depends on the current record's power value and on train readiness, not on any field of
	 * nextLevel.
	 */
	final ButtonState nextButtonState(){
		if(currentLevel.getPower()>0){
			if(GameSync.vipState.isTrainReady())
				return ButtonState.useable;
			else 
				return ButtonState.time_cd;
		}else {
			return ButtonState.disable;
		}
		
	}
	
	/**
	 * Disabled keeps the button visible but untouchable, under a visible overlay. Cooldown swaps
	 * the button for the countdown display. Usable re-enables the button and hides the overlay so
	 * taps reach it.
	 */
	final void updateCurrentButtons(){
		switch(currentButtonState()){
		case disable:
			useCurrentBtn.setVisible(true);
			useCurrentBtn.setTouchable(Touchable.disabled);
			currentCooldown.setVisible(false);
			currentOverlay.setVisible(true);
			
			break;
		case time_cd:
			useCurrentBtn.setVisible(false);
			useCurrentBtn.setTouchable(Touchable.disabled);
			currentCooldown.setVisible(true);
			currentCooldown
					.setSecondaryText(TextFormatter.formatSeconds(GameSync.vipState.getPrizeCooldown() / 1000));
			currentOverlay.setVisible(true);
			
			break;
		case useable:
			useCurrentBtn.setVisible(true);
			useCurrentBtn.setTouchable(Touchable.enabled);
			currentCooldown.setVisible(false);
			currentOverlay.setVisible(false);
		}
	}
	final void updateNextButtons(){
		switch(nextButtonState()){
		case disable:
			buyNextBtn.setVisible(true);
			buyNextBtn.setTouchable(Touchable.disabled);
			nextCooldown.setVisible(false);
			nextOverlay.setVisible(true);
			break;
		case time_cd:
			buyNextBtn.setVisible(false);
			buyNextBtn.setTouchable(Touchable.disabled);
			nextCooldown.setVisible(true);
			nextCooldown
					.setSecondaryText(TextFormatter.formatSeconds(GameSync.vipState.getTrainCooldown() / 1000));
			nextOverlay.setVisible(true);
			break;
		case useable:
			buyNextBtn.setVisible(true);
			buyNextBtn.setTouchable(Touchable.enabled);
			nextCooldown.setVisible(false);
			nextOverlay.setVisible(false);
		}
	}
	

	/**
	 * Order matters: rebuildList reads currentLevel and nextLevel, so loadVipLevels must run
	 * first.
	 */
	private void refreshAll() {
		loadVipLevels();
		rebuildList();
		refreshTimers();
	}

	private void refreshTimers() {
		updateTimerLabel();
		updateCurrentButtons();
		updateNextButtons();
	}

	/**
	 * clearRows must precede updateInfoGroup, otherwise clearChildren would detach the freshly
	 * added info group. rebuildLayout relies on infoGroup's height of 70 set here.
	 */
	private void rebuildList() {
		clearRows();
		updateInfoGroup();
		rebuildLayout();
	}

	/**
	 * Resets the per-layout counters. For example, both cursors become 0 - 6 - 70 = -76, just
	 * under the info group. The left column is always built from the current title; the right
	 * column shows either the next-title rows or the hint.
	 */
	private void rebuildLayout() {

		currentRowCount = 0;
		nextRowCount = 0;
		poolIndex = 0;
		currentY = listHeight - rowPadding
				- infoGroup.getHeight();
		contentHeight = 0;
		nextY = listHeight - rowPadding
				- infoGroup.getHeight();
		minContentHeight = 0;

		addSummaryRows();

		if (currentLevel.getTitle() != VipTitleCache.highestTitle) {
			contentGroup.removeActor(hintLabel);
			buildPendingRows();

			layoutRows();
		} else {
			layoutFromTop();
		}
	}

	/**
	 * Remaining time in ms is the event's total time minus the time elapsed since it began. Under
	 * one day (86,400 s) it turns red. For example, a total of 172,800,000 ms with 100,000,000 ms
	 * elapsed leaves 72,800 s, shown in green. The knight title shows no timer.
	 */
	private void updateTimerLabel() {
		if (GameSync.vipState.getVipTitle() != VipTitle.knight) {
			VipEvent event = GameSync.vipState.getVipEvent();
			long millis = event.totalTime
					- (GameSync.getSyncedTime() - event.beginTime);
			long seconds = millis / 1000L;
			if (seconds >= 86400) {
				timerLabel.getStyle().fontColor = GameConfig.COLOR_MEADOW_GREEN;
			} else {
				timerLabel.getStyle().fontColor = Color.RED;
			}
			timerLabel.setText(TextFormatter.formatSeconds(seconds));

		} else {
			timerLabel.setText("");
		}

	}

	/**
	 * At the last enum ordinal, the next record is the current one itself. lastTitle records what
	 * was loaded, so act can detect a title change.
	 */
	private void loadVipLevels() {
		VipTitle title = GameSync.vipState.getVipTitle();
		currentLevel = VipTitleCache.getItem(title);
		int ordinal = title.ordinal();
		if (ordinal == (VipTitle.values().length - 1)) {
			nextLevel = currentLevel;
		} else {
			nextLevel = VipTitleCache.getItem(VipTitle.values()[(ordinal + 1)]);
		}
		
		lastTitle = title;
	}

	/**
	 * Each benefit the current title has moves currentY down 30 before placing its row, so rows
	 * land at -106, -136 and so on. Absent benefits leave no gap.
	 */
	private void addSummaryRows() {
		if (this.currentLevel.getSpeed() > 0) {
			currentY -= 30;
			addSummaryRow(Messages.getMessage(2350),
					TextFormatter.formatSeconds(currentLevel.getSpeed() * 60));
		}
		if (this.currentLevel.getPower() > 0) {
			currentY -= 30;
			addSummaryRow(Messages.getMessage(2351),
					VipTitleCache.getTitleDesc(currentLevel.getRank()));
		}
		if (this.currentLevel.getBonusIds().size > 0) {
			currentY -= 30;
			addSummaryRow(Messages.getMessage(2352),
					VipTitleCache.getTitleTip(currentLevel.getRank()));
		}
		if (this.currentLevel.getRange() > 0) {
			currentY -= 30;
			addSummaryRow(Messages.getMessage(2353),
					TextFormatter.formatPercent(currentLevel
							.getRange()));
		}

		if (currentLevel.isVisible()) {
			currentY -= 30;
			addSummaryRow(Messages.getMessage(2354),
					Messages.getMessage(2356));
		}
		if (currentLevel.isEnabled()) {
			currentY -= 30;
			addSummaryRow(Messages.getMessage(2355),
					Messages.getMessage(2356));

		}
		if (currentLevel.getHp() > 0) {
			currentY -= 30;
			addSummaryRow(
					Messages.getMessage(2534),
					TextFormatter.formatGroupedInt(currentLevel
							.getHp()));
		}
		if (currentLevel.getShield() > 0) {
			currentY -= 30;
			addSummaryRow(Messages.getMessage(2535),
					TextFormatter.formatInt(currentLevel.getShield()));
		}
	}

	// Rows the current title already has go first; new benefits are queued and appended after them.
	private void buildPendingRows() {

		// Colouring rule for right-column rows: cream means the current title already has this
		// benefit, and grass green highlights a new or larger value. Rows for benefits the current
		// title lacks are queued in pendingRows rather than placed at once.
		Color nextLabel = GameConfig.COLOR_GRASS_GREEN;
		Color nextValue = GameConfig.COLOR_GRASS_GREEN;
		Color currentValue = GameConfig.COLOR_GRASS_GREEN;
		Color nextvalue;
		InfoRow remain;
		Color label;
		int difference;
		int division;
		int minutes;
		int nextValueData;
		boolean nextFlag;
		pendingRows.clear();

		
		// If both have speed and the next value is larger (say 5 vs 10), the label is cream and
		// the value green. If it is not larger, both are cream. If the current title has no speed,
		// both are green and the row is queued.
		minutes = currentLevel.getSpeed();
		nextValueData = nextLevel.getSpeed();
		if (nextValueData > 0) {
			if (minutes > 0) {
				if (nextValueData > minutes) {
					label = GameConfig.COLOR_CREAM;
					nextvalue = GameConfig.COLOR_GRASS_GREEN;
				} else {
					nextvalue = currentValue = label = GameConfig.COLOR_CREAM;
				}
				nextFlag = false;
			} else {
				nextvalue = currentValue = label = GameConfig.COLOR_GRASS_GREEN;
				nextFlag = true;
			}
			remain = createRow(
					Messages.getMessage(2350), label,
					TextFormatter.formatSeconds(nextLevel.getSpeed() * 60),
					nextvalue);
			if (nextFlag) {
				pendingRows.add(remain);
			} else {
				nextY -= 30;
				// Each placed row takes the next alternation index and a 30-unit slot at x 335,
				// the right column.
				remain.setAlternating(nextRowCount++);
				remain.setBounds(335, nextY, 335, 30);
				contentGroup.addActor(remain);
			}
		}

		// Both branches build the same power row and differ only in colour and whether the row is
		// placed now or queued.
		division = currentLevel.getPower();
		if (nextLevel.getPower() > 0) {
			if (division > 0) {
				nextvalue = GameConfig.COLOR_CREAM;
				currentValue = GameConfig.COLOR_GRASS_GREEN;
				remain = createRow(
						Messages.getMessage(2351),
						nextvalue,
						VipTitleCache.getTitleDesc(nextLevel.getRank()),
						currentValue);
				nextFlag = false;
			} else {
				nextvalue = currentValue = GameConfig.COLOR_GRASS_GREEN;
				nextFlag = true;
				remain = createRow(
						Messages.getMessage(2351),
						nextvalue,
						VipTitleCache.getTitleDesc(nextLevel.getRank()),
						currentValue);
			}
			if (nextFlag) {
				pendingRows.add(remain);
			} else {
				nextY -= 30;
				remain.setAlternating(nextRowCount++);
				remain.setBounds(335, nextY, 335, 30);
				contentGroup.addActor(remain);
			}
		}

		// The bonus row uses a single colour for both label and value, and its value text is the
		// next title's tip.
		if (nextLevel.getBonusIds().size > 0) {
			if (currentLevel.getBonusIds().size > 0) {
				nextvalue = currentValue = GameConfig.COLOR_CREAM;
				nextFlag = false;
			} else {
				nextvalue = currentValue = GameConfig.COLOR_GRASS_GREEN;
				nextFlag = true;
			}
			remain = createRow(
					Messages.getMessage(2352),
					currentValue,
					VipTitleCache.getTitleTip(nextLevel.getRank()),
					currentValue);
			if (nextFlag) {
				pendingRows.add(remain);
			} else {
				nextY -= 30;
				remain.setAlternating(nextRowCount++);
				remain.setBounds(335, nextY, 335, 30);
				contentGroup.addActor(remain);
			}
		}

		// Range follows the same larger-value rule as speed, formatted as a percentage of the next
		// title's range.
		difference = currentLevel.getRange();
		nextValueData = nextLevel.getRange();
		if (nextValueData > 0) {
			if (difference > 0) {
				if (nextValueData > difference) {
					label = GameConfig.COLOR_CREAM;
					nextvalue = GameConfig.COLOR_GRASS_GREEN;
				} else {
					nextvalue = currentValue = label = GameConfig.COLOR_CREAM;
				}
				remain = createRow(
						Messages.getMessage(2353),
						label,
						TextFormatter.formatPercent(nextValueData), nextvalue);
				nextFlag = false;
				
			} else {
				nextvalue = currentValue = GameConfig.COLOR_GRASS_GREEN;
				nextFlag = true;
				remain = createRow(
						Messages.getMessage(2353),
						nextvalue,
						TextFormatter.formatPercent(nextValueData), currentValue);
			}
			
			if (nextFlag) {
				pendingRows.add(remain);
			} else {
				nextY -= 30;
				remain.setAlternating(nextRowCount++);
				remain.setBounds(335, nextY, 335, 30);
				contentGroup.addActor(remain);
			}
		}

		// Both flag rows show message 2356 as their value. Only the colour and the placement order
		// depend on whether the current title has the flag.
		if (this.nextLevel.isVisible()) {

			if (this.currentLevel.isVisible()) {
				nextLabel = GameConfig.COLOR_CREAM;
				nextFlag = false;
			}else{
				nextFlag = true;
				nextLabel = GameConfig.COLOR_GRASS_GREEN;
			}
			remain = createRow(
					Messages.getMessage(2354), nextLabel,
					Messages.getMessage(2356), nextLabel);
			if (nextFlag) {
				pendingRows.add(remain);
			} else {
				nextY -= 30;
				remain.setAlternating(nextRowCount++);
				remain.setBounds(335, nextY, 335, 30);
				contentGroup.addActor(remain);
			}
		}
		

		if (this.nextLevel.isEnabled()) {
			
			if (this.currentLevel.isEnabled() ) {
				nextLabel = GameConfig.COLOR_CREAM;
				nextFlag = false;
			}else{
				nextFlag = true;
				nextLabel = GameConfig.COLOR_GRASS_GREEN;
			}
			remain = createRow(
					Messages.getMessage(2355), nextLabel,
					Messages.getMessage(2356), nextLabel);
			if (nextFlag) {
				pendingRows.add(remain);
			} else {
				nextY -= 30;
				remain.setAlternating(nextRowCount++);
				remain.setBounds(335, nextY, 335, 30);
				contentGroup.addActor(remain);
			}
		}

		// HP follows the same rule as speed, with the next value shown with grouped digits.
		difference = currentLevel.getHp();
		nextValueData = nextLevel.getHp();
		if (nextValueData > 0) {
			if (difference > 0) {
				if (nextValueData > difference) {
					label = GameConfig.COLOR_CREAM;
					nextvalue = GameConfig.COLOR_GRASS_GREEN;
				} else {
					nextvalue = currentValue = label = GameConfig.COLOR_CREAM;
				}
				nextFlag = false;
			} else {
				nextvalue = currentValue = label = GameConfig.COLOR_GRASS_GREEN;
				nextFlag = true;
			}
			remain = createRow(
					Messages.getMessage(2534),
					label, TextFormatter.formatGroupedInt(nextLevel.getHp()),
					nextvalue);
			if (nextFlag) {
				pendingRows.add(remain);
			} else {
				nextY -= 30;
				remain.setAlternating(nextRowCount++);
				remain.setBounds(335, nextY, 335, 30);
				contentGroup.addActor(remain);
			}
		}
		
		difference = currentLevel.getShield();
		nextValueData = nextLevel.getShield();
		if (nextValueData > 0) {
			if (difference > 0) {
				if (nextValueData > difference) {
					label = GameConfig.COLOR_CREAM;
					nextvalue = GameConfig.COLOR_GRASS_GREEN;
				} else {
					nextvalue = currentValue = label = GameConfig.COLOR_CREAM;
				}
				nextFlag = false;
			} else {
				nextvalue = currentValue = label = GameConfig.COLOR_GRASS_GREEN;
				nextFlag = true;
			}
			remain = createRow(
					Messages.getMessage(2535),
					label, TextFormatter.formatGroupedInt(nextLevel.getShield()),
					nextvalue);
			if (nextFlag) {
				pendingRows.add(remain);
			} else {
				nextY -= 30;
				remain.setAlternating(nextRowCount++);
				remain.setBounds(335, nextY, 335, 30);
				contentGroup.addActor(remain);
			}
		}
		
		// Queued new benefits are placed after all the kept ones, continuing both the y cursor and
		// the alternation index.
		for (int i = 0,n=pendingRows.size();i<n;i++) {
			nextY -= 30;
			remain = pendingRows.get(i);
			remain.setAlternating(nextRowCount++);
			remain.setBounds(335, nextY, 335, 30);
			contentGroup.addActor(remain);
		}
		pendingRows.clear();
	}

	/**
	 * Pads the shorter column with filler sprites so both columns end together. count is the
	 * ceiling of the gap over 30. For example, currentY -166 and nextY -226 give (60 + 29) / 30 =
	 * 2 fillers in the left column.
	 */
	private void layoutRows() {
		int count;
		float heights;
		// pad the shorter column with filler rows so both columns end at the same height
		count = (Math.abs((int) nextY - ((int) currentY)) + 30 - 1) / 30;
		if (currentY < nextY) {
			// poolIndex starts from the longer column's row count; the full-width fillers below
			// continue their frame indices from it.
			poolIndex = currentRowCount;
			addRows(count, nextY, nextRowCount, false);

		} else if (currentY > nextY) {

			poolIndex = nextRowCount;
			addRows(count, currentY, currentRowCount, true);
		} else {
			poolIndex = nextRowCount;
		}

		
		// addRows moved only its own copy of the start y, so these heights still reflect the real
		// row columns. For example, currentY -166 gives 0 + 166 + 6 = 172, and the larger of the
		// two heights is used.
		contentHeight = listHeight - currentY + rowPadding;

		minContentHeight = listHeight - nextY + rowPadding;

		heights = contentHeight > minContentHeight ? contentHeight
				: minContentHeight;

		
		// fill the rest of the visible area with full-width filler rows
		if (heights <= 340) {
			// Fillers start just below the content. fillCount is the ceiling of the leftover space
			// over 30, plus one. For example, heights 232 gives (340 - 232 + 29) / 30 = 4, plus 1
			// = 5 rows, bringing heights to 382.
			float fill = -heights + rowPadding;
			int fillCount = ((340 - (int) heights + 30) - 1) / 30;
			fillCount++;
			for (int i = 0; i < fillCount; i++) {
				fill -= 30;
				FlipSprite sp = Pools.obtain(FlipSprite.class);
				sp.setTextures(screen);
				sp.setBounds(0, fill, 670, 30);
				sp.setFrame(poolIndex++);
				contentGroup.addActor(sp);
				heights += 30;
			}
			if (heights <= 340) {
				heights = 340;
			}
		}

		// Every child was placed at negative y, so shifting each up by heights maps them into 0 to
		// heights. For example, a row at -106 with heights 382 moves to 276.
		Array<Actor> children = contentGroup.getChildren();
		int size = children.size;
		for (int i = 0; i < size; i++) {
			children.get(i).moveBy(0, heights);
		}
		// The group's y is 340 - heights inside the 340-high pane. Scroll y 0 is the top in
		// ScrollPane, and updateVisualScroll snaps there without animation.
		contentGroup.setBounds(0, 340 - heights, 670, heights);
		scrollPane.invalidate();
		scrollPane.setScrollX(0); scrollPane.setScrollY(0); scrollPane.updateVisualScroll();
	}
	// highest title reached: the right column shows the hint text instead of next-title rows
	private void layoutFromTop() {
		// Content is at least the 340-high viewport. The hint is added after the shift, so its y
		// of contentHeight - 340 puts it on the topmost 340 units of the right column; with
		// contentHeight 340 that is y 0.
		contentHeight = listHeight - currentY + rowPadding;
		if (contentHeight < 340) {
			contentHeight = 340;
		}
		Array<Actor> children = contentGroup.getChildren();
		int size = children.size;
		for (int i = 0; i < size; i++) {
			children.get(i).moveBy(0, contentHeight);
		}
		hintLabel.setBounds(337, contentHeight - 340 , 331, 340);
		contentGroup.addActor(hintLabel);

		contentGroup.setBounds(0, 340 - contentHeight, 670, contentHeight);
		scrollPane.invalidate();
		scrollPane.setScrollX(0); scrollPane.setScrollY(0); scrollPane.updateVisualScroll();
	}
	/**
	 * Keeps the remainder past one second, so a 2.5 s frame fires once and leaves 1.5, which fires
	 * again on the next frame.
	 */
	final private boolean advanceTimer(float delta) {
		elapsedTime += delta;
		if (elapsedTime >= 1f) {
			elapsedTime -= 1f;
			return true;
		}
		return false;
	}
	
	/**
	 * The null check keeps repeated close requests from replacing an action that is already
	 * pending.
	 */
	@Override
	protected  void requestClose(){
		if (pendingAction == null) {
			pendingAction = showAction7;
			setClosingMode(true, false);
		}
	}
	
	@Override
	public void onBackPressed(){
		requestClose();
	}
	
	/**
	 * Runs the stored action before clearRows frees the pooled rows, then lets the base class
	 * finish closing.
	 */
	@Override
	public void onClosed() {
		runPendingAction();
		clearRows();
		super.onClosed();
	}

	/**
	 * Clearing pendingAction lets a reopened panel be closed again. Zeroing elapsedTime delays the
	 * first tick by a full second.
	 */
	public void reset() {
		pendingAction = null;
		elapsedTime = 0;
		titleBar.setText(Messages.getMessage(2316));
		buyCurrentBtn.setLabelText(Messages.getMessage(2317));
		useCurrentBtn.setLabelText(Messages.getMessage(2318));
		currentCooldown.setPrimaryText(Messages.getMessage(2366));
		buyNextBtn.setLabelText(Messages.getMessage(2319));
		nextCooldown.setPrimaryText(Messages.getMessage(2366));
		hintLabel.setText(Messages.getMessage(2358));
		refreshAll();
	}

	@Override
	public void onHidden() {
		super.onHidden();
		// getStage is null when the panel is detached, so the overlay refresh is skipped in that
		// case.
		GameStage stage = (GameStage)this.getStage();
		if(stage!=null){
			stage.cityOverlay.requestRefresh();
		}
	}

	/**
	 * The action is cleared only after it runs, so it fires once per close.
	 */
	private void runPendingAction() {
		Runnable action = this.pendingAction;
		if (action != null) {
			action.run();
			pendingAction = null;
		}
	}

	@Override
	public void open(boolean plati) {
		super.show3();
		reset();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (advanceTimer(delta)) {
			// A title change needs a full rebuild. refreshAll already refreshes the timers, so the
			// return avoids doing it twice.
			if(this.lastTitle != GameSync.vipState.getVipTitle()){
				refreshAll();
				return;
			}
			refreshTimers();
		}

	}

	
	/**
	 * Returns a pooled, unplaced right-column row with a flipped frame. The caller sets its bounds
	 * and alternation index and adds it to contentGroup.
	 */
	private InfoRow createRow(CharSequence titleText, Color leftColor,
			CharSequence valueText, Color rightColor) {
		InfoRow row = Pools.obtain(InfoRow.class);
		row.applyAssets(screen);
		row.frame.setFlipped();
		row.setLabelScale(0.6f);
		row.setVisibleLabels(2);
		row.titleLabel.setText(titleText);
		row.titleLabel.getStyle().fontColor = leftColor;
		row.titleLabel.setBounds(titleLabelX, titleLabelY, titleLabelWidth,
				titleLabelHeight);
		row.titleLabel.setAlignment(Align.left);
		row.valueLabel.setText(valueText);
		row.valueLabel.getStyle().fontColor = rightColor;
		row.valueLabel.setBounds(valueLabelX, valueLabelY, valueLabelWidth,
				valueLabelHeight);
		row.valueLabel.setAlignment(Align.center);
		return row;
	}

	/**
	 * Fillers are stacked down from startY on a local copy, so the caller's cursor is unchanged.
	 * true places them at x 0 with setFullWidth; false places them at x 335 flipped.
	 */
	private void addRows(int count, float startY, int baseIndex,
			boolean flipped) {
		for (int i = 0; i < count; ++i) {
			startY -= 30;
			FlipSprite sp = Pools.obtain(FlipSprite.class);
			sp.setTextures(screen);
			sp.setFrame(baseIndex++);
			if (flipped) {
				sp.setFullWidth();
				sp.setBounds(0, startY, 335, 30);
			} else {
				sp.setFlipped();
				sp.setBounds(335, startY, 335, 30);
			}
			contentGroup.addActor(sp);
		}
	}

	/**
	 * Places a cream left-column row at the current currentY, which the caller has already lowered
	 * by 30, and advances the left alternation count.
	 */
	private void addSummaryRow(CharSequence titleText, CharSequence valueText) {
		InfoRow row = Pools.obtain(InfoRow.class);
		row.applyAssets(screen);
		row.setAlternating(currentRowCount++);
		row.frame.setFullWidth();
		row.setLabelScale(0.6f);
		row.setVisibleLabels(2);
		row.setBounds(0, currentY, 335, 30);
		row.titleLabel.setText(titleText);
		row.titleLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
		row.titleLabel.setBounds(titleLabelX, titleLabelY, titleLabelWidth,
				titleLabelHeight);
		row.titleLabel.setAlignment(Align.left);
		row.valueLabel.setText(valueText);
		row.valueLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
		row.valueLabel.setBounds(valueLabelX, valueLabelY, valueLabelWidth,
				valueLabelHeight);
		row.valueLabel.setAlignment(Align.center);
		contentGroup.addActor(row);
	}
	
	

	private Runnable showAction7;
	/**
	 * Non-null only between a close request and onClosed; a non-null value blocks further close
	 * requests.
	 */
	Runnable pendingAction;
	Runnable reloadAction;

	/**
	 * Seconds accumulated toward the next one-second tick in act.
	 */
	private float elapsedTime;

	private VipTitleRecord currentLevel;
	private VipTitleRecord nextLevel;
	/**
	 * Title in effect at the last load, compared each tick against the synced state.
	 */
	private VipTitle lastTitle;
	private ScrollPane scrollPane;

	private ScalableGroup contentGroup;

	private FadePatchActor background;

	private LabelButton buyCurrentBtn;
	private LabelButton useCurrentBtn;
	private LabelButton2 currentCooldown;
	private LabelButton buyNextBtn;
	private LabelButton2 nextCooldown;

	private Actor currentOverlay;
	private Actor nextOverlay;
	private ScalableGroup infoGroup;

	private PulsingImage currentValueLabel;

	private TextLabel currentTitleLabel;

	private TextLabel timerLabel;

	private PulsingImage nextValueLabel;

	private TextLabel nextTitleLabel;

	private FadingImage divider;

	private TextLabel hintLabel;

	/**
	 * Scratch list for queued new-benefit rows, emptied at the start and end of buildPendingRows.
	 */
	private ArrayList<InfoRow> pendingRows = new ArrayList<InfoRow>();

	/**
	 * Label geometry inside a 335-wide row: the title spans x 10 to 167 and the value x 167 to
	 * 334.
	 */
	float titleLabelX = 10f;
	float titleLabelY = 4f;
	float titleLabelWidth = 157f;
	float titleLabelHeight = 30f;

	float valueLabelX = 167f;
	float valueLabelY = 4f;
	float valueLabelWidth = 167f;
	float valueLabelHeight = 30f;

	/**
	 * Row counts per column drive the alternating row backgrounds and the filler frame indices.
	 */
	int currentRowCount = 0;
	int nextRowCount = 0;
	int poolIndex = 0;
	float rowPadding = 6f;
	/**
	 * With listHeight 0, rows are built at negative y until the layout methods shift them up.
	 */
	float listHeight = 0;

	float currentY = listHeight - rowPadding;
	float contentHeight = 0;
	float nextY = listHeight - rowPadding;
	float minContentHeight = 0;


}

/*
 * Builds and drives the city screen's heads-up overlay: a top bar of five resource slots plus a
 * separate diamond slot, left and right columns of round buttons, and a set of icon buttons
 * created hidden. The constructor only creates actors and wires listeners; nothing becomes a child
 * of this group until showMainLayout or showSecondaryLayout adds a chosen set, and resetLayout
 * empties it again. Each frame, act runs tickTimer, which raises refreshTick once a second or
 * after requestRefresh, then layoutSlots, then updateVisibility, which uses that tick to show or
 * hide buttons from GameSync and GameSettings state.
 */
package app.city.hud;

import app.castle.assets.CastleAssets;
import app.castle.assets.WorldScreen;
import app.city.GameSync;
import app.city.MailState;
import app.guild.ui.AchievementWidget;
import app.guild.ui.CountdownPanel;
import app.guild.ui.ResourceCountBadge;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.patrol.GameSettings;
import app.patrol.TutorialStep;
import app.ui.button.DualImageButton;
import app.ui.button.FadeSprite;
import app.ui.button.FadingImage;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import app.ui.window.ResourceWindow;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo;
import game.data.QuestManager;

public class CityOverlay extends ScalableGroup {
	private FadingImage diamondFrame;
	TextLabel diamondLabel;
	private FadingImage diamondAddIcon;
	TouchButton progressButton;
	ScalableGroup resourceBarButton;
	private PulsingImage resourceBarIcon;
	ResourceCountBadge resourceBarBadge;
	private ScalableGroup topBar;
	private ScalableGroup foodSlot;
	FadeSprite foodFrame;
	TouchButton buildingButton;
	FadingImage foodIcon;
	TextLabel foodLabel;
	private ScalableGroup woodSlot;
	TouchButton shieldButton;
	FadeSprite woodFrame;
	TouchButton watchTowerButton;
	FadingImage woodIcon;
	TouchButton resourceIconButton;
	TextLabel woodLabel;
	TouchButton armyButton;
	private ScalableGroup stoneSlot;
	boolean refreshTick;
	FadeSprite stoneFrame;
	FadingImage stoneIcon;
	private boolean refreshRequested;
	TextLabel stoneLabel;
	private ScalableGroup ironSlot;
	FadeSprite ironFrame;
	FadingImage ironIcon;
	TextLabel ironLabel;
	private ScalableGroup fifthSlot;
	FadeSprite fifthFrame;
	private FadingImage fifthIcon;
	TextLabel fifthLabel;
	private ScalableGroup diamondSlot;
	private FadingImage diamondIcon;
	/**
	 * Shared by the five resource labels, a light grey with each RGB channel about 0.93 and full
	 * opacity; the diamond label uses plain white instead.
	 */
	private Color labelColor = new Color(0.93333334f, 0.93333334f, 0.93333334f, 1.0f);
	/**
	 * Set once in the constructor as normal plus report mail counts, cast to int; this file never
	 * recomputes it.
	 */
	int mailCount = 0;
	private float refreshTimer = 0.0f;
	/**
	 * Seven fixed spots at y 360, stepping 70 units left from x 645 to 225. layoutSlots gives
	 * slotActors entry i the spot at index i, so at most seven actors may be queued; an eighth
	 * would index past this array.
	 */
	private final float[][] slotPositions = { { 645.0f, 360.0f }, { 575.0f, 360.0f }, { 505.0f, 360.0f }, { 435.0f, 360.0f }, { 365.0f, 360.0f }, { 295.0f, 360.0f }, { 225.0f, 360.0f } };
	/**
	 * Actors queued by addSlotActor; list order decides which spot each gets, with earlier entries
	 * sitting further right.
	 */
	Array<Actor> slotActors = new Array<Actor>(8);
	private final float firstSlotX;
	private final float bottomButtonY;
	private final float slotWidth;
	private final float slotHeight;
	private final float topBarY;
	/**
	 * Scratch vectors reused by updateHitArea, so each call converts the corners without
	 * allocating.
	 */
	private Vector2 hitAreaMin;
	private Vector2 hitAreaMax;
	private ScalableGroup helpButton;
	private PulsingImage helpButtonBackground;
	private PulsingImage helpButtonIcon;
	ResourceCountBadge helpBadge;
	private ScalableGroup questButton;
	private PulsingImage questButtonBackground;
	private PulsingImage questButtonIcon;
	ResourceCountBadge questBadge;
	private AchievementWidget achievementWidget;
	private PulsingImage questHintImage;
	private ScalableGroup questHint;
	private ScalableGroup guildButton;
	private PulsingImage guildButtonBackground;
	private PulsingImage guildButtonIcon;
	PulsingImage guildAlertImage;
	private DualImageButton itemButton;
	CountdownPanel countdownPanel;
	private DualImageButton rankButton;
	private ScalableGroup alertButton;
	private PulsingImage alertButtonBackground;
	PulsingImage alertButtonIcon;
	ResourceCountBadge alertBadge;
	private DualImageButton settingsButton;
	
	public CityOverlay(final CastleAssets castleAssets, final WorldScreen worldScreen) {
		// slotWidth, slotHeight and topBarY match the 100 by 36 slots at y 437 built in
		// buildTopBar, and bottomButtonY matches the y of the item and settings buttons.
		this.firstSlotX = 68.0f;
		this.bottomButtonY = 95.0f;
		this.slotWidth = 100.0f;
		this.slotHeight = 36.0f;
		this.topBarY = 437.0f;
		this.hitAreaMin = new Vector2();
		this.hitAreaMax = new Vector2();
		// The top bar and the hidden icon buttons are built before the side columns; none of them
		// is added to this group yet.
		this.buildTopBar(castleAssets);
		this.buildSidePanels(castleAssets);
		final MailState mailState = GameSync.mailState;
		this.mailCount = (int) (mailState.normalMailCount + mailState.reportMailCount);
		// The left column sits at x -20, hanging 20 units past the left edge, with quest at y 299,
		// help at 231, guild at 163 and the item button at 95, each 68 apart. Help starts hidden;
		// updateVisibility shows it when the mail reward setting is on.
		this.helpButton = new InboxBadgeUpdater(this);
		(this.helpButtonBackground = new PulsingImage()).setRegion(castleAssets.Uc);
		this.helpButtonBackground.setPosition(0.0f, 0.0f);
		this.helpButton.addActor(this.helpButtonBackground);
		(this.helpButtonIcon = new PulsingImage()).setRegion(castleAssets.kb);
		this.helpButtonIcon.setPosition(0.0f, 0.0f);
		this.helpButton.addActor(this.helpButtonIcon);
		(this.helpBadge = new ResourceCountBadge()).initialize(castleAssets.Mb, castleAssets.font);
		// The badge centre sits 4 units in from the icon's right edge and 8 below its top; a 64 by
		// 64 icon puts it at (60, 56). The quest, alert and resource-bar badges use the same
		// offset.
		this.helpBadge.setCenter(this.helpButtonIcon.getWidth() - 4.0f, this.helpButtonIcon.getHeight() - 8.0f);
		this.helpButton.addActor(this.helpBadge);
		this.helpButton.setVisible(false);
		this.helpButton.setBounds(-20.0f, 231.0f, this.helpButtonIcon.getWidth(), this.helpButtonIcon.getHeight());
		// Origin at the middle, so any scale applied to the button pivots on its centre rather
		// than its lower-left corner.
		this.helpButton.setOrigin(this.helpButton.getWidth() / 2.0f, this.helpButton.getHeight() / 2.0f);
		this.helpButton.addListener(new ScaleOnTouchListener(this.helpButton));
		this.helpButton.addListener(new ButtonSoundListener(this));
		this.questButton = new CounterActor(this);
		(this.questButtonBackground = new PulsingImage()).setRegion(castleAssets.Uc);
		this.questButtonBackground.setPosition(0.0f, 0.0f);
		this.questButton.addActor(this.questButtonBackground);
		(this.questButtonIcon = new PulsingImage()).setRegion(castleAssets.lb);
		this.questButtonIcon.setPosition(0.0f, 0.0f);
		this.questButton.addActor(this.questButtonIcon);
		(this.questBadge = new ResourceCountBadge()).initialize(castleAssets.Mb, castleAssets.font);
		this.questBadge.setCenter(this.questButtonIcon.getWidth() - 4.0f, this.questButtonIcon.getHeight() - 8.0f);
		this.questButton.addActor(this.questBadge);
		this.questButton.setBounds(-20.0f, 299.0f, this.questButtonIcon.getWidth(), this.questButtonIcon.getHeight());
		this.questButton.setOrigin(this.questButton.getWidth() / 2.0f, this.questButton.getHeight() / 2.0f);
		this.questButton.addListener(new ScaleOnTouchListener(this.questButton));
		this.questButton.addListener(new QuestButtonListener(this));
		this.achievementWidget = new AchievementWidget();
		this.achievementWidget.applySkin(castleAssets);
		// Placed just right of the quest button and centred on its midline; with the button at
		// (-20, 299) and 64 units square, x is 44 and y is 331 minus half the widget's height.
		this.achievementWidget.setPosition(this.questButton.getX() + this.questButton.getWidth(), this.questButton.getY() + this.questButton.getHeight() / 2.0f - this.achievementWidget.getHeight() / 2.0f);
		(this.questHintImage = new PulsingImage()).setRegion(castleAssets.fi);
		this.questHintImage.centerOrigin();
		(this.questHint = new ScalableGroup()).addActor(this.questHintImage);
		this.questHint.setSize(this.questHintImage.getWidth(), this.questHintImage.getHeight());
		// Origin at the bottom centre, so the rotation and scale set by animateBadge pivot at the
		// anchor point; touch is disabled so the hint never takes hits meant for what lies under
		// it.
		this.questHint.setOrigin(this.questHint.getWidth() / 2.0f, 0.0f);
		this.questHint.setTouchable(Touchable.disabled);
		// Tilts the hint by -60 degrees at 0.6 scale, anchored at the quest button's right edge
		// and vertical middle. It is not added to the group here; updateQuestHint does that.
		this.animateBadge(-60.0f, 0.6f, this.questButton.getX() + this.questButton.getWidth(), this.questButton.getY() + this.questButton.getHeight() / 2.0f);
		this.guildButton = new GuildBadgeActor(this);
		this.guildButtonBackground = new PulsingImage();
		this.guildButton.addActor(this.guildButtonBackground);
		this.guildButtonBackground.setRegion(castleAssets.Uc);
		this.guildButtonBackground.setPosition(0.0f, 0.0f);
		this.guildButtonIcon = new PulsingImage();
		this.guildButton.addActor(this.guildButtonIcon);
		this.guildButtonIcon.setRegion(castleAssets.mb);
		this.guildButtonIcon.setPosition(0.0f, 0.0f);
		// A marker on the guild button using the badge region, drawn at 0.75 scale about its own
		// centre and hidden at start.
		this.guildAlertImage = new PulsingImage();
		this.guildButton.addActor(this.guildAlertImage);
		this.guildAlertImage.setRegion(castleAssets.Mb);
		this.guildAlertImage.setCenter(this.guildButtonIcon.getWidth() - 4.0f, this.guildButtonIcon.getHeight() - 8.0f);
		this.guildAlertImage.setVisible(false);
		this.guildAlertImage.centerOrigin();
		this.guildAlertImage.setScale(0.75f);
		this.guildButton.setBounds(-20.0f, 163.0f, this.guildButtonIcon.getWidth(), this.guildButtonIcon.getHeight());
		this.guildButton.setOrigin(this.guildButton.getWidth() / 2.0f, this.guildButton.getHeight() / 2.0f);
		this.guildButton.addListener(new ScaleOnTouchListener(this.guildButton));
		this.guildButton.addListener(new GuildOrJoinButtonListener(this));
		(this.itemButton = new DualImageButton()).setRegions(castleAssets.nb, castleAssets.Uc);
		this.itemButton.setPosition(-20.0f, 95.0f);
		this.itemButton.addListener(new ItemWindowButtonListener(this));
		this.countdownPanel = new PeriodicUpdateActor(this);
		this.countdownPanel.bind(castleAssets);
		// Right column: the countdown panel sits at (710, 319), with rank at y 231, alert at 163
		// and settings at 95.
		this.countdownPanel.setPosition(710.0f, 319.0f);
		this.countdownPanel.addListener(new StageCloseButtonListener(this));
		(this.rankButton = new DualImageButton()).setVisible(false);
		this.rankButton.setRegions(castleAssets.sb, castleAssets.Uc);
		// x = 800 - width + 20 lets the button hang 20 units past x 800; a 64-wide button lands at
		// 756 and ends at 820. The alert and settings buttons use the same rule. Rank stays hidden
		// until updateVisibility sees a high enough stronghold.
		this.rankButton.setPosition(800.0f - this.rankButton.getWidth() + 20.0f, 231.0f);
		this.rankButton.addListener(new RankButtonListener(this));
		this.alertButton = new AlertBlinker(this);
		(this.alertButtonBackground = new PulsingImage()).setRegion(castleAssets.Uc);
		this.alertButtonBackground.setPosition(0.0f, 0.0f);
		this.alertButton.addActor(this.alertButtonBackground);
		(this.alertButtonIcon = new PulsingImage()).setRegion(castleAssets.rb);
		this.alertButtonIcon.setPosition(0.0f, 0.0f);
		this.alertButton.addActor(this.alertButtonIcon);
		(this.alertBadge = new ResourceCountBadge()).initialize(castleAssets.Mb, castleAssets.font);
		this.alertBadge.setCenter(this.alertButtonIcon.getWidth() - 4.0f, this.alertButtonIcon.getHeight() - 8.0f);
		this.alertButton.addActor(this.alertBadge);
		// Hidden at start; updateVisibility shows it together with the rank button.
		this.alertButton.setVisible(false);
		this.alertButton.setBounds(800.0f - this.alertButtonIcon.getWidth() + 20.0f, 163.0f, this.alertButtonIcon.getWidth(), this.alertButtonIcon.getHeight());
		this.alertButton.setOrigin(this.alertButton.getWidth() / 2.0f, this.alertButton.getHeight() / 2.0f);
		this.alertButton.addListener(new ScaleOnTouchListener(this.alertButton));
		this.alertButton.addListener(new TimeBoostButtonListener(this));
		(this.settingsButton = new DualImageButton()).setRegions(castleAssets.qb, castleAssets.Uc);
		this.settingsButton.setPosition(800.0f - this.settingsButton.getWidth() + 20.0f, 95.0f);
		this.settingsButton.addListener(new SettingsButtonListener(this));
	}

	@Override
	public void act(final float n) {
		// Order matters: updateVisibility reads the refreshTick that tickTimer sets this frame,
		// and layoutSlots runs after super.act, so any position change made by child actions is
		// overwritten each frame.
		super.act(n);
		this.tickTimer(n);
		this.layoutSlots();
		this.updateVisibility();
	}
	
	@Override
	protected void drawChildren(final Batch spriteBatch, final float n) {
		// Drawing runs as two passes in fixed order; whatever the second pass draws lands over the
		// first, so swapping the calls changes the layering.
		this.drawChildrenExceptLabels(spriteBatch, n);
		this.drawChildrenLabels(spriteBatch, n);
	}
	
	private void buildTopBar(final CastleAssets castleAssets) {
		this.topBar = new ResourceBarUpdater(this);
		// Each of the five resource slots is 100 by 36 at y 437 (x 97, 208, 320, 433, 558) inside
		// topBar. Within a slot the frame is pushed to the right edge 5 units up, the icon sits at
		// the left, and the label fills the frame less 6 units on the right.
		this.foodSlot = new ScalableGroup();
		this.foodSlot.setBounds(97.0f, 437.0f, 100.0f, 36.0f);
		this.foodSlot.setOrigin(this.foodSlot.getWidth() / 2.0f, this.foodSlot.getHeight() / 2.0f);
		this.foodSlot.addListener(new ScaleOnTouchListener(this.foodSlot));
		this.foodSlot.addListener(new FoodButtonListener(this));
		this.topBar.addActor(this.foodSlot);
		this.foodFrame = new FadeSprite();
		this.foodFrame.setRegions((TextureRegion) castleAssets.ec, (TextureRegion) castleAssets.fc);
		// Frame x is slot width minus frame width, so it hugs the right edge; the other slots
		// write the width as 100, the same value.
		this.foodFrame.setPosition(this.foodSlot.getWidth() - this.foodFrame.getWidth(), 5.0f);
		this.foodSlot.addActor(this.foodFrame);
		(this.foodIcon = new FadingImage()).setRegion(castleAssets.foodIcon);
		this.foodIcon.setPosition(0.0f, -1.0f);
		this.foodSlot.addActor(this.foodIcon);
		(this.foodLabel = new TextLabel()).setStyle(new Label.LabelStyle(castleAssets.font, this.labelColor));
		// Aligned right, so the amount ends 6 units before the frame's right edge. The text is
		// raised 2 units and drawn at half scale.
		this.foodLabel.setAlignment(Align.right);
		this.foodLabel.setBounds(this.foodFrame.getX(), this.foodFrame.getY() + 2.0f, this.foodFrame.getWidth() - 6.0f, this.foodFrame.getHeight());
		this.foodLabel.setFontScale(0.5f);
		this.foodSlot.addActor(this.foodLabel);
		(this.woodSlot = new ScalableGroup()).setBounds(208.0f, 437.0f, 100.0f, 36.0f);
		this.woodSlot.setOrigin(this.woodSlot.getWidth() / 2.0f, this.woodSlot.getHeight() / 2.0f);
		this.woodSlot.addListener(new ScaleOnTouchListener(this.woodSlot));
		this.woodSlot.addListener(new WoodButtonListener(this));
		this.topBar.addActor(this.woodSlot);
		this.woodFrame = new FadeSprite();
		this.woodFrame.setRegions((TextureRegion) castleAssets.ec, (TextureRegion) castleAssets.fc);
		this.woodFrame.setPosition(100.0f - this.woodFrame.getWidth(), 5.0f);
		this.woodSlot.addActor(this.woodFrame);
		(this.woodIcon = new FadingImage()).setRegion(castleAssets.woodIcon);
		this.woodIcon.setPosition(0.0f, -2.0f);
		this.woodSlot.addActor(this.woodIcon);
		(this.woodLabel = new TextLabel()).setStyle(new Label.LabelStyle(castleAssets.font, this.labelColor));
		this.woodLabel.setAlignment(Align.right);
		this.woodLabel.setBounds(this.woodFrame.getX(), this.woodFrame.getY() + 2.0f, this.woodFrame.getWidth() - 6.0f, this.woodFrame.getHeight());
		this.woodLabel.setFontScale(0.5f);
		this.woodSlot.addActor(this.woodLabel);
		(this.stoneSlot = new ScalableGroup()).setBounds(320.0f, 437.0f, 100.0f, 36.0f);
		this.stoneSlot.setOrigin(this.stoneSlot.getWidth() / 2.0f, this.stoneSlot.getHeight() / 2.0f);
		this.stoneSlot.addListener(new ScaleOnTouchListener(this.stoneSlot));
		this.stoneSlot.addListener(new StoneButtonListener(this));
		this.topBar.addActor(this.stoneSlot);
		this.stoneFrame = new FadeSprite();
		this.stoneFrame.setRegions((TextureRegion) castleAssets.ec, (TextureRegion) castleAssets.fc);
		this.stoneFrame.setPosition(100.0f - this.stoneFrame.getWidth(), 5.0f);
		this.stoneSlot.addActor(this.stoneFrame);
		(this.stoneIcon = new FadingImage()).setRegion(castleAssets.stoneIcon);
		this.stoneIcon.setPosition(0.0f, -3.0f);
		this.stoneSlot.addActor(this.stoneIcon);
		(this.stoneLabel = new TextLabel()).setStyle(new Label.LabelStyle(castleAssets.font, this.labelColor));
		this.stoneLabel.setAlignment(Align.right);
		this.stoneLabel.setBounds(this.stoneFrame.getX(), this.stoneFrame.getY() + 2.0f, this.stoneFrame.getWidth() - 6.0f, this.stoneFrame.getHeight());
		this.stoneLabel.setFontScale(0.5f);
		this.stoneSlot.addActor(this.stoneLabel);
		(this.ironSlot = new ScalableGroup()).setBounds(433.0f, 437.0f, 100.0f, 36.0f);
		this.ironSlot.setOrigin(this.ironSlot.getWidth() / 2.0f, this.ironSlot.getHeight() / 2.0f);
		this.ironSlot.addListener(new ScaleOnTouchListener(this.ironSlot));
		this.ironSlot.addListener(new IronButtonListener(this));
		this.topBar.addActor(this.ironSlot);
		this.ironFrame = new FadeSprite();
		this.ironFrame.setRegions((TextureRegion) castleAssets.ec, (TextureRegion) castleAssets.fc);
		this.ironFrame.setPosition(100.0f - this.ironFrame.getWidth(), 5.0f);
		this.ironSlot.addActor(this.ironFrame);
		(this.ironIcon = new FadingImage()).setRegion(castleAssets.ironIcon);
		this.ironIcon.setPosition(0.0f, -2.0f);
		this.ironSlot.addActor(this.ironIcon);
		(this.ironLabel = new TextLabel()).setStyle(new Label.LabelStyle(castleAssets.font, this.labelColor));
		this.ironLabel.setAlignment(Align.right);
		this.ironLabel.setBounds(this.ironFrame.getX(), this.ironFrame.getY() + 2.0f, this.ironFrame.getWidth() - 6.0f, this.ironFrame.getHeight());
		this.ironLabel.setFontScale(0.5f);
		this.ironSlot.addActor(this.ironLabel);
		(this.fifthSlot = new ScalableGroup()).setBounds(558.0f, 437.0f, 100.0f, 36.0f);
		this.fifthSlot.setOrigin(this.fifthSlot.getWidth() / 2.0f, this.fifthSlot.getHeight() / 2.0f);
		this.fifthSlot.addListener(new ScaleOnTouchListener(this.fifthSlot));
		this.fifthSlot.addListener(new GoldButtonListener(this));
		this.topBar.addActor(this.fifthSlot);
		this.fifthFrame = new FadeSprite();
		this.fifthFrame.setRegions((TextureRegion) castleAssets.ec, (TextureRegion) castleAssets.fc);
		this.fifthFrame.setPosition(100.0f - this.fifthFrame.getWidth(), 5.0f);
		this.fifthSlot.addActor(this.fifthFrame);
		(this.fifthIcon = new FadingImage()).setRegion(castleAssets.coinIcon);
		// This icon starts 10 units left of the slot, overhanging its edge, while the other icons
		// sit at x 0.
		this.fifthIcon.setPosition(-10.0f, 0.0f);
		this.fifthSlot.addActor(this.fifthIcon);
		(this.fifthLabel = new TextLabel()).setStyle(new Label.LabelStyle(castleAssets.font, this.labelColor));
		this.fifthLabel.setAlignment(Align.right);
		this.fifthLabel.setBounds(this.fifthFrame.getX(), this.fifthFrame.getY() + 2.0f, this.fifthFrame.getWidth() - 6.0f, this.fifthFrame.getHeight());
		this.fifthLabel.setFontScale(0.5f);
		this.fifthSlot.addActor(this.fifthLabel);
		(this.diamondSlot = new DiamondLabelUpdater(this)).setBounds(672.0f, 437.0f, 114.0f, 36.0f);
		this.diamondSlot.setOrigin(this.diamondSlot.getWidth() / 2.0f, this.diamondSlot.getHeight() / 2.0f);
		this.diamondSlot.addListener(new ScaleOnTouchListener(this.diamondSlot));
		this.diamondSlot.addListener(new DiamondShopClickListener(this));
		(this.diamondFrame = new FadingImage()).setRegion(castleAssets.ec);
		this.diamondFrame.setPosition(15.0f, 5.0f);
		this.diamondSlot.addActor(this.diamondFrame);
		(this.diamondIcon = new FadingImage()).setRegion(castleAssets.bc);
		this.diamondIcon.setPosition(0.0f, -2.0f);
		this.diamondSlot.addActor(this.diamondIcon);
		(this.diamondLabel = new TextLabel()).setStyle(new Label.LabelStyle(castleAssets.font, Color.WHITE));
		this.diamondLabel.setAlignment(Align.right);
		this.diamondLabel.setBounds(8.0f, 1.0f, 74.0f, 40.0f);
		this.diamondLabel.setFontScale(0.5f);
		this.diamondSlot.addActor(this.diamondLabel);
		(this.diamondAddIcon = new FadingImage()).setRegion(castleAssets.Yb);
		// Right-aligned in the slot: x is 114 minus the icon width.
		this.diamondAddIcon.setPosition(this.diamondSlot.getWidth() - this.diamondAddIcon.getWidth(), 1.0f);
		this.diamondSlot.addActor(this.diamondAddIcon);
	}
	
	private void updateVisibility() {
		// Runs only on frames where tickTimer raised refreshTick, so state is polled about once a
		// second or right after requestRefresh.
		if (this.refreshTick) {
			// Once rank and alert are both visible this block is skipped, so a later drop in
			// stronghold level does not hide them here. Both share one threshold: a maximum
			// stronghold level of 2 hides both, 3 or more shows both.
			if (!this.rankButton.isVisible() || !this.alertButton.isVisible()) {
				final int buildingLevel = GameSync.buildingState.getMaxLevel(BuildingType.StrongHold);
				if (buildingLevel >= 3) {
					this.rankButton.setVisible(true);
				}
				else {
					this.rankButton.setVisible(false);
				}
				if (buildingLevel >= 3) {
					this.alertButton.setVisible(true);
				}
				else {
					this.alertButton.setVisible(false);
				}
			}
			// Help visibility is recomputed on every tick, unlike the two buttons above.
			if (GameSettings.isMailRewarded()) {
				this.helpButton.setVisible(true);
			}
			else {
				this.helpButton.setVisible(false);
			}
		}
	}
	
	/**
	 * Counts how many of six task kinds are running, so the result is 0 to 6.
	 */
	final int countUnlockedFeatures() {
		int n = 0;
		if (GameSync.buildingState.hasEventBuilding()) {
			++n;
		}
		if (GameSync.researchState.isResearchActive()) {
			++n;
		}
		if (GameSync.itemState.isCrafting()) {
			++n;
		}
		if (GameSync.militaryState.isArmyTraining()) {
			++n;
		}
		if (GameSync.militaryState.isArmyHealing()) {
			++n;
		}
		if (GameSync.militaryState.isTrapTraining()) {
			++n;
		}
		return n;
	}

	private void layoutSlots() {
		// Entry i goes to slotPositions[i]; three actors land at x 645, 575 and 505. Visibility is
		// not checked, so a hidden actor still holds its spot and the next one does not move up.
		for (int size = this.slotActors.size, i = 0; i < size; ++i) {
			this.slotActors.get(i)
					.setPosition(this.slotPositions[i][0], this.slotPositions[i][1]);
		}
	}
	
	public void updateHitArea() {
		// Both corners go through the parent chain to stage space, and size is max minus min. For
		// example, corners (100,50) and (164,114) give a 64x64 box. The result replaces the value
		// in the shared SceneStage.step25Bounds.
		this.buildingButton.localToStageCoordinates(this.hitAreaMin.set(0.0f, 0.0f));
		this.buildingButton.localToStageCoordinates(this.hitAreaMax.set(this.buildingButton.getWidth(), this.buildingButton.getHeight()));
		final Rectangle hitArea = SceneStage.step25Bounds;
		hitArea.set(this.hitAreaMin.x, this.hitAreaMin.y, this.hitAreaMax.x - this.hitAreaMin.x, this.hitAreaMax.y - this.hitAreaMin.y);
	}
	
	public void requestRefresh() {
		// Only sets the flag; the refresh takes effect on the next act, when tickTimer turns it
		// into refreshTick.
		this.refreshRequested = true;
	}
	
	public void resetLayout() {
		// Removes every child, the quest hint and achievement widget included; the fields still
		// hold them, so a later show call can add them back.
		this.clearChildren();
		this.requestRefresh();
	}
	
	public void showMainLayout() {
		// Children are added in draw order, so later entries draw over earlier ones. This layout
		// has the quest, guild, item and countdown controls but not the shield button. Clearing
		// also drops the quest hint, so updateQuestHint must run again to bring it back.
		this.clearChildren();
		this.addActor(this.topBar);
		this.addActor(this.diamondSlot);
		this.addActor(this.helpButton);
		this.addActor(this.questButton);
		this.addActor(this.guildButton);
		this.addActor(this.itemButton);
		this.addActor(this.countdownPanel);
		this.addActor(this.rankButton);
		this.addActor(this.alertButton);
		this.addActor(this.settingsButton);
		this.addActor(this.buildingButton);
		this.addActor(this.progressButton);
		this.addActor(this.watchTowerButton);
		this.addActor(this.resourceBarButton);
		this.addActor(this.resourceIconButton);
		this.addActor(this.armyButton);
		this.requestRefresh();
		// The achievement widget goes on last, above the rest, and only while QuestManager reports
		// quests still open.
		if (!QuestManager.isAllDone()) {
			this.addActor(this.achievementWidget);
			this.achievementWidget.show();
		}
	}
	
	public void showSecondaryLayout() {
		// This layout leaves out the quest, guild, item, countdown and achievement controls and
		// adds the shield button between the resource bar and resource icon buttons.
		this.clearChildren();
		this.addActor(this.topBar);
		this.addActor(this.diamondSlot);
		this.addActor(this.helpButton);
		this.addActor(this.rankButton);
		this.addActor(this.alertButton);
		this.addActor(this.settingsButton);
		this.addActor(this.buildingButton);
		this.addActor(this.progressButton);
		this.addActor(this.watchTowerButton);
		this.addActor(this.resourceBarButton);
		this.addActor(this.shieldButton);
		this.addActor(this.resourceIconButton);
		this.addActor(this.armyButton);
		this.requestRefresh();
	}
	
	public void updateQuestHint() {
		// Once the quest tutorial step is done the hint is removed and its pulse actions cleared;
		// otherwise it is added to this group.
		if (GameSync.newbieGuideState.isStepDone(TutorialStep.quest.ordinal())) {
			this.removeActor(this.questHint);
			this.questHintImage.clearActions();
		}
		else {
			this.addActor(this.questHint);
		}
	}
	
	private void buildSidePanels(final CastleAssets castleAssets) {
		(this.shieldButton = new ShieldIconActor(this)).setVisible(false);
		this.shieldButton.setEnabledRegion(castleAssets.Db);
		this.shieldButton.setClickListener(new MarchesListButtonListener(this));
		(this.watchTowerButton = new WatchTowerIconActor(this)).setVisible(false);
		this.watchTowerButton.setEnabledRegion(castleAssets.Eb);
		this.watchTowerButton.setClickListener(new WatchReportsButtonListener(this));
		(this.resourceIconButton = new ResourceIconActor(this)).setVisible(false);
		this.resourceIconButton.setEnabledRegion(castleAssets.tb);
		this.resourceIconButton.setClickListener(new ThroneLeaderboardButtonListener(this));
		(this.armyButton = new ArmyIconActor(this)).setVisible(false);
		this.armyButton.setEnabledRegion(castleAssets.Sc);
		this.armyButton.setClickListener(new OkWindowButtonListener(this));
		(this.buildingButton = new BuildingIconActor(this)).setVisible(false);
		this.buildingButton.setEnabledRegion(castleAssets.Wb);
		this.buildingButton.setClickListener(new ActionButtonListener(this));
		(this.progressButton = new ProgressVisibilityActor(this)).setVisible(false);
		this.progressButton.setEnabledRegion(castleAssets.ob);
		this.progressButton.setClickListener(new TaskProgressButtonListener(this));
		this.resourceBarButton = new ResourceBarActor(this);
		(this.resourceBarIcon = new PulsingImage()).setRegion(castleAssets.pb);
		this.resourceBarIcon.setPosition(0.0f, 0.0f);
		this.resourceBarButton.addActor(this.resourceBarIcon);
		(this.resourceBarBadge = new ResourceCountBadge()).initialize(castleAssets.Mb, castleAssets.font);
		this.resourceBarBadge.setCenter(this.resourceBarIcon.getWidth() - 4.0f, this.resourceBarIcon.getHeight() - 8.0f);
		this.resourceBarButton.addActor(this.resourceBarBadge);
		this.resourceBarButton.setVisible(false);
		// Sized to its icon with the origin at the centre so scaling pivots on the middle; the
		// badge uses the same corner offset as the side buttons.
		this.resourceBarButton.setSize(this.resourceBarIcon.getWidth(), this.resourceBarIcon.getHeight());
		this.resourceBarButton.setOrigin(this.resourceBarButton.getWidth() / 2.0f, this.resourceBarButton.getHeight() / 2.0f);
		this.resourceBarButton.addListener(new ScaleOnTouchListener(this.resourceBarButton));
		this.resourceBarButton.addListener(new GuildButtonListener(this));
	}
	
	// Inserts the actor in front of the shield button, or appends it when that button is not listed.
	void addSlotActor(final Actor actor) {
        // Example: with [A, shield], adding B gives [A, B, shield], so B lands at x 575 and shield
        // moves to 505. Nothing stops the same actor from being added twice.
        for (int i = 0, size = this.slotActors.size; i < size; ++i) {
            if (this.slotActors.get(i) == this.shieldButton) {
                this.slotActors.insert(i, actor);
                return;
            }
        }
        this.slotActors.add(actor);
	}
	
	void openResourceWindow(final ResourceInfo.ResourceType resourceType) {
		// Only selects the resource on an existing window; when WindowManager returns null for
		// that type, nothing happens.
		final ResourceWindow resourceWindow = (ResourceWindow) WindowManager.getWindow(WindowManager.WindowType.resourceStoreWindow);
		if (resourceWindow != null) {
			resourceWindow.selectResource(resourceType);
		}
	}
	
	private void animateBadge(final float n, final float n2, final float n3, final float n4) {
		// n is the rotation in degrees, n2 the scale, and n3 and n4 the anchor: the hint is
		// centred on n3 with its bottom at n4.
		this.questHint.setRotation(n);
		this.questHint.setScale(n2);
		this.questHint.setPosition(n3 - this.questHintImage.getWidth() / 2.0f, n4);
		// Clearing first means repeated calls leave one pulse action from here rather than a stack
		// of them.
		this.questHintImage.clearActions();
		this.questHintImage.addAction(SceneTransition.createPulseAction());
	}
	
	// Raises the refresh tick once per second, or right away when a refresh was requested.
	private void tickTimer(final float n) {
		// Subtracting 1 keeps the overshoot: 0.98 plus a 0.05 frame gives 1.03, one tick, and 0.03
		// carried. A 2.5 frame leaves 1.5, so the next frame ticks again.
		this.refreshTimer += n;
		if (this.refreshTimer >= 1.0f) {
			this.refreshTimer -= 1.0f;
			this.refreshTick = true;
		}
		else {
			this.refreshTick = false;
		}
		// A pending request forces a tick even before a full second has passed, and leaves the
		// timer untouched.
		if (this.refreshRequested) {
			this.refreshRequested = false;
			this.refreshTick = true;
		}
	}
}

/*
 * Builds a fixed 148×236 card that shows one building type's name, sprite, build time and up to
 * four resource costs, and flips between that content and a wrapped description. setAssets must
 * run before setBuildingType, because updateResources reads the asset icons, and before the first
 * act, which reads the red and white label styles. refreshTexts reads the data that
 * setBuildingType loads. Each act re-checks at most once per second whether each listed cost is
 * covered and colors its label white or red. resetPanel grays the card when the full build plan is
 * not satisfied, and onConstructClicked either starts placement or reports the first blocking
 * reason.
 */
package app.guild.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo;

import app.game.api.GameApis;
import app.city.hud.GameStage;
import app.patrol.TutorialStep;
import app.castle.assets.CastleAssets;
import app.city2.BuildPlan;
import app.city2.BuildingPlanner;
import app.ui.building.info.BuildingPanels;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import game.ui.statemachine.SimpleEntry;
import app.input.touch.ScalableGroup;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.TextLabel;
import app.config.table.BuildingInfo2;
import app.config.table.CsvLoader;
import app.i18n.Messages;
import app.ui.window.BarracksPanel;
import app.support.TextFormatter;

import java.util.ArrayList;

public class BuildingPanel extends ScalableGroup {
	private app.ui.building.info.BuildingPanel buildingInfo;
	private BuildingType buildingType;
	private TouchButton portrait;
	private TextLabel titleLabel;
	private PulsingImage sprite;
	private FadingImage timeIcon;
	private TextLabel timeLabel;
	private FadePatchActor frame;
	
	/**
	 * 偶数在左列(索引为0,2),奇数在右列(索引为1,3)
	 */
	private FadingImage[] resourceIcons = new FadingImage[4];
	private TextLabel[] resourceLabels = new TextLabel[4];
	private ResourceInfo.ResourceType[] resourceTypes = new ResourceInfo.ResourceType[4];
	/**
	 * resourceAmounts和resourceIcons并行，表示对应的该类资源在消耗列表里的值
	 */
	private int[] resourceAmounts = new int[4];
	
	/**
	 * 依次为左上, 右上, 左下, 右下四个坐标
	 */
	private float[][] slotPositions = new float[][] {
			{20f, 57.5f},
			{88f, 57.5f},
			{20f, 24.5f},
			{88, 24.5f}
	};
	
	private FadePatchActor background = new FadePatchActor();
	private BarracksPanel listener;
	private TextLabel descriptionLabel;

	private ScalableGroup content;

	private BuildingInfo2 production;

	private CastleAssets assets;

	private Label.LabelStyle redStyle;

	private Label.LabelStyle whiteStyle;

	/**
	 * Seconds gathered toward the next once-per-second style refresh; resetPanel primes it to 1 so
	 * the first act refreshes at once.
	 */
	private float tickAccumulator;
	
	public BuildingPanel() {
		background.setTouchable(Touchable.enabled);
		addActor(background);
		content = new ScalableGroup();
		addActor(content);
		portrait = new TouchButton();
		content.addActor(portrait);
		
		titleLabel = new TextLabel();
		content.addActor(titleLabel);

		sprite = new PulsingImage();
		content.addActor(sprite);
		
		timeIcon = new FadingImage();
		
		timeLabel = new TextLabel();
		content.addActor(timeLabel);
		
		frame = new FadePatchActor();
		content.addActor(frame);
		
		resourceIcons[0] = new FadingImage();
		resourceIcons[0].setScale(0.7f);
		content.addActor(resourceIcons[0]);
		
		resourceLabels[0] = new TextLabel();
		resourceLabels[0].setFontScale(0.5f);
		resourceLabels[0].setBounds(33, 40, 30, 35);
		content.addActor(resourceLabels[0]);
		
		resourceIcons[1] = new FadingImage();
		resourceIcons[1].setScale(0.7f);
		content.addActor(resourceIcons[1]);

		resourceLabels[1] = new TextLabel();
		resourceLabels[1].setFontScale(0.5f);
		resourceLabels[1].setBounds(103, 40, 30, 35);
		content.addActor(resourceLabels[1]);
		
		resourceIcons[2] = new FadingImage();
		resourceIcons[2].setScale(0.7f);
		content.addActor(resourceIcons[2]);

		resourceLabels[2] = new TextLabel();
		resourceLabels[2].setFontScale(0.5f);
		resourceLabels[2].setBounds(33, 7, 30, 35);
		content.addActor(resourceLabels[2]);

		resourceIcons[3] = new FadingImage();
		resourceIcons[3].setScale(0.7f);
		content.addActor(resourceIcons[3]);
		resourceLabels[3] = new TextLabel();
		resourceLabels[3].setFontScale(0.5f);
		resourceLabels[3].setBounds(103, 7, 30, 35);
		content.addActor(resourceLabels[3]);
		
		descriptionLabel = new TextLabel();
		// Listeners are attached after every child exists, since they are bound to portrait and
		// background.
		setupListeners();
		showingDescription = true;
		onFlipDone = new RefreshTask2(this);
		setSize(148, 236);
		this.setTouchable(Touchable.childrenOnly);
	}
	
	private void showDescription() {
		removeActor(content);
		if (!getChildren().contains(descriptionLabel, true)) {
			addActor(descriptionLabel);
		}
	}
	/**
	 * True means the next toggleView will show the description; the card starts on content, so the
	 * first toggle flips to the description.
	 */
	boolean showingDescription;
	final void toggleView() {
		if (showingDescription) {
			showDescription();
		} else {
			showContent();
		}
		showingDescription = !showingDescription;
	}
	
	private void layoutSprite() {
		sprite.setRegion(buildingInfo.getIcon(0));
		final TextureAtlas.AtlasRegion region = sprite.getRegion();
		float cx = (region.offsetX + region.packedWidth / 2);
		float cy = (region.offsetY + region.packedHeight / 2);
		sprite.setOrigin(cx, cy);
		// Scales uniformly so the larger packed side becomes 120 px, e.g. 200×100 gives sx 0.6 and
		// sy 1.2, so 0.6 is used and the sprite is 120×60. The centre above uses integer halving,
		// so a width of 201 gives 100.
		float sx = 120f / region.packedWidth;
		float sy = 120f / region.packedHeight;
		float scale = sx < sy ? sx : sy;
		sprite.setScale(scale);
		// Places the region's centre at the card's horizontal middle and at y 150.
		sprite.setPosition(getWidth() / 2 - cx, 150f - cy);
	}
	
	private void grayOut() {
		background.setColor(Color.GRAY);
		final Array<Actor> children = content.getChildren();
		for (int i = 0, n = children.size; i < n; ++i) {
			children.get(i).setColor(Color.GRAY);
		}
		descriptionLabel.setColor(Color.GRAY);
	}
	
	private void restoreColor() {
		background.setColor(Color.WHITE);
		final Array<Actor> children = content.getChildren();
		for (int i = 0, n = children.size; i < n; ++i) {
			children.get(i).setColor(Color.WHITE);
		}
		descriptionLabel.setColor(Color.WHITE);
	}
	
	/**
	 * Fills slots from index 0 with each positive value in the fixed order below, so a building
	 * with only two positive costs uses top-left and top-right. Slots past the last filled one get
	 * a null type so updateResourceStyles skips them.
	 */
	private void updateResources() {
		int k = 0;
		// Food优先
		int food = production.getFood();
		if (food > 0) {
			resourceTypes[k] = ResourceInfo.ResourceType.Food;
			resourceAmounts[k] = food;
			resourceLabels[k].setText(TextFormatter.formatInt(food));
			resourceIcons[k].setRegion(assets.foodIcon);
			resourceIcons[k].centerOrigin();
			resourceIcons[k].setCenter(slotPositions[k][0], slotPositions[k][1]);
			k++;
		}
		food = production.getDefense();
		if (food > 0) {
			resourceTypes[k] = ResourceInfo.ResourceType.Wood;
			resourceAmounts[k] = food;
			resourceLabels[k].setText(TextFormatter.formatInt(food));
			resourceIcons[k].setRegion(assets.woodIcon);
			resourceIcons[k].centerOrigin();
			resourceIcons[k].setCenter(slotPositions[k][0], slotPositions[k][1]);
			k++;
		}
		food = production.getSoldiers();
		if (food > 0) {
			resourceTypes[k] = ResourceInfo.ResourceType.Stone;
			resourceAmounts[k] = food;
			resourceLabels[k].setText(TextFormatter.formatInt(food));
			resourceIcons[k].setRegion(assets.stoneIcon);
			resourceIcons[k].centerOrigin();
			resourceIcons[k].setCenter(slotPositions[k][0], slotPositions[k][1]);
			k++;
		}
		food = production.getGold();
		if (food > 0) {
			resourceTypes[k] = ResourceInfo.ResourceType.Iron;
			resourceAmounts[k] = food;
			resourceLabels[k].setText(TextFormatter.formatInt(food));
			resourceIcons[k].setRegion(assets.ironIcon);
			resourceIcons[k].centerOrigin();
			resourceIcons[k].setCenter(slotPositions[k][0], slotPositions[k][1]);
			k++;
		}
		food = production.getMaxCount();
		if (food > 0) {
			resourceTypes[k] = ResourceInfo.ResourceType.Gold;
			resourceAmounts[k] = food;
			resourceLabels[k].setText(TextFormatter.formatInt(food));
			resourceIcons[k].setRegion(assets.goldIcon);
			resourceIcons[k].centerOrigin();
			resourceIcons[k].setCenter(slotPositions[k][0], slotPositions[k][1]);
			k++;
		}
		for(int i = k, n = resourceTypes.length; i < n; ++i) {
			resourceTypes[i] = null;
		}
	}
	
	private void showContent() {
		removeActor(descriptionLabel);
		if (!getChildren().contains(content, true)) {
			addActor(content);
		}
	}
	
	public BuildingType getBuildingType() {
		return buildingType;
	}

	public TouchButton getPortrait() {
		return portrait;
	}

	/**
	 * Always returns to the content side and forces a style refresh on the next act. The card is
	 * shown in white only when the plan has no outstanding entries, the hall and resources are
	 * ready and building is allowed; any other case grays it.
	 */
	public void resetPanel() {
		showingDescription = true;
		showContent();
		tickAccumulator = 1f;
		BuildPlan plan = BuildingPlanner.createPlan(buildingType);
		if (plan.getEntries().size() == 0 && plan.isHallReady() && plan.isResourceReady() && plan.isAllowed()) {
			restoreColor();
		} else {
			grayOut();
		}
	}

	public void setupListeners() {
		portrait.setClickListener(new ToggleClickListener2(this));
		background.addListener(new ScaleOnTouchListener(this));
		background.addListener(new ToggleClickListener3(this));
	}

	public void refreshTexts() {
		titleLabel.setText(buildingInfo.getName());
		// Build time is divided by 1000 with integer truncation before formatting, e.g. 90500
		// becomes 90 seconds.
		timeLabel.setText(TextFormatter.formatSeconds((int)(production.getBuildTime() / 1000)));
		final CharSequence s = buildingInfo.getTitle();
		descriptionLabel.setText(s);
	}
	
	private Runnable onFlipDone;
	/**
	 * Squashes the card horizontally to 10% over 0.1 s, runs onFlipDone while it is edge-on, then
	 * restores full width over another 0.1 s.
	 */
	final void playFlip() {
		addAction(Actions.sequence(Actions.scaleTo(0.1f, 1, 0.1f, Interpolation.linear), Actions.run(onFlipDone), Actions.scaleTo(1, 1, 0.1f, Interpolation.linear)));
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		updateResourceStyles(delta);
	}
	
	/**
	 * Uses the basic plan, not the full one that resetPanel uses, to decide per cost whether it is
	 * covered.
	 */
	private void updateResourceStyles(float delta) {
		if (!tick(delta)) {
			return;
		}
		final BuildPlan plan = BuildingPlanner.createBasicPlan(buildingType);
		for(int i = 3; i >= 0; --i) {
			if (resourceTypes[i] == null) {
				continue;
			}
			if (plan.isCovered(resourceTypes[i])) {
				resourceLabels[i].setStyle(whiteStyle);
			} else {
				resourceLabels[i].setStyle(redStyle);
			}
		}
	}

	/**
	 * Subtracts one second instead of resetting, so leftover time carries over, e.g. deltas of 0.4
	 * s fire on the third frame and leave 0.2.
	 */
	private boolean tick(float dt) {
		tickAccumulator += dt;
		if(tickAccumulator >= 1) {
			tickAccumulator -= 1;
			return true;
		}
		return false;
	}

	public void setListener(BarracksPanel listener) {
		this.listener = listener;
	}
	
	public void setBuildingType(BuildingType buildingType) {
		this.buildingType = buildingType;
		// Data is always loaded for level 1 of the type.
		this.production = CsvLoader.getBuildingInfo(buildingType, 1);
		this.buildingInfo = BuildingPanels.getPanel(buildingType);
		layoutSprite();
		updateResources();
	}
	
	public void setAssets(CastleAssets assets) {
		this.assets = assets;
		background.setPatch(assets.backgroundPatch);
		background.setBounds(0, 0, 148, 236);
		portrait.setEnabledRegion(assets.buttonRegion);
		// Positions use getHeight, so they depend on the size already set in the constructor.
		portrait.setPosition(-10, getHeight() - portrait.getHeight() / 2f - 4);
		
		titleLabel.setStyle(new Label.LabelStyle(assets.titleFont, Color.WHITE));
		titleLabel.setFontScale(0.6f);
		titleLabel.setAlignment(Align.center);
		titleLabel.setBounds(10, getHeight() - 30, getWidth() - 20, 30);
		
		timeIcon.setRegion(assets.goldIcon);
		timeIcon.setPosition(10, 65);
		timeLabel.setStyle(new Label.LabelStyle(assets.titleFont, Color.WHITE));
		timeLabel.setFontScale(0.5f);
		timeLabel.setAlignment(Align.left);
		timeLabel.setBounds(10, 76, 100f, 30f);
		
		frame.setPatch(assets.framePatch);
		frame.setBounds(5, 6, 137, 70);
		
		redStyle = new Label.LabelStyle(assets.countFont, Color.RED);
		whiteStyle = new Label.LabelStyle(assets.countFont, Color.WHITE);
		// Every count label starts white until the first style refresh decides otherwise.
		for(int i = 0; i < resourceLabels.length; ++i) {
			resourceLabels[i].setStyle(whiteStyle);
		}

		descriptionLabel.setStyle(new Label.LabelStyle(assets.titleFont, Color.WHITE));
		descriptionLabel.setWrap(true);
		descriptionLabel.setBounds(6, 10, getWidth() - 12, getHeight() - 20);
		descriptionLabel.setAlignment(Align.center);
		descriptionLabel.setFontScale(0.5f);
	}
	
	public void triggerAction(TutorialStep tutorialStep) {
		GameApis.newbieGuideApi.completeGuideSteps(tutorialStep.ordinal());
		
		// getStage is null while the card is detached, so the tutorial check is skipped then while
		// the step is still reported.
		GameStage stage = (GameStage)getStage();
		if (stage != null) {
			stage.checkTrainingTutorial();
		}
	}
	
	/**
	 * 检查是否满足建造前提条件
	 */
	final void onConstructClicked() {
		// Nothing happens when building is not allowed, or when the type is neither a hall-tier
		// nor a resource building. Each blocked case shows a red message; the first one names the
		// first entry's building and its value. For Barracks and Farm a blocked click still
		// completes the matching tutorial step.
		final BuildPlan plan = BuildingPlanner.createPlan(buildingType);
		if (!plan.isAllowed()) {
			return;
		}
		final ArrayList<SimpleEntry<BuildingType, Integer>> list = plan.getEntries();
		if (BuildingPlanner.isHallTier(buildingType)) {
			if (list.size() == 0 && plan.isHallReady()) {
				// Placement starts only with no outstanding entries and a ready hall, after the
				// listener switches its closing mode.
				listener.setClosingMode(true, false);
				((GameStage) getStage()).worldScreen.getCastleStage().beginPlacement(buildingType);
			} else if (list.size() > 0) {
				MessageLog.showMessage(Messages.formatMessage(197, BuildingPanels.getPanel(list.get(0).getKey()).getName(), list.get(0).getValue()), Color.RED);
				if (buildingType == BuildingType.Barracks) {
					triggerAction(TutorialStep.construct_barracks);
				}
			} else if(!plan.isHallReady()) {
				MessageLog.showMessage(Messages.getMessage(1532), Color.RED);
				if (buildingType == BuildingType.Barracks) {
					triggerAction(TutorialStep.construct_barracks);
				}
			}
		} else if (BuildingPlanner.isResourceBuilding(buildingType)) {
			if (list.size() == 0 && plan.isResourceReady()) {
				listener.setClosingMode(true, false);
				((GameStage) getStage()).worldScreen.getCastleStage().beginPlacement(buildingType);
			} else if (list.size() > 0) {
				MessageLog.showMessage(Messages.formatMessage(197, BuildingPanels.getPanel(list.get(0).getKey()).getName(), list.get(0).getValue()), Color.RED);
				if (buildingType == BuildingType.Farm) {
					triggerAction(TutorialStep.construct_farm);
				}
			} else if(!plan.isResourceReady()) {
				MessageLog.showMessage(Messages.getMessage(1533), Color.RED);
				if (buildingType == BuildingType.Farm) {
					triggerAction(TutorialStep.construct_farm);
				}
			}
		}
	}
}

/*
 * An abstract, poolable scene2d actor for one city building. It builds its tiles, card buttons,
 * labels, progress bar and effects in the create, apply and load hooks, then moves between idle,
 * selected, moving and timed states. select and showAsNew set ready and mark it busy, while
 * deselect, reset and the enterIdleState variants clear ready and call markIdle. While the
 * building is dragged, dragBy snaps it to grid cells through ScreenGrid and re-checks occupancy
 * through updateButtonState, which also pushes a status number to StatusLabel. Each act frame
 * refreshes the tutorial highlight, the arrow and footprint positions and the label stack, and the
 * public stagePos and screenPos vectors serve as scratch space shared by all the coordinate
 * methods.
 */
package game.ui.building;

import app.building.BuildingController;
import app.city.GameConfig;
import app.city.hud.GameStage;
import app.city.hud.SceneStage;
import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.patrol.TutorialStep;
import app.castle.assets.CastleAssets;
import app.ui.spark.AnimatedEffect;
import app.i18n.Messages;
import app.city2.BuildPlan;
import app.city2.BuildingPlanner;
import app.city2.CityStage;
import app.city2.CityView;
import app.city2.MapBackground;
import app.city2.ScreenGrid;
import app.city2.StatusLabel;
import app.ui.building.info.BuildingPanel;
import app.ui.building.CardButton;
import app.ui.building.CardCorners;
import app.ui.building.CardFace;
import app.ui.building.CardRow;
import app.ui.building.HitDistanceActor;
import app.ui.building.ZoneScope;
import app.building.BuildingStats;
import app.ui.button.FadeSprite;
import app.ui.button.FadingImage;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import app.input.touch.TextLabel;
import app.ui.window.BuildActionPanel;
import app.ui.window.ChoiceDialog;
import app.game.api.GameApis;
import app.support.TextFormatter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.BuildingEventType;
import com.syvalia.protobuf.BuildingType;

public abstract class BuildingActor2 extends BuildingActor implements Pool.Poolable {
    /**
     * Shared by every instance as scratch space. updateBoundsInStage overwrites it on each call,
     * so its contents hold only until the next call from any building.
     */
    protected static Rectangle tempRect = new Rectangle();
    /**
     * Base y from which layoutPanels stacks the progress bar, timer and labels upward.
     * updateEventState raises it to 380 while the tracker reports a constructing event.
     */
    protected float stackY = 285.0f;
	/**
	 * Roof-layer tile shown while the building is being moved. updateButtonState enables its touch
	 * only when the occupancy check returns 1.
	 */
	protected TouchButton topTile;
	protected CardCorners bannerImage;
	protected FadingImage buildingSprite;
	protected CardFace bodyImage;
	protected PulsingImage pulseEffect;
	protected TextLabel levelLabel;
	protected TextLabel nameLabel;
	protected TouchButton bottomTile;
	protected TextLabel timerLabel;
	protected FadeSprite progressBar;
	/**
	 * Roof-layer card row. select makes it start delayed when the parent had to deselect another
	 * building first.
	 */
	protected CardRow constructionEffect;
	/**
	 * The listener attached in createActors, not the field name, decides what each of these six
	 * buttons does.
	 */
	protected CardButton actionButton;
	protected CardButton infoButton;
	protected CardButton demolishButton;
	protected CardButton moveButton;
	protected CardButton speedUpButton;
	protected CardButton cancelButton;
	protected BuildingPanel buildingData;
	protected app.ui.building.BuildingActor buildingView;
	protected HitDistanceActor touchArea;

	/**
	 * Created in the constructor and bound to this actor. It supplies the event type, level and
	 * pending flag read by updateEventState, showEventConfirm and the deconstruct spawners, and
	 * onTap hands it to the shared controller.
	 */
	protected BuildingController eventTracker;
    /**
     * Drag deltas summed since the drag began, added to dragStart in dragBy. A step that hits the
     * map edge is subtracted again, so the offsets never run past the boundary.
     */
    float dragOffsetX;
    float dragOffsetY;
    Vector2 dragStart = new Vector2();
    /**
     * Public scratch vectors overwritten by the coordinate methods (tutorial highlight, arrows,
     * bounds, spawners), so no value in them survives between calls.
     */
    public Vector2 screenPos = new Vector2();
    public Vector2 stagePos = new Vector2();
	protected BuildingStats animationState;
	/**
	 * Set through setType. It picks the tutorial step, the selection sound and whether deselect
	 * may call placeAtGrid.
	 */
	private BuildingType type2;
	/**
	 * Set the first time dragBy lands on a cell other than the current span, so the sprite-to-card
	 * swap runs only once.
	 */
	boolean hasMoved;

    /**
     * Each instance owns its own BuildingController, which holds a reference back to this actor.
     */
    public BuildingActor2() {
        eventTracker = new BuildingController(this);
    }
	
    /**
     * Switches to move mode: both tiles show, the card face replaces the base sprite, the actor is
     * marked busy, and updateButtonState checks the current cell to set the tile's touch state and
     * the status text. The labels are then hidden and the onReady hook runs.
     */
    public void showVisuals() {
       this.topTile.setVisible(true);
       this.bottomTile.setVisible(true);
       this.constructionEffect.concealAll();
       this.bodyImage.reveal();
       this.buildingSprite.makeInvisible();
       this.bannerImage.reveal();
       this.markBusy();
       this.updateButtonState();
       this.nameLabel.makeHidden();
       this.levelLabel.makeHidden();
       this.onReady();
    }

	/**
	 * Empty hook for subclasses, called after the timers are shown or hidden by onCancelled,
	 * setLevel, onBuildComplete and similar methods.
	 */
	public void onHidden() {
    }


	/**
	 * Multiplier applied to the pulse's target scale in playAppearAnimation. With the default 1
	 * the pulse grows to 2.0 by 1.4.
	 */
	protected float getAnimScale() {
        return 1.0f;
    }

	/**
	 * Hides the timer label, progress bar and construction row together.
	 */
	public void resetVisuals() {
        this.hideTimers();
        this.hideConstructionEffect();
    }

	public void hideTimers() {
        this.timerLabel.hide();
        this.progressBar.hide();
    }

	public void hideConstructionEffect() {
        this.constructionEffect.hide();
    }

    /**
     * Shows the timers again and attaches the view overlay before running the onHidden and onReady
     * hooks.
     */
    public void onCancelled() {
        this.showTimers();
        this.buildingView.attachOverlay();
        this.onHidden();
        this.onReady();
    }

    public void resumeTimers() {
        this.showTimers();
        this.onHidden();
    }
    
    /**
     * Completes at most one tutorial step per call: barracks is tested first and farm only in the
     * else branch, each only when that step is pending and type2 matches. It then asks the city
     * renderer to check the training tutorial, but only while the actor is on a stage.
     */
    private void startConstruction() {
    	if(GameStage.isTutorialPending(TutorialStep.construct_barracks) && this.type2 == BuildingType.Barracks) {
    		GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.construct_barracks.ordinal());
    		CityStage stage = (CityStage) getStage();
    		if(stage != null) {
    			stage.game.getCityRenderer().checkTrainingTutorial();
    		}
    	}
    	else if(GameStage.isTutorialPending(TutorialStep.construct_farm) && this.type2 == BuildingType.Farm) {
    		GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.construct_farm.ordinal());
    		CityStage stage = (CityStage) getStage();
    		if(stage != null) {
    			stage.game.getCityRenderer().checkTrainingTutorial();
    		}
    	}
    }
    
    /**
     * onTap calls this right after the shared controller starts construction with eventTracker.
     */
    private void startUpgrade() {
    	// Same step checks as startConstruction.
    	if(GameStage.isTutorialPending(TutorialStep.construct_barracks) && this.type2 == BuildingType.Barracks) {
    		GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.construct_barracks.ordinal());
    		CityStage stage = (CityStage) getStage();
    		if(stage != null) {
    			stage.game.getCityRenderer().checkTrainingTutorial();
    		}
    	}
    	else if(GameStage.isTutorialPending(TutorialStep.construct_farm) && this.type2 == BuildingType.Farm) {
    		GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.construct_farm.ordinal());
    		CityStage stage = (CityStage) getStage();
    		if(stage != null) {
    			stage.game.getCityRenderer().checkTrainingTutorial();
    		}
    	}
    }

    /**
     * Keeps the touch footprint and the banner spread in step with the grid size; the banner
     * spread uses cols only.
     */
    @Override
    public void setGridSize(int cols, int rows) {
        super.setGridSize(cols, rows);
        this.touchArea.resize(cols, rows);
        this.bannerImage.setSpread(cols);
    }

	/**
	 * Picking against the footprint is delegated to touchArea, so taps resolve on its shape rather
	 * than on this group's bounds.
	 */
	@Override
	public Actor hitTouchArea(float screenX, float screenY, boolean touchable) {
        return this.touchArea.hit(screenX, screenY, touchable);
    }

	/**
	 * Searches only detailLayer, walking from the last-added child to the first so the topmost
	 * drawn child wins. It returns null when touch is requested and this actor is disabled.
	 */
	@Override
	public Actor hitChildren(float x, float y, boolean touchable) {
        if (touchable && getTouchable() == Touchable.disabled) {
            return null;
        }
        Array children = this.detailLayer.getChildren();
        for (int i = children.size - 1; i >= 0; i--) {
            Actor child = (Actor) children.get(i);
            if (child.isVisible()) {
                // The inherited position vector is reused as scratch and converted in place.
                // dragBy also uses it as its working position.
                child.parentToLocalCoordinates(this.position.set(x, y));
                Actor hit = child.hit(this.position.x, this.position.y, touchable);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

	public void setType(BuildingType type) {
        this.type2 = type;
    }

    public BuildingType getType2() {
        return this.type2;
    }

	/**
	 * Adds the two move tiles and the construction row to the roof layer. The six card buttons
	 * only get their regions and listeners here, and nothing in this method adds them to a layer.
	 */
	@Override
	public void createActors() {
        this.topTile = new TouchButton();
        this.topTile.setClickListener(new BuildingActionClickListener(this));
        this.addRoofActor(this.topTile);
        this.bottomTile = new TouchButton();
        this.bottomTile.setClickListener(new BuildingCloseClickListener(this));
        this.addRoofActor(this.bottomTile);
        // The move tiles show only while the building is moved (showVisuals), as after a pooled reset.
        this.topTile.setVisible(false);
        this.bottomTile.setVisible(false);
        this.constructionEffect = new CardRow();
        this.constructionEffect.concealAll();
        this.addRoofActor(this.constructionEffect);
        this.actionButton = new CardButton();
        this.actionButton.addListener(new BuildingInfoClickListener(this));
        this.demolishButton = new CardButton();
        this.demolishButton.addListener(new BuildingUpgradeClickListener(this));
        this.moveButton = new CardButton();
        this.moveButton.addListener(new SpeedUpClickListener(this));
        this.infoButton = new CardButton();
        this.infoButton.addListener(new BuildingSecondaryClickListener(this));
        this.speedUpButton = new CardButton();
        this.speedUpButton.addListener(new WatchTowerPanelListener(this));
        this.cancelButton = new CardButton();
        this.cancelButton.addListener(new CityUpgradeListener(this));
    }

	/**
	 * Casts the parent, so it throws ClassCastException unless the actor sits in a CityView.
	 */
	public CityView getParentView() {
        return (CityView) this.getParent();
    }

	/**
	 * Ground layer, added in order: base sprite, hidden pulse, touch area. The touch area goes
	 * last, so it sits above the other two.
	 */
	@Override
	public void createSprites() {
        this.buildingSprite = new FadingImage();
        this.addGroundActor(this.buildingSprite);
        this.pulseEffect = new PulsingImage();
        this.pulseEffect.setVisible(false);
        this.addGroundActor(this.pulseEffect);
        this.touchArea = new HitDistanceActor();
        this.addGroundActor(this.touchArea);
    }

	/**
	 * Body layer: the card face first, then the corner banner above it.
	 */
	@Override
	public void createEffects() {
        this.bodyImage = new CardFace();
        this.addBodyActor(this.bodyImage);
        this.bannerImage = new CardCorners();
        this.addBodyActor(this.bannerImage);
    }

	/**
	 * Alignment 1 is libGDX's Align.center. The detail layer order set here (name, level, progress
	 * bar, timer) is the order hitChildren walks in reverse.
	 */
	@Override
	public void createLabels() {
        this.nameLabel = new TextLabel();
        this.nameLabel.setAlignment(1);
        this.addDetailActor(this.nameLabel);
        this.levelLabel = new TextLabel();
        this.levelLabel.setAlignment(1);
        this.addDetailActor(this.levelLabel);
        this.progressBar = new FadeSprite();
        this.addDetailActor(this.progressBar);
        this.timerLabel = new TextLabel();
        this.timerLabel.setAlignment(1);
        this.addDetailActor(this.timerLabel);
    }

	/**
	 * The base region depends on whether the zone is the inner city. The sprite scale follows rows
	 * times about two thirds: 1 row gives 0.667 and 3 rows give 2.0. A rows value outside 1 to 6
	 * leaves the scale unchanged.
	 */
	@Override
	public void applyTextures(CastleAssets assets) {
        if (this.getType() == ZoneScope.InnerCity) {
            this.buildingSprite.setRegion(assets.innerCityBase);
        } else {
            this.buildingSprite.setRegion(assets.outerCityBase);
        }
        this.buildingSprite.setPosition(0.0f, -2.0f);
        switch (this.rows) {
            case 1: {
                this.buildingSprite.setScale(0.667f);
                break;
            }
            case 2: {
                this.buildingSprite.setScale(1.333f);
                break;
            }
            case 3: {
                this.buildingSprite.setScale(2.0f);
                break;
            }
            case 4: {
                this.buildingSprite.setScale(2.667f);
                break;
            }
            case 5: {
                this.buildingSprite.setScale(3.333f);
                break;
            }
            case 6: {
                this.buildingSprite.setScale(4.0f);
                break;
            }
        }
        // The pulse is centred inside buildingView: a 200-wide view with an 80-wide pulse gives x
        // = (200 - 80) / 2 = 60.
        this.pulseEffect.setRegion(assets.pulseRegion);
        this.pulseEffect.startPulse();
        this.pulseEffect.setPosition((this.buildingView.getWidth() - this.pulseEffect.getWidth()) / 2.0f, (this.buildingView.getHeight() - this.pulseEffect.getHeight()) / 2.0f);
    }

	/**
	 * Each label gets its own white LabelStyle. The progress bar is doubled and given its
	 * bottom-centre origin. The bar and timer start hidden until showTimers.
	 */
	@Override
	public void applyStyles(CastleAssets assets) {
        this.nameLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        this.nameLabel.setAlignment(1);
        this.levelLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        this.levelLabel.setAlignment(1);
        this.progressBar.setRegions((TextureRegion) assets.progressBackground, (TextureRegion) assets.progressFill);
        this.progressBar.setScale(2.0f);
        this.progressBar.setOrigin(this.progressBar.getWidth() / 2.0f, 0.0f);
        this.progressBar.makeHidden();
        this.timerLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        this.timerLabel.setAlignment(1);
        this.timerLabel.makeHidden();
    }

	/**
	 * Uses the same rows-to-scale table as applyTextures for the card face. A rows value outside 1
	 * to 6 also skips setRegions for it, and the banner and view data are set in every case.
	 */
	@Override
	public void applyLevelLayout(CastleAssets assets) {
        switch (this.rows) {
            case 1: {
                this.bodyImage.setScale(0.667f);
                this.bodyImage.setRegions(assets);
                this.bodyImage.setPosition(0.0f, 0.0f);
                break;
            }
            case 2: {
                this.bodyImage.setScale(1.333f);
                this.bodyImage.setRegions(assets);
                this.bodyImage.setPosition(0.0f, 0.0f);
                break;
            }
            case 3: {
                this.bodyImage.setScale(2.0f);
                this.bodyImage.setRegions(assets);
                this.bodyImage.setPosition(0.0f, 0.0f);
                break;
            }
            case 4: {
                this.bodyImage.setScale(2.667f);
                this.bodyImage.setRegions(assets);
                this.bodyImage.setPosition(0.0f, 0.0f);
                break;
            }
            case 5: {
                this.bodyImage.setScale(3.333f);
                this.bodyImage.setRegions(assets);
                this.bodyImage.setPosition(0.0f, 0.0f);
                break;
            }
            case 6: {
                this.bodyImage.setScale(4.0f);
                this.bodyImage.setRegions(assets);
                this.bodyImage.setPosition(0.0f, 0.0f);
                break;
            }
        }
        this.bannerImage.setRegions(assets.cornerLeft, assets.cornerRight);
        this.buildingView.setData(assets);
    }

	@Override
	public void onInit(CastleAssets assets) {
    }
	
    /**
     * checkOccupancy's result chooses the face: 1 shows the front and lets the top tile take
     * touch, 2 to 4 show the back and disable it, and any other value leaves both as they were.
     * Every result is still passed to setStageLevel as status text.
     */
    public void updateButtonState() {
    	int result = checkOccupancy();
        switch(result) {
        case 1:
        	bodyImage.setShowFront(true);
        	this.topTile.setTouchable(Touchable.enabled);
        	break;
        case 2:
        case 3:
        case 4:
        	bodyImage.setShowFront(false);
        	this.topTile.setTouchable(Touchable.disabled);
        	break;
        default:
        	break;
        }
        setStageLevel(result);
    }

	/**
	 * Titles come from Messages ids. The first three buttons sit at a 69.5 x offset and the last
	 * three at 76, all at y 50.
	 */
	@Override
	public void loadTextures(CastleAssets assets) {
        this.bottomTile.setRegions(assets.closeTile, assets.closeTile);
        this.bottomTile.setBaseScale(2.0f);
        this.topTile.setRegions(assets.actionTileUp, assets.actionTileDown);
        this.topTile.setBaseScale(2.0f);
        this.constructionEffect.applyData(assets);
        this.actionButton.setRegions(assets.buttonBackground, assets.actionIcon, assets.font);
        this.actionButton.resetBackPosition(69.5f, 98f);
        this.actionButton.setTitle(Messages.getMessage(27));
        this.actionButton.setOffset(69.5f, 50.0f);
        this.demolishButton.setRegions(assets.buttonBackground, assets.demolishIcon, assets.font);
        this.demolishButton.resetBackPosition(69.5f, 103f);
        this.demolishButton.setTitle(Messages.getMessage(30));
        this.demolishButton.setOffset(69.5f, 50.0f);
        this.moveButton.setRegions(assets.buttonBackgroundAlt, assets.moveIcon, assets.font);
        this.moveButton.resetBackPosition(69.5f, 100f);
        this.moveButton.setTitle(Messages.getMessage(1572));
        this.moveButton.setOffset(69.5f, 50.0f);
        this.infoButton.setRegions(assets.buttonBackground, assets.cancelCardIcon, assets.font);
        this.infoButton.resetBackPosition(69.5f, 100f);
        this.infoButton.setTitle(Messages.getMessage(38));
        this.infoButton.setOffset(76.0f, 50.0f);
        this.speedUpButton.setRegions(assets.buttonBackgroundAlt, assets.speedUpIcon, assets.font);
        this.speedUpButton.resetBackPosition(69.5f, 100f);
        this.speedUpButton.setTitle(Messages.getMessage(49));
        this.speedUpButton.setOffset(76.0f, 50.0f);
        this.cancelButton.setRegions(assets.buttonBackground, assets.cancelIcon, assets.font);
        this.cancelButton.resetBackPosition(69.5f, 100f);
        this.cancelButton.setTitle(Messages.getMessage(37));
        this.cancelButton.setOffset(76.0f, 50.0f);
    }

	/**
	 * Converts the view's origin to stage coordinates and passes its rectangle, built in the
	 * shared tempRect, to the CityStage for display.
	 */
	private void updateBoundsInStage() {
        this.localToStageCoordinates(this.stagePos.set(this.buildingView.getX(), this.buildingView.getY()));
        tempRect.set(this.stagePos.x, this.stagePos.y, this.buildingView.getWidth(), this.buildingView.getHeight());
        Stage stage = this.getStage();
        if (stage != null) {
            ((CityStage) stage).showSelectionRect(tempRect);
        }
    }

	/**
	 * Width from the footprint: (cols + rows) * 110 / 4, so a 3x3 building gives 6 * 110 / 4 =
	 * 165.
	 */
	public float getPixelWidth() {
        return (float) (this.cols + this.rows) * 110.0f / 4.0f;
    }

	/**
	 * Hides the timers, writes the new level text and plays the selection effect before the
	 * onHidden and onRefresh hooks.
	 */
	public void setLevel(int level) {
        this.hideTimers();
        this.setLevelText(level);
        this.showSelectionEffect();
        this.onHidden();
        this.onRefresh();
    }

	/**
	 * Calls placeAtGrid unless the type is StrongHold or Wall or the occupancy check returns 1.
	 * The actor then clears the parent's selection and swaps the card face back for the base
	 * sprite with labels visible. This assumes the parent is a CityView.
	 */
	@Override
	public void deselect() {
        this.ready = false;
        if (this.type2 != BuildingType.StrongHold && this.type2 != BuildingType.Wall && checkOccupancy() != 1) {
            this.placeAtGrid();
        }
        ((CityView) this.getParent()).setSelectedBuilding((BuildingActor) null);
        ((CityView) this.getParent()).resetBuildings();
        this.hideConstructionEffect();
        this.bannerImage.hide();
        this.nameLabel.show();
        this.levelLabel.show();
        this.bodyImage.hide();
        this.buildingSprite.show();
        this.clearStageSelection();
        this.markIdle();
        this.buildingView.resetVisuals();
    }

	/**
	 * The pulse starts at 0.2 by 0.14 at full alpha. It grows to 2 and 1.4 times getAnimScale over
	 * 0.6 s with pow3Out while fading out linearly in 0.4 s, then the sequence hides it.
	 */
	protected void playAppearAnimation() {
        float extraScale = this.getAnimScale();
        this.pulseEffect.setVisible(true);
        this.pulseEffect.getColor().a = 0.0f;
        this.pulseEffect.setScale(0.0f);
        this.pulseEffect.setScale(0.2f, 0.14f);
        this.pulseEffect.getColor().a = 1.0f;
        this.pulseEffect.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(2.0f * extraScale, 1.4f * extraScale, 0.6f, Interpolation.pow3Out), Actions.alpha(0.0f, 0.4f, Interpolation.linear)), Actions.visible(false)));
    }

	/**
	 * The stage selection starts at the view's centre only when the actor is on a stage. The
	 * appear animation plays either way.
	 */
	public void showSelectionEffect() {
        Stage stage = this.getStage();
        if (stage != null) {
            this.localToStageCoordinates(this.stagePos.set((float) this.buildingView.getWidth() / 2.0f, (float) this.buildingView.getHeight() / 2.0f));
            ((CityStage) stage).beginSelection(this.stagePos.x, this.stagePos.y, this.rows, this.cols);
        }
        this.playAppearAnimation();
    }

	/**
	 * Stacks upward from stackY. A visible bar takes the base with the timer 6 above it, and the
	 * offset advances by the bar's scaled height plus 15. The level label follows, then the name
	 * above it. With stackY 285 and a 20-high bar, the level label lands at 320.
	 */
	protected void layoutPanels() {
        float offset = this.stackY;
        if (this.progressBar.isVisible()) {
            this.progressBar.setY(offset);
            this.timerLabel.setY(offset + 6.0f);
            offset += this.progressBar.scaledHeight() + 15.0f;
        }
        if (this.levelLabel.isVisible() || this.nameLabel.isVisible()) {
            this.levelLabel.setY(offset);
            offset += this.levelLabel.getHeight() + 5.0f;
            this.nameLabel.setY(offset);
        }
    }

	/**
	 * Asks updatePendingArrows to keep placing the arrows while the camera moves.
	 */
	public void markUpdatePending() {
        this.updatePending = true;
    }

	/**
	 * Cleared by reset and by updatePendingArrows once the camera stops translating.
	 */
	private boolean updatePending;

	public void showTimers() {
        this.timerLabel.show();
        this.progressBar.show();
    }

	/**
	 * The new building always reads level 1, and its timers are shown for the build countdown.
	 */
	public void showAsNew() {
        this.ready = true;
        this.onBeforeShow();
        this.topTile.setVisible(false);
        this.bottomTile.setVisible(false);
        this.clearStageSelection();
        this.bodyImage.hide();
        this.buildingSprite.show();
        this.nameLabel.show();
        this.setLevelText(1);
        this.levelLabel.show();
        this.showTimers();
        // Selected by onConstructionStarted, the new building is marked busy as select marks it,
        // so its cards take their taps above its neighbours.
        this.markBusy();
    }

	/**
	 * Works out the top tile's screen rectangle in design units for the tutorial: stagePos takes
	 * its bottom-left corner and screenPos its top-right. The actor must be on a CityStage,
	 * because the stage is read for its size first. With a 1280-wide stage and a 640 design width,
	 * the scale is 2.
	 */
	public void updateTutorialHighlight() {
		float scale = getStage().getWidth() * 1.0f / GameConfig.designWidth;
		float scaleY = getStage().getHeight() * 1.0f / GameConfig.designHeight;
		
		topTile.localToStageCoordinates(stagePos.set(0, 0));
		getStage().stageToScreenCoordinates(stagePos);
		topTile.localToStageCoordinates(screenPos.set(topTile.getWidth(), topTile.getHeight()));
		getStage().stageToScreenCoordinates(screenPos);

		// screen coordinates are flipped on y and mapped back to design size
		float x = stagePos.x / scale;
		float y = (getStage().getHeight() - stagePos.y) / scaleY;
		// Height comes out as stagePos.y minus screenPos.y because screen y grows downward after
		// stageToScreenCoordinates.
		float w = (screenPos.x - stagePos.x) / scale;
		float h = (stagePos.y - screenPos.y) / scaleY;
		
		SceneStage.step3Bounds.set(x, y, w, h);
		
		CityStage stage = (CityStage) getStage();
		if (stage != null) {
			stage.game.getCityRenderer().getTransition().showScaledAction();
		}
	}

	/**
	 * The branches are tested in order. A zero plan with the shared controller idle starts
	 * construction with eventTracker. Pending entries, a disallowed plan, or an unready hall or
	 * resources only complete tutorial steps. Otherwise the confirm window opens unless the plan
	 * needs only gold and the controller is idle, and in that case nothing happens.
	 */
	public void onTap() {
		BuildPlan plan = BuildingPlanner.createPlan(type2);
		if(plan.isZero() && !app.building.events.BuildingController.getInstance().isActive()) {
			app.building.events.BuildingController.getInstance().startConstruction(eventTracker);
			startUpgrade();
		}
		else if(plan.getEntries().size() > 0 || !plan.isAllowed()) {
			startConstruction();
		}
		else if(!plan.isHallReady() || !plan.isResourceReady()) {
			startConstruction();
		}
		else {
			if(!plan.needsOnlyGold() || app.building.events.BuildingController.getInstance().isActive()) {
				BuildActionPanel p = (BuildActionPanel) WindowManager
						.getWindow(WindowManager.WindowType.confirmWindow);
				if (p != null) {
					p.openConstruct(this, true);
				}
				startConstruction();
			}
		}
	}
	
    /**
     * Returns without a dialog for the normal event. Each of the three other known types gets its
     * own title and message pair, and any other type opens the dialog with whatever text it
     * already held.
     */
    protected void showEventConfirm() {
    	BuildingEventType x = eventTracker.getCurrentEventType();
    	if(x == BuildingEventType.normal) {
    		return;
    	}
    	ChoiceDialog dialog = (ChoiceDialog) WindowManager
				.getWindow(WindowManager.WindowType.newConfirmWindow);
        if (dialog != null) {
            switch(x) {
            case constructing:
            	dialog.setTitle(Messages.getMessage(156));
                dialog.setMessage(Messages.getMessage(157));
                break;
            case deconstructing:
            	dialog.setTitle(Messages.getMessage(158));
                dialog.setMessage(Messages.getMessage(159));
            	break;
            case upgrading:
            	dialog.setTitle(Messages.getMessage(160));
                dialog.setMessage(Messages.getMessage(161));
            	break;
            case normal:
            	return;
            default:
            	break;
            }
            dialog.open(new BuildingStateListener(this), true);
        }
    }

    /**
     * Called when the pool frees the instance. Each actor's actions are cleared before its
     * visibility is set, so a running sequence such as the pulse's visible(false) cannot change it
     * afterwards.
     */
    @Override
    public void reset() {
        this.constructionEffect.reset();
        this.bannerImage.clearActions();
        this.bannerImage.conceal();
        this.bodyImage.clearActions();
        this.bodyImage.conceal();
        this.buildingSprite.clearActions();
        this.buildingSprite.makeVisible();
        this.topTile.clearActions();
        this.topTile.setVisible(false);
        this.bottomTile.clearActions();
        this.bottomTile.setVisible(false);
        this.nameLabel.clearActions();
        this.nameLabel.makeVisible();
        this.levelLabel.clearActions();
        this.levelLabel.makeVisible();
        this.timerLabel.clearActions();
        this.timerLabel.makeHidden();
        this.progressBar.clearActions();
        this.progressBar.makeHidden();
        this.updatePending = false;
        // Left busy and ready by select or showAsNew, a reused instance would be drawn and hit above the next
        // selected building (CityView.collectVisible keeps the first busy child only), and its
        // first tap would deselect instead of select.
        this.ready = false;
        this.markIdle();
        this.buildingView.reset();
        this.pulseEffect.clearActions();
        this.pulseEffect.setVisible(false);
    }

	/**
	 * Default extra height; subclasses may return more.
	 */
	public float getExtraHeight() {
        return 0.0f;
    }

	/**
	 * The result of deselectBuilding decides whether the construction row starts delayed. The
	 * parent must be a CityView and the stage a CityStage, since both are cast without checks.
	 */
	public void select() {
        this.ready = true;
        if (((CityView) this.getParent()).deselectBuilding()) {
            this.constructionEffect.setDelayed(true);
        } else {
            this.constructionEffect.setDelayed(false);
        }
        ((CityView) this.getParent()).setSelectedBuilding((BuildingActor) this);
        ((CityView) this.getParent()).resetBuildings();
        this.onBeforeShow();
        this.bannerImage.show();
        this.nameLabel.show();
        this.levelLabel.show();
        // Marked busy, the selected building is drawn and hit above its neighbours (CityView.collectVisible), so its
        // cards take their taps; the camera centres its footprint (rows and cols: the Wall's is 2x6), as
        // focusBuildingOfType does, so its cards show clear of the HUD's buttons and the chat bar.
        this.markBusy();
        this.buildingView.prepareLayout();
        this.buildingView.playBounce();
        this.updateBoundsInStage();
        ((CityStage) this.getStage()).focusCameraOn(this.getSpanX(), this.getSpanY(), (this.getRows() + this.getCols()) / 2);
        // The stronghold plays its own sound; every other type plays the generic button sound.
        if (this.type2 == BuildingType.StrongHold) {
            SoundPlayer.play("audio/stronghold.ogg");
        } else {
            SoundPlayer.play("audio/generic_button.ogg");
        }
    }

	protected void onReady() {
    }
	
	public void onBeforeShow() {
	}

	/**
	 * Hides the timers and detaches the view overlay before the onHidden and onRefresh hooks.
	 */
	public void onBuildComplete() {
        this.hideTimers();
        this.buildingView.detachOverlay();
        this.onHidden();
        this.onRefresh();
    }

	/**
	 * Unlike onDemolish, this routes the deconstruct actor straight to the stage's selection
	 * instead of wrapping it in an AnimatedEffect.
	 */
	public void onDeconstructStart() {
        this.hideTimers();
        this.hideConstructionEffect();
        this.spawnDeconstructSprite();
    }

	public void onDemolish() {
        this.hideTimers();
        this.hideConstructionEffect();
        this.spawnDeconstructEffect();
    }

	public void onUpgradeStart() {
        this.hideTimers();
        this.showSelectionEffect();
        this.onHidden();
        this.onRefresh();
    }

	/**
	 * After the inherited act, each frame refreshes the tutorial highlight during a camera pan,
	 * any pending arrow placement and the label stack, in that order.
	 */
	@Override
	public void act(float delta) {
        super.act(delta);
        this.updateTouchState();
        this.updatePendingArrows();
        this.layoutPanels();
    }

	public void refreshState() {
        this.hideTimers();
        this.onHidden();
    }

	/**
	 * Refreshes the highlight only while the tracker is pending and the camera is translating, so
	 * a static camera costs no work.
	 */
	public void updateTouchState() {
        if (this.getStage() != null && this.eventTracker.isPending() && ((CityStage) this.getStage()).getCameraController().isTranslating()) {
            this.updateTutorialHighlight();
        }
    }

	/**
	 * The flag is cleared before the update, so arrows are placed on every frame of the pan plus
	 * the first frame after the camera stops.
	 */
	public void updatePendingArrows() {
        if (this.updatePending && this.getStage() != null) {
            if (!((CityStage) this.getStage()).getCameraController().isTranslating()) {
                this.updatePending = false;
            }
            this.updateArrowPositions();
        }
    }

	public void onRefresh() {
	}

	/**
	 * Obtains the effect actor for this type, plays the deconstructing event at the tracker's
	 * level and gives it the view's bounds in stage coordinates. Nothing happens when the actor is
	 * off stage.
	 */
	public void spawnDeconstructSprite() {
        if (this.getStage() != null) {
            app.ui.building.BuildingActor one = BuildingFactory.obtainBuildingEffect(this.getType2());
            one.setData(this.owner);
            one.onEvent(BuildingEventType.deconstructing, this.eventTracker.getLevel());
            this.buildingView.localToStageCoordinates(this.stagePos.set(0.0f, 0.0f));
            one.setBounds(this.stagePos.x, this.stagePos.y, this.buildingView.getWidth(), this.buildingView.getHeight());
            ((CityStage) this.getStage()).updateSelection(one);
        }
    }

	/**
	 * Hides the status text on the earth stage; it has no effect off stage.
	 */
	public void clearStageSelection() {
        CityStage stage = (CityStage) this.getStage();
        if (stage != null) {
            StatusLabel.hideStageText(stage.game.getEarthStage());
        }
    }

	/**
	 * The four idle variants differ only at the end. This one shows the timers and calls
	 * onRefresh, WithPanel also attaches the overlay and calls onReady, Hidden hides the timers,
	 * and Alt shows them and calls onReady.
	 */
	public void enterIdleState() {
        this.ready = false;
        this.hideConstructionEffect();
        this.topTile.setVisible(false);
        this.bottomTile.setVisible(false);
        this.bannerImage.conceal();
        this.bodyImage.conceal();
        this.buildingSprite.makeVisible();
        this.nameLabel.makeHidden();
        this.levelLabel.makeHidden();
        this.showTimers();
        this.markIdle();
        this.getParentView().resetBuildings();
        this.onRefresh();
    }

	/**
	 * A pending tracker puts the view into idle. Otherwise the view plays the current event at the
	 * tracker's level: constructing raises the label stack to 380, and every other event passes
	 * the level to onLevelChanged.
	 */
	public void updateEventState() {
        if (this.eventTracker.isPending()) {
            this.buildingView.onIdle();
        } else {
            int level = this.eventTracker.getLevel();
            BuildingEventType x = this.eventTracker.getCurrentEventType();
            this.buildingView.onEvent(x, level);
            if (x == BuildingEventType.constructing) {
                this.stackY = 380.0f;
            } else {
                this.onLevelChanged(level);
            }
        }
    }

	/**
	 * Empty hook for subclasses that react to a level change.
	 */
	protected void onLevelChanged(int level) {
    }

	/**
	 * The AnimatedEffect comes from libGDX Pools, and the subclass's addDeconstructEffect binds it
	 * to the effect actor before it joins the stage's building layer.
	 */
	public void spawnDeconstructEffect() {
        Stage stage = this.getStage();
        if (stage != null) {
            app.ui.building.BuildingActor one = BuildingFactory.obtainBuildingEffect(this.getType2());
            one.setData(this.owner);
            one.onEvent(BuildingEventType.deconstructing, this.eventTracker.getLevel());
            this.buildingView.localToStageCoordinates(this.stagePos.set(0.0f, 0.0f));
            one.setBounds(this.stagePos.x, this.stagePos.y, this.buildingView.getWidth(), this.buildingView.getHeight());
            AnimatedEffect anim = Pools.obtain(AnimatedEffect.class);
            this.addDeconstructEffect(anim, one);
            ((CityStage) stage).addToBuildingLayer(anim);
        }
    }

	public BuildingPanel getBuildingData() {
        return this.buildingData;
    }

	public BuildingController getEventTracker() {
        return this.eventTracker;
    }

	/**
	 * Places the transition at the footprint anchor raised 60 units, scaled by the inverse of the
	 * zoom. It then writes the footprint's four corners as design-space pairs and asks the world
	 * camera to refresh its floats.
	 */
	public void updateArrowPositions() {
    	if(this.getStage() == null) {
    		return;
    	}
        CityStage stage = (CityStage) this.getStage();
		float scale = stage.getWidth() * 1.0f / GameConfig.designWidth;
		float scaleY = stage.getHeight() * 1.0f / GameConfig.designHeight;
        ScreenGrid.gridToScreen(this.stagePos.set(this.getSpanX(), this.getSpanY()));
        this.stagePos.y += 60;
		stage.stageToScreenCoordinates(this.stagePos);
        stage.game.getCityRenderer().getTransition().positionScaled(1.0f / CityStage.currentZoom, this.stagePos.x / scale, (stage.getHeight() - this.stagePos.y) / scaleY);
        // screen positions of the four footprint corners
        ScreenGrid.gridToScreen(this.screenPos.set(this.getSpanX(), this.getSpanY()));
		stage.stageToScreenCoordinates(this.screenPos);
		// polygonVertices holds four design-space x,y pairs in the order (x,y), (x,y+cols),
		// (x+rows,y+cols), (x+rows,y).
		SceneStage.polygonVertices[0] = this.screenPos.x / scale;
		SceneStage.polygonVertices[1] = (stage.getHeight() - this.screenPos.y) / scaleY;
        ScreenGrid.gridToScreen(this.screenPos.set(this.getSpanX(), this.getSpanY() + this.getCols()));
		stage.stageToScreenCoordinates(this.screenPos);
		SceneStage.polygonVertices[2] = this.screenPos.x / scale;
		SceneStage.polygonVertices[3] = (stage.getHeight() - this.screenPos.y) / scaleY;
        ScreenGrid.gridToScreen(this.screenPos.set(this.getSpanX() + this.getRows(), this.getSpanY() + this.getCols()));
		stage.stageToScreenCoordinates(this.screenPos);
		SceneStage.polygonVertices[4] = this.screenPos.x / scale;
		SceneStage.polygonVertices[5] = (stage.getHeight() - this.screenPos.y) / scaleY;
        ScreenGrid.gridToScreen(this.screenPos.set(this.getSpanX() + this.getRows(), this.getSpanY()));
		stage.stageToScreenCoordinates(this.screenPos);
		SceneStage.polygonVertices[6] = this.screenPos.x / scale;
		SceneStage.polygonVertices[7] = (stage.getHeight() - this.screenPos.y) / scaleY;
        stage.game.getWorldCamera().updateFloats();
    }

	/**
	 * true adds a drag listener and false a tap listener, and the touch listener is added in both
	 * cases. Listeners are added on every call and never removed here, so each call stacks more.
	 */
	public void setTouchEnabled(boolean enabled) {
        if (enabled) {
            this.touchArea.addListener(new BuildingDragListener(this));
        } else {
            this.touchArea.addListener(new BuildingTapListener(this));
        }
        this.touchArea.addListener(new BuildingTouchListener(this));
    }

	public BuildingStats getAnimationState() {
        return this.animationState;
    }

	/**
	 * Same as enterIdleState, but the overlay is attached and onReady replaces onRefresh.
	 */
	public void enterIdleStateWithPanel() {
        this.ready = false;
        this.hideConstructionEffect();
        this.topTile.setVisible(false);
        this.bottomTile.setVisible(false);
        this.bannerImage.conceal();
        this.bodyImage.conceal();
        this.buildingSprite.makeVisible();
        this.nameLabel.makeHidden();
        this.levelLabel.makeHidden();
        this.showTimers();
        this.buildingView.attachOverlay();
        this.markIdle();
        this.getParentView().resetBuildings();
        this.onReady();
    }

	/**
	 * The variant that hides the timers instead of showing them.
	 */
	public void enterIdleStateHidden() {
        this.ready = false;
        this.hideConstructionEffect();
        this.topTile.setVisible(false);
        this.bottomTile.setVisible(false);
        this.bannerImage.conceal();
        this.bodyImage.conceal();
        this.buildingSprite.makeVisible();
        this.nameLabel.makeHidden();
        this.levelLabel.makeHidden();
        this.hideTimers();
        this.markIdle();
        this.getParentView().resetBuildings();
        this.onRefresh();
    }

	/**
	 * Shows the timers and ends with onReady instead of onRefresh.
	 */
	public void enterIdleStateAlt() {
        this.ready = false;
        this.hideConstructionEffect();
        this.topTile.setVisible(false);
        this.bottomTile.setVisible(false);
        this.bannerImage.conceal();
        this.bodyImage.conceal();
        this.buildingSprite.makeVisible();
        this.nameLabel.makeHidden();
        this.levelLabel.makeHidden();
        this.showTimers();
        this.markIdle();
        this.getParentView().resetBuildings();
        this.onReady();
    }

	/**
	 * The drag anchor is offset by half the footprint: baseX = cols * 55 and baseY = (cols + rows)
	 * * 39, so a 2x2 building gives 110 and 156. The edge test uses y - baseY/2. A blocked step
	 * gives back its delta and leaves the building where it was.
	 */
	public void dragBy(float sx, float sy, float deltaX, float deltaY) {
        this.dragOffsetX += deltaX;
        this.dragOffsetY += deltaY;
        float baseX = (float) this.cols * 110.0f / 2.0f;
        float baseY = (float) (this.cols + this.rows) * 78.0f / 2.0f;
        this.position.x = this.dragStart.x + baseX + this.dragOffsetX;
        this.position.y = this.dragStart.y + baseY + this.dragOffsetY;
        if (this.isEdgeBlocked(this.position.x, this.position.y - baseY/2, deltaX, deltaY)) {
            this.dragOffsetX -= deltaX;
            this.dragOffsetY -= deltaY;
            return;
        }
        // snap the dragged position to the nearest grid cell
        ScreenGrid.screenToGrid(this.position);
        int cellX = MathUtils.round(this.position.x);
        int cellY = MathUtils.round(this.position.y);

        // On the first move to a new cell, the card face replaces the sprite and the actor is
        // marked busy. The occupancy check runs before the span changes, so gridX and gridY record
        // the starting cell when it returns 1.
        if (!this.hasMoved) {
            if (cellX != this.getSpanX() || cellY != this.getSpanY()) {
                this.hasMoved = true;
                this.bodyImage.show();
                this.buildingSprite.hide();
                this.hideConstructionEffect();
                this.markBusy();
                if (this.checkOccupancy() == 1) {
                    this.gridX = this.getSpanX();
                    this.gridY = this.getSpanY();
                }
            }
        }
        if (cellX != this.getSpanX() || cellY != this.getSpanY()) {
            SoundPlayer.play("audio/generic_button.ogg");
        }
        // The snapped cell is converted back to screen space and shifted by the base offsets, so
        // the actor sits exactly on the cell. updateButtonState then re-evaluates the new spot.
        this.setSpanX(cellX);
        this.setSpanY(cellY);
        ScreenGrid.gridToScreen(this.position.set(cellX, cellY));
        this.setPosition(this.position.x - baseX, this.position.y - baseY);
        this.updateButtonState();
    }
	
	/**
	 * Blocks motion only outward past a map boundary. A zero delta at an edge also counts as
	 * blocked, but moving back inward is always allowed.
	 */
	public boolean isEdgeBlocked(float x, float y, float dx, float dy) {
        if (x <= MapBackground.mapLeft && dx <= 0.0f) {
            return true;
        }
        if (x >= MapBackground.mapRight && dx >= 0.0f) {
            return true;
        }
        if (y <= MapBackground.mapBottom && dy <= 0.0f) {
            return true;
        }
        if (y >= MapBackground.mapTop && dy >= 0.0f) {
            return true;
        }
        return false;
    }
	
    /**
     * The level text comes from message 26, formatted with the level.
     */
    public void setLevelText(int level) {
        this.levelLabel.setText(Messages.formatMessage(26, level));
    }

    /**
     * Subclasses bind the pooled effect to the deconstruct actor before spawnDeconstructEffect
     * adds it to the stage.
     */
    public abstract void addDeconstructEffect(AnimatedEffect anim, app.ui.building.BuildingActor from);
    
    /**
     * Shows the occupancy number as stage text when the actor is on a stage.
     */
    public void setStageLevel(int num) {
		CityStage stage = (CityStage) this.getStage();
		if (stage != null) {
			StatusLabel.showStageText(stage.game.getEarthStage(), num);
		}
	}
    
    /**
     * The remaining whole seconds are (total - elapsed) / 1000, and the bar shows elapsed / total.
     * Elapsed 30000 with total 120000 gives 90 s and 0.25. total must be nonzero for the progress
     * value.
     */
    public void updateTimerText(long elapsed, long total) {
        this.timerLabel.setText(TextFormatter.formatSeconds((total - elapsed) / 1000L));
        this.progressBar.setProgress((float)elapsed * 1.0f / (float)total);
    }
    
    /**
     * Square footprint: both sides set to size.
     */
    public void setSquareSize(int size) {
        this.setGridSize(size, size);
    }
}

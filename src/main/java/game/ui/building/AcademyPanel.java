/*
 * Building actor for the academy that adds, beside the base building display, a second progress
 * bar with a countdown shown while research is active, and a card button offered in the button
 * ring. Each frame, act lets the superclass update, syncs the research bar from the research
 * timer, then restacks the bars and the name and level labels upward from stackY. The ring's
 * buttons are chosen from the building's current event and the controller's instant and speed-up
 * checks. onBeforeShow lays them out and shows them; onRefresh presents them again once the actor
 * is ready.
 */
package game.ui.building;

import app.building.events.BuildingController;
import app.building.BuildingRegistry;
import app.building.AcademyBuilding;
import app.castle.assets.CastleAssets;
import app.building.events.ResearchTimer;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.building.BuildingActor;
import app.ui.building.BuildingLevelTwoView;
import app.ui.building.CardButton;
import app.ui.building.ZoneScope;
import app.ui.building.info.BuildingPanels;
import app.ui.button.FadeSprite;
import app.ui.spark.AnimatedEffect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syvalia.protobuf.BuildingType;

public class AcademyPanel extends BuildingActor2 {
    /**
     * Extra ring button used in the upgrading and normal states; it shadows the superclass
     * actionButton, which the ring code reaches as super.actionButton.
     */
    private CardButton actionButton;
    /**
     * Holds the elapsed milliseconds recorded at the last countdown text refresh; -1 makes the
     * next active frame write the text at once.
     */
    private long lastRemainingSeconds;
    protected TextLabel timerLabel3;
    protected FadeSprite progressBar3;

    public AcademyPanel() {
        lastRemainingSeconds = -1;
        eventTracker = new app.building.BuildingController(this);
        buildingData = BuildingPanels.getPanel(BuildingType.Academy);
        animationState = BuildingRegistry.get(BuildingType.Academy);
        // setType is overloaded: this call sets the building type, and the later call sets the
        // zone scope.
        setType(BuildingType.Academy);
        setTouchEnabled(true);
        setType(ZoneScope.InnerCity);
        setSquareSize(3);
    }

    /**
     * Called every frame from act. While research is active it shows the bar and label if hidden
     * and sets the fill to elapsed/total; otherwise it hides both. If total time is 0 the float
     * division gives NaN or Infinity rather than throwing.
     */
    private void startConstruction() {
        if (GameSync.researchState.isResearchActive()) {
            if (!progressBar3.isVisible()) {
                progressBar3.show();
                timerLabel3.show();
            }
            long totalTime = ResearchTimer.getInstance().getTotalTime();
            long elapsed = ResearchTimer.getInstance().getElapsed();
            // Example: 15000 ms elapsed of a 60000 ms total gives a fill of 0.25.
            progressBar3.setProgress((((float) elapsed) * 1.0f) / ((float) totalTime));
            // Refresh the countdown text at most once per second
            if (lastRemainingSeconds < 0 || Math.abs(elapsed - lastRemainingSeconds) >= 1000) {
                // Example: last refresh at elapsed 4200; a frame at 4700 is skipped and one at
                // 5200 refreshes, showing (60000 - 5200) / 1000 = 54 seconds for a 60000 total,
                // with integer division dropping the fraction. The abs also lets elapsed drop by
                // 1000 or more, as when a new research starts, trigger a refresh.
                timerLabel3.setText(TextFormatter.formatSeconds((totalTime - elapsed) / 1000));
                lastRemainingSeconds = elapsed;
                return;
            }
            return;
        }
        if (progressBar3.isVisible()) {
            progressBar3.hide();
            timerLabel3.hide();
        }
    }

    @Override
    public void createActors() {
        super.createActors();
        // The card button only gets its regions, title and offsets later, in loadTextures.
        actionButton = new CardButton();
        actionButton.addListener(new AcademyClickListener(this));
    }

    @Override
    public void createLabels() {
        super.createLabels();
        progressBar3 = new FadeSprite();
        timerLabel3 = new TextLabel();
        timerLabel3.setAlignment(1);
    }

    /**
     * Returns the registry entry set in the constructor cast to AcademyBuilding; the cast throws
     * ClassCastException if the registry held another type.
     */
    public AcademyBuilding updateBoundsInStage() {
        return (AcademyBuilding) animationState;
    }

    @Override
    protected void onReady() {
        // Adds the research bar and label as detail actors; onHidden removes the same two, so the
        // two lists must stay in step.
        addDetailActor(progressBar3);
        addDetailActor(timerLabel3);
    }

    @Override
    public void onInit(CastleAssets castleAssets) {
        attach(castleAssets);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The order matters: visibility changed by startConstruction is seen by layoutPanels in
        // the same frame, so a bar that has just appeared is stacked before drawing.
        startConstruction();
        layoutPanels();
    }

    @Override
    public void loadTextures(CastleAssets castleAssets) {
        super.loadTextures(castleAssets);
        bottomTile.setPosition(47.0f, 365.0f);
        topTile.setPosition(217.0f, 365.0f);
        actionButton.setRegions(castleAssets.frontRegion, castleAssets.backRegion, castleAssets.font);
        actionButton.resetBackPosition(69.5f, 103.0f);
        actionButton.setTitle(Messages.getMessage(42));
        actionButton.setOffset(69.5f, 50.0f);
    }

    @Override
    public void applyStyles(CastleAssets castleAssets) {
        super.applyStyles(castleAssets);
        nameLabel.setText(buildingData.getName());
        nameLabel.setBounds(120.0f, 380.0f, 100.0f, 30.0f);
        levelLabel.setBounds(120.0f, 345.0f, 100.0f, 30.0f);
        progressBar.setCenter(170.0f, 330.0f);
        // The main timer label spans the bar's width and scaled height and sits 6 px above its
        // bottom edge, the same offset layoutPanels keeps.
        timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 6.0f, progressBar.getWidth(), progressBar.scaledHeight());
        progressBar3.setRegions((TextureRegion) castleAssets.barBase, (TextureRegion) castleAssets.barOverlay);
        progressBar3.makeHidden();
        // An origin at bottom centre makes the 2x scale grow the bar upward and evenly to both
        // sides; setCenter then places it.
        progressBar3.setOrigin(progressBar3.getWidth() / 2.0f, 0.0f);
        progressBar3.setScale(2.0f);
        progressBar3.setCenter(170.0f, 285.0f);
        timerLabel3.setStyle(new Label.LabelStyle(castleAssets.font, Color.WHITE));
        timerLabel3.setAlignment(1);
        timerLabel3.makeHidden();
        // Bounds are read from progressBar3 after setCenter, so these steps must keep this order.
        timerLabel3.setBounds(progressBar3.getX(), progressBar3.getY() + 6.0f, progressBar3.getWidth(), progressBar3.scaledHeight());
    }

    @Override
    protected void onLevelChanged(int tier) {
        // Maps the tier to an index from 0 to 4 and sets the base height for stacked bars and
        // labels; for example, index 3 gives 330. Any other index leaves stackY unchanged.
        switch (app.ui.building.BuildingActor.levelIndexForTier(tier)) {
            case 0:
                stackY = 320.0f;
                return;
            case 1:
                stackY = 310.0f;
                return;
            case 2:
                stackY = 320.0f;
                return;
            case 3:
                stackY = 330.0f;
                return;
            case 4:
                stackY = 340.0f;
                return;
            default:
                return;
        }
    }

    @Override
    protected void layoutPanels() {
        // Stacks upward: main bar, then research bar, then the level label with the name label
        // above it. Example with stackY 320 and both bars visible at scaled height 20: main bar at
        // 320, research bar at 320 + 20 + 10 = 350, level label at 350 + 20 + 15 = 385, name at
        // 385 + level label height + 5.
        float y = this.stackY;
        if (this.progressBar.isVisible()) {
            this.progressBar.setY(y);
            this.timerLabel.setY(y + 6.0f);
            y += this.progressBar.scaledHeight();
        }
        if (this.progressBar3.isVisible()) {
            if (this.progressBar.isVisible()) {
                y += 10.0f;
            }
            this.progressBar3.setY(y);
            this.timerLabel3.setY(6.0f + y);
            y += this.progressBar3.scaledHeight();
        }
        if (this.levelLabel.isVisible() || this.nameLabel.isVisible()) {
            if (this.progressBar3.isVisible() || this.progressBar.isVisible()) {
                y += 15.0f;
            }
            this.levelLabel.setY(y);
            this.nameLabel.setY(y + (this.levelLabel.getHeight() + 5.0f));
        }
    }

    @Override
    public void onHidden() {
        removeDetailActor(progressBar3);
        removeDetailActor(timerLabel3);
    }

    @Override
    public void onBeforeShow() {
        constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());
        // Constructing and deconstructing give base action, info, and then cancel if
        // canInstantWithVip holds, else speed up if canSpeedUpNow holds, else move. Upgrading adds
        // the card button as a fourth. Normal gives base action, demolish and card below max
        // level, or only base action and card at max level.
        switch (eventTracker.getCurrentEventType()) {
            case constructing:
                if (BuildingController.getInstance().canInstantWithVip()) {
                    constructionEffect.layoutThree(super.actionButton, infoButton, cancelButton);
                    break;
                } else if (BuildingController.getInstance().canSpeedUpNow()) {
                    constructionEffect.layoutThree(super.actionButton, infoButton, speedUpButton);
                    break;
                } else {
                    constructionEffect.layoutThree(super.actionButton, infoButton, moveButton);
                    break;
                }
            case deconstructing:
                if (BuildingController.getInstance().canInstantWithVip()) {
                    constructionEffect.layoutThree(super.actionButton, infoButton, cancelButton);
                    break;
                } else if (BuildingController.getInstance().canSpeedUpNow()) {
                    constructionEffect.layoutThree(super.actionButton, infoButton, speedUpButton);
                    break;
                } else {
                    constructionEffect.layoutThree(super.actionButton, infoButton, moveButton);
                    break;
                }
            case upgrading:
                if (BuildingController.getInstance().canInstantWithVip()) {
                    constructionEffect.layoutFour(super.actionButton, infoButton, cancelButton, actionButton);
                    break;
                } else if (BuildingController.getInstance().canSpeedUpNow()) {
                    constructionEffect.layoutFour(super.actionButton, infoButton, speedUpButton, actionButton);
                    break;
                } else {
                    constructionEffect.layoutFour(super.actionButton, infoButton, moveButton, actionButton);
                    break;
                }
            case normal:
                if (eventTracker.getLevel() < animationState.getMaxLevel()) {
                    constructionEffect.layoutThree(super.actionButton, demolishButton, actionButton);
                    break;
                } else {
                    constructionEffect.layoutTwo(super.actionButton, actionButton);
                    break;
                }
            default:
                break;
        }
        // show runs for every event type, including types the switch gives no layout call.
        constructionEffect.show();
    }

    @Override
    public void onRefresh() {
        // Does nothing until ready. It then picks the same buttons as onBeforeShow but uses the
        // present variants and never calls show.
        if (this.ready) {
            constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());
            switch (eventTracker.getCurrentEventType()) {
                case constructing:
                    if (BuildingController.getInstance().canInstantWithVip()) {
                        constructionEffect.presentThree(super.actionButton, infoButton, cancelButton);
                        return;
                    } else if (BuildingController.getInstance().canSpeedUpNow()) {
                        constructionEffect.presentThree(super.actionButton, infoButton, speedUpButton);
                        return;
                    } else {
                        constructionEffect.presentThree(super.actionButton, infoButton, moveButton);
                        return;
                    }
                case deconstructing:
                    if (BuildingController.getInstance().canInstantWithVip()) {
                        constructionEffect.presentThree(super.actionButton, infoButton, cancelButton);
                        return;
                    } else if (BuildingController.getInstance().canSpeedUpNow()) {
                        constructionEffect.presentThree(super.actionButton, infoButton, speedUpButton);
                        return;
                    } else {
                        constructionEffect.presentThree(super.actionButton, infoButton, moveButton);
                        return;
                    }
                case upgrading:
                    if (BuildingController.getInstance().canInstantWithVip()) {
                        constructionEffect.presentFour(super.actionButton, infoButton, cancelButton, actionButton);
                        return;
                    } else if (BuildingController.getInstance().canSpeedUpNow()) {
                        constructionEffect.presentFour(super.actionButton, infoButton, speedUpButton, actionButton);
                        return;
                    } else {
                        constructionEffect.presentFour(super.actionButton, infoButton, moveButton, actionButton);
                        return;
                    }
                case normal:
                    if (eventTracker.getLevel() < animationState.getMaxLevel()) {
                        constructionEffect.presentThree(super.actionButton, demolishButton, actionButton);
                        return;
                    } else {
                        constructionEffect.presentTwo(super.actionButton, actionButton);
                        return;
                    }
                default:
                    return;
            }
        }
    }

    @Override
    public void createEffects() {
        super.createEffects();
        buildingView = new BuildingLevelTwoView();
        addBodyActor(buildingView);
    }

    @Override
    public void addDeconstructEffect(AnimatedEffect animatedEffect, BuildingActor buildingActor) {
        animatedEffect.show(buildingActor, 10.0f);
    }
}

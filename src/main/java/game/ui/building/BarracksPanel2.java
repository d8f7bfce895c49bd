/*
 * Builds the barracks tile of the inner city. The constructor binds an event tracker, a panel
 * description and a registry entry for barracks, and sets square size 3. The lifecycle overrides
 * place the tiles, labels and a training card: the card is made in createActors and gets its
 * regions and title in loadTextures. onBeforeShow and onRefresh choose which buttons the
 * construction menu offers from the tracker's current event and the VIP and speed-up checks.
 * startConstruction writes the card's design-space bounds into the shared SceneStage.step6Bounds.
 */
package game.ui.building;

import app.building.events.BuildingController;
import app.city.hud.GameStage;
import app.city.hud.SceneStage;
import app.city.GameConfig;
import app.patrol.TutorialStep;
import app.castle.assets.CastleAssets;
import app.city2.CityStage;
import app.building.BarracksBuilding;
import app.building.BuildingRegistry;
import app.ui.building.info.BuildingPanels;
import app.ui.building.AnimatedBuildingView;
import app.ui.building.BuildingActor;
import app.ui.building.CardButton;
import app.ui.building.ZoneScope;
import app.ui.spark.AnimatedEffect;
import app.i18n.Messages;

import com.syvalia.protobuf.BuildingType;

public class BarracksPanel2 extends BuildingActor2 {
    /**
     * Card button offered in the menu in normal and upgrading states. It is made in createActors
     * after super.createActors(), so it exists only once that hook has run, and its clicks go to
     * BarracksTrainClickListener.
     */
    private CardButton trainingLayer;

    public BarracksPanel2() {
        this.eventTracker = new app.building.BuildingController(this);
        // The panel description and the registry entry are both keyed by BuildingType.Barracks, so
        // updateBoundsInStage and the max-level checks below read barracks data.
        this.buildingData = BuildingPanels.getPanel(BuildingType.Barracks);
        this.animationState = BuildingRegistry.get(BuildingType.Barracks);
        setType(BuildingType.Barracks);
        setTouchEnabled(true);
        setType(ZoneScope.InnerCity);
        setSquareSize(3);
    }

    @Override
    public void createActors() {
        super.createActors();
        this.trainingLayer = new CardButton();
        this.trainingLayer.addListener(new BarracksTrainClickListener(this));
    }

    public BarracksBuilding updateBoundsInStage() {
        // The cast holds for the entry the constructor loads from BuildingRegistry for
        // BuildingType.Barracks; replacing animationState with another type would make this throw.
        return (BarracksBuilding) this.animationState;
    }

    // Publishes the training button's screen bounds, scaled to the design resolution.
    public void startConstruction() {
        // With no stage there is nothing to measure, so nothing is published. The panel must sit
        // on a CityStage, or the cast below fails.
        if (getStage() != null) {
            CityStage cityStage = (CityStage) getStage();
            // The card is measured once the camera that focused the barracks (openBarracks) stands still.
            if (cityStage.getCameraController().isTranslating()) {
                // Measuring is put off: a GroupRunnable for this panel is posted to run on the
                // render thread on a later frame, and step6Bounds is left untouched for now.
                com.badlogic.gdx.Gdx.app.postRunnable(new GroupRunnable(this));
                return;
            }
            cityStage.stageToScreenCoordinates(this.screenPos);
            // These are the scale factors from the design resolution to the stage size. For a
            // 1280×720 stage and a 640×360 design, both are 2.0.
            float width = (((float) cityStage.getWidth()) * 1.0f) / ((float) GameConfig.designWidth);
            float height = (((float) cityStage.getHeight()) * 1.0f) / ((float) GameConfig.designHeight);
            // stagePos gets the card's local origin (its bottom-left) in screen pixels, and
            // screenPos below gets its top-right. Screen y grows downward, so the bottom-left has
            // the larger y and the height below comes out positive.
            this.trainingLayer.localToStageCoordinates(this.stagePos.set(0.0f, 0.0f));
            cityStage.stageToScreenCoordinates(this.stagePos);
            this.trainingLayer.localToStageCoordinates(this.screenPos.set(this.trainingLayer.getWidth(), this.trainingLayer.getHeight()));
            cityStage.stageToScreenCoordinates(this.screenPos);
            // Each value is divided back into design units. Example at factor 2.0 with stage
            // height 720: bottom-left at screen (200, 500) and top-right at (340, 294) give x 100,
            // y (720 − 500) / 2 = 110, width 70 and height 103.
            SceneStage.step6Bounds.set(this.stagePos.x / width, (((float) cityStage.getHeight()) - this.stagePos.y) / height, (this.screenPos.x - this.stagePos.x) / width, (this.stagePos.y - this.screenPos.y) / height);
            // openStore is reached only after the bounds are stored, and only on the path where
            // the camera was not translating.
            cityStage.game.getCityRenderer().getTransition().openStore();
        }
    }

    @Override
    public void onInit(CastleAssets assets) {
        attach(assets);
    }

    @Override
    public void loadTextures(CastleAssets assets) {
        super.loadTextures(assets);
        this.bottomTile.setPosition(47.0f, 305.0f);
        this.topTile.setPosition(207.0f, 305.0f);
        this.trainingLayer.setRegions(assets.cardBackground, assets.barracksIcon, assets.cardOverlay);
        this.trainingLayer.resetBackPosition(69.5f, 103.0f);
        this.trainingLayer.setTitle(Messages.getMessage(39));
        this.trainingLayer.setOffset(69.5f, 50.0f);
    }

    @Override
    public void applyStyles(CastleAssets assets) {
        super.applyStyles(assets);
        this.nameLabel.setText(this.buildingData.getName());
        // Labels stack downward: the name at y 380, the level at 345, then the bar centred at 330.
        // The timer reuses the bar's x, width and scaled height, raised 6 units, so the bar must
        // be placed before the timer line.
        this.nameLabel.setBounds(120.0f, 380.0f, 100.0f, 30.0f);
        this.levelLabel.setBounds(120.0f, 345.0f, 100.0f, 30.0f);
        this.progressBar.setCenter(170.0f, 330.0f);
        this.timerLabel.setBounds(this.progressBar.getX(), this.progressBar.getY() + 6.0f, this.progressBar.getWidth(), this.progressBar.scaledHeight());
    }

    @Override
    protected void onLevelChanged(int level) {
        // levelIndexForTier turns a level into a tier index, and indexes 0 to 4 each set their own
        // stackY; for index 2, stackY becomes 305. Any other index returns early and leaves stackY
        // at its previous value.
        switch (BuildingActor.levelIndexForTier(level)) {
            case 0:
                this.stackY = 285.0f;
                return;
            case 1:
                this.stackY = 300.0f;
                return;
            case 2:
                this.stackY = 305.0f;
                return;
            case 3:
                this.stackY = 330.0f;
                return;
            case 4:
                this.stackY = 340.0f;
                return;
            default:
                return;
        }
    }

    @Override
    public void onBeforeShow() {
        this.constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());
        // In the normal state the demolish button is offered only below the max level; at max only
        // action and the training card remain. While constructing or deconstructing, the third
        // button is cancel when canInstantWithVip holds, else speed-up when canSpeedUpNow holds,
        // else move. An event type not listed here lays nothing out.
        switch (this.eventTracker.getCurrentEventType()) {
            case normal:
                if (this.eventTracker.getLevel() < this.animationState.getMaxLevel()) {
                    this.constructionEffect.layoutThree(this.actionButton, this.demolishButton, this.trainingLayer);
                    break;
                } else {
                    this.constructionEffect.layoutTwo(this.actionButton, this.trainingLayer);
                    break;
                }
            case constructing:
                if (!BuildingController.getInstance().canInstantWithVip()) {
                    if (!BuildingController.getInstance().canSpeedUpNow()) {
                        this.constructionEffect.layoutThree(this.actionButton, this.infoButton, this.moveButton);
                        break;
                    } else {
                        this.constructionEffect.layoutThree(this.actionButton, this.infoButton, this.speedUpButton);
                        break;
                    }
                } else {
                    this.constructionEffect.layoutThree(this.actionButton, this.infoButton, this.cancelButton);
                    break;
                }
            // Upgrading uses the same third-button choice but adds the training card as a fourth,
            // so the card stays reachable during an upgrade and not during construction or
            // deconstruction.
            case upgrading:
                if (!BuildingController.getInstance().canInstantWithVip()) {
                    if (!BuildingController.getInstance().canSpeedUpNow()) {
                        this.constructionEffect.layoutFour(this.actionButton, this.infoButton, this.moveButton, this.trainingLayer);
                        break;
                    } else {
                        this.constructionEffect.layoutFour(this.actionButton, this.infoButton, this.speedUpButton, this.trainingLayer);
                        break;
                    }
                } else {
                    this.constructionEffect.layoutFour(this.actionButton, this.infoButton, this.cancelButton, this.trainingLayer);
                    break;
                }
            case deconstructing:
                if (!BuildingController.getInstance().canInstantWithVip()) {
                    if (!BuildingController.getInstance().canSpeedUpNow()) {
                        this.constructionEffect.layoutThree(this.actionButton, this.infoButton, this.moveButton);
                        break;
                    } else {
                        this.constructionEffect.layoutThree(this.actionButton, this.infoButton, this.speedUpButton);
                        break;
                    }
                } else {
                    this.constructionEffect.layoutThree(this.actionButton, this.infoButton, this.cancelButton);
                    break;
                }
        }
        // show is called after whichever layout ran, including for an event type that laid nothing
        // out.
        this.constructionEffect.show();
        // Only while the training_soldier tutorial step is pending does the card get a
        // GroupRunnable for this panel as its on-shown callback; otherwise this method sets none.
        if (GameStage.isTutorialPending(TutorialStep.training_soldier)) {
            this.trainingLayer.setOnShown(new GroupRunnable(this));
        }
    }

    @Override
    public void onRefresh() {
        // Does nothing until ready is true. It then repeats onBeforeShow's button choice with the
        // present calls in place of the layout calls, and neither calls show nor sets the tutorial
        // callback.
        if (this.ready) {
            this.constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());
            switch (this.eventTracker.getCurrentEventType()) {
                case normal:
                    if (this.eventTracker.getLevel() < this.animationState.getMaxLevel()) {
                        this.constructionEffect.presentThree(this.actionButton, this.demolishButton, this.trainingLayer);
                        return;
                    } else {
                        this.constructionEffect.presentTwo(this.actionButton, this.trainingLayer);
                        return;
                    }
                case constructing:
                    if (!BuildingController.getInstance().canInstantWithVip()) {
                        if (!BuildingController.getInstance().canSpeedUpNow()) {
                            this.constructionEffect.presentThree(this.actionButton, this.infoButton, this.moveButton);
                            return;
                        } else {
                            this.constructionEffect.presentThree(this.actionButton, this.infoButton, this.speedUpButton);
                            return;
                        }
                    } else {
                        this.constructionEffect.presentThree(this.actionButton, this.infoButton, this.cancelButton);
                        return;
                    }
                case upgrading:
                    if (!BuildingController.getInstance().canInstantWithVip()) {
                        if (!BuildingController.getInstance().canSpeedUpNow()) {
                            this.constructionEffect.presentFour(this.actionButton, this.infoButton, this.moveButton, this.trainingLayer);
                            return;
                        } else {
                            this.constructionEffect.presentFour(this.actionButton, this.infoButton, this.speedUpButton, this.trainingLayer);
                            return;
                        }
                    } else {
                        this.constructionEffect.presentFour(this.actionButton, this.infoButton, this.cancelButton, this.trainingLayer);
                        return;
                    }
                case deconstructing:
                    if (!BuildingController.getInstance().canInstantWithVip()) {
                        if (!BuildingController.getInstance().canSpeedUpNow()) {
                            this.constructionEffect.presentThree(this.actionButton, this.infoButton, this.moveButton);
                            return;
                        } else {
                            this.constructionEffect.presentThree(this.actionButton, this.infoButton, this.speedUpButton);
                            return;
                        }
                    } else {
                        this.constructionEffect.presentThree(this.actionButton, this.infoButton, this.cancelButton);
                        return;
                    }
                // Unlisted event types return without presenting any buttons.
                default:
                    return;
            }
        }
    }

    @Override
    public void createEffects() {
        super.createEffects();
        // The animated building art is added as a body actor after the effects made by
        // super.createEffects.
        this.buildingView = new AnimatedBuildingView();
        addBodyActor(this.buildingView);
    }

    @Override
    public void addDeconstructEffect(AnimatedEffect smokeEffect, BuildingActor building) {
        // The barracks passes 10.0f to the smoke effect, where the watch tower passes 20.0f.
        smokeEffect.show(building, 10.0f);
    }
}

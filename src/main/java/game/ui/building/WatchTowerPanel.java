/*
 * Builds the watch tower tile along the same lines as the barracks panel. The constructor binds a
 * tracker, a panel description and a registry entry for the watch tower, and the hooks place
 * tiles, labels and a card whose clicks go to WatchTowerClickListener. onBeforeShow and onRefresh
 * choose the menu buttons from the current event and the VIP and speed-up checks. Both use the
 * present calls, and only onBeforeShow then calls show. Unlike the barracks panel, it sets no
 * tutorial callback and publishes no card bounds.
 */
package game.ui.building;

import app.building.events.BuildingController;
import app.castle.assets.CastleAssets;
import app.building.BuildingRegistry;
import app.building.WatchTower;
import app.ui.building.info.BuildingPanels;
import app.ui.building.BuildingActor;
import app.ui.building.BuildingLevelOneView;
import app.ui.building.CardButton;
import app.ui.building.ZoneScope;
import app.ui.spark.AnimatedEffect;
import app.i18n.Messages;

import com.syvalia.protobuf.BuildingType;

public class WatchTowerPanel extends BuildingActor2 {
    /**
     * Card button whose clicks go to WatchTowerClickListener; the menu offers it in the normal and
     * upgrading states only.
     */
    private CardButton trainingLayer;

    public WatchTowerPanel() {
        this.eventTracker = new app.building.BuildingController(this);
        this.buildingData = BuildingPanels.getPanel(BuildingType.WatchTower);
        this.animationState = BuildingRegistry.get(BuildingType.WatchTower);
        setType(BuildingType.WatchTower);
        setTouchEnabled(true);
        setType(ZoneScope.InnerCity);
        setSquareSize(3);
    }

    @Override
    public void createActors() {
        super.createActors();
        this.trainingLayer = new CardButton();
        this.trainingLayer.addListener(new WatchTowerClickListener(this));
    }

    public WatchTower getWatchTower() {
        // The cast holds for the entry the constructor loads from BuildingRegistry for
        // BuildingType.WatchTower.
        return (WatchTower) this.animationState;
    }

    @Override
    public void onInit(CastleAssets assets) {
        attach(assets);
    }

    @Override
    public void loadTextures(CastleAssets assets) {
        super.loadTextures(assets);
        this.bottomTile.setPosition(52.0f, 385.0f);
        this.topTile.setPosition(220.0f, 385.0f);
        this.trainingLayer.setRegions(assets.cardBackground, assets.watchTowerIcon, assets.cardOverlay);
        this.trainingLayer.resetBackPosition(69.5f, 103.0f);
        this.trainingLayer.setTitle(Messages.getMessage(45));
        this.trainingLayer.setOffset(69.5f, 50.0f);
    }

    @Override
    public void applyStyles(CastleAssets assets) {
        super.applyStyles(assets);
        this.nameLabel.setText(this.buildingData.getName());
        // The same label stack as the barracks panel, 50 units higher: name at 430, level at 395,
        // bar centred at 380, with the timer over the bar.
        this.nameLabel.setBounds(120.0f, 430.0f, 100.0f, 30.0f);
        this.levelLabel.setBounds(120.0f, 395.0f, 100.0f, 30.0f);
        this.progressBar.setCenter(170.0f, 380.0f);
        this.timerLabel.setBounds(this.progressBar.getX(), this.progressBar.getY() + 6.0f, this.progressBar.getWidth(), this.progressBar.scaledHeight());
    }

    @Override
    protected void onLevelChanged(int level) {
        // Tiers 0 and 1 share 340, and tiers 3 and 4 share 360; an index outside 0 to 4 leaves
        // stackY unchanged.
        switch (BuildingActor.levelIndexForTier(level)) {
            case 0:
            case 1:
                this.stackY = 340.0f;
                return;
            case 2:
                this.stackY = 345.0f;
                return;
            case 3:
                this.stackY = 360.0f;
                return;
            case 4:
                this.stackY = 360.0f;
                return;
            default:
                return;
        }
    }

    @Override
    public void onBeforeShow() {
        this.constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());
        // Demolish is offered only below the max level. During construction work, the third button
        // is cancel when canInstantWithVip holds, else speed-up when canSpeedUpNow holds, else
        // move. The card is fourth only while upgrading.
        switch (this.eventTracker.getCurrentEventType()) {
            case normal:
                if (this.eventTracker.getLevel() < this.animationState.getMaxLevel()) {
                    this.constructionEffect.presentThree(this.actionButton, this.demolishButton, this.trainingLayer);
                    break;
                } else {
                    this.constructionEffect.presentTwo(this.actionButton, this.trainingLayer);
                    break;
                }
            case constructing:
                if (!BuildingController.getInstance().canInstantWithVip()) {
                    if (!BuildingController.getInstance().canSpeedUpNow()) {
                        this.constructionEffect.presentThree(this.actionButton, this.infoButton, this.moveButton);
                        break;
                    } else {
                        this.constructionEffect.presentThree(this.actionButton, this.infoButton, this.speedUpButton);
                        break;
                    }
                } else {
                    this.constructionEffect.presentThree(this.actionButton, this.infoButton, this.cancelButton);
                    break;
                }
            case upgrading:
                if (!BuildingController.getInstance().canInstantWithVip()) {
                    if (!BuildingController.getInstance().canSpeedUpNow()) {
                        this.constructionEffect.presentFour(this.actionButton, this.infoButton, this.moveButton, this.trainingLayer);
                        break;
                    } else {
                        this.constructionEffect.presentFour(this.actionButton, this.infoButton, this.speedUpButton, this.trainingLayer);
                        break;
                    }
                } else {
                    this.constructionEffect.presentFour(this.actionButton, this.infoButton, this.cancelButton, this.trainingLayer);
                    break;
                }
            case deconstructing:
                if (!BuildingController.getInstance().canInstantWithVip()) {
                    if (!BuildingController.getInstance().canSpeedUpNow()) {
                        this.constructionEffect.presentThree(this.actionButton, this.infoButton, this.moveButton);
                        break;
                    } else {
                        this.constructionEffect.presentThree(this.actionButton, this.infoButton, this.speedUpButton);
                        break;
                    }
                } else {
                    this.constructionEffect.presentThree(this.actionButton, this.infoButton, this.cancelButton);
                    break;
                }
        }
        // show runs for every event type, including one that matched no case above.
        this.constructionEffect.show();
    }

    @Override
    public void onRefresh() {
        // Acts only once ready is true, making the same choice as onBeforeShow without calling
        // show.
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
                default:
                    return;
            }
        }
    }

    @Override
    public void createEffects() {
        super.createEffects();
        // The watch tower's art is a BuildingLevelOneView added as a body actor, where the
        // barracks uses an AnimatedBuildingView.
        this.buildingView = new BuildingLevelOneView();
        addBodyActor(this.buildingView);
    }

    @Override
    public void addDeconstructEffect(AnimatedEffect smokeEffect, BuildingActor building) {
        // The watch tower passes 20.0f to the smoke effect, twice the barracks value.
        smokeEffect.show(building, 20.0f);
    }
}

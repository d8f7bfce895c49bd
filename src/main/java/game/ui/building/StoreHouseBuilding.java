/*
 * Draws the storehouse as an inner-city building actor on a 3-square footprint, with a
 * ProducerPanel as its body view. It has no roof widget and does not override layoutPanels, so
 * panel stacking is left to the parent. loadTextures and applyStyles fix the tile, label, progress
 * bar and timer positions. onLevelChanged sets stackY per tier. onBeforeShow and onRefresh choose
 * the buttons for the construction effect from the event type, and each busy state repeats the
 * same three-way check. onRefresh returns early until ready is set.
 */
package game.ui.building;

import app.building.events.BuildingController;
import app.building.BuildingRegistry;
import app.castle.assets.CastleAssets;
import app.ui.building.BuildingActor;
import app.ui.building.ProducerPanel;
import app.ui.building.ZoneScope;
import app.ui.building.info.BuildingPanels;
import app.ui.spark.AnimatedEffect;

import com.syvalia.protobuf.BuildingType;

public class StoreHouseBuilding extends BuildingActor2 {

    public StoreHouseBuilding() {
        eventTracker = new app.building.BuildingController(this);
        buildingData = BuildingPanels.getPanel(BuildingType.StoreHouse);
        animationState = BuildingRegistry.get(BuildingType.StoreHouse);

        setType(BuildingType.StoreHouse);
        setTouchEnabled(true);
        setType(ZoneScope.InnerCity);
        setSquareSize(3);
    }

    /**
     * Casts the registry entry for StoreHouse to its model type; any other type stored there
     * throws ClassCastException.
     */
    public app.building.StoreHouseBuilding updateBoundsInStage() {
        return (app.building.StoreHouseBuilding) animationState;
    }

    @Override
    public void onInit(CastleAssets assets) {
        attach(assets);
    }

    @Override
    public void loadTextures(CastleAssets assets) {
        super.loadTextures(assets);

        // Both tiles sit at y 305, 160 pixels apart.
        bottomTile.setPosition(47, 305);
        topTile.setPosition(207, 305);
    }

    @Override
    public void applyStyles(CastleAssets assets) {
        super.applyStyles(assets);
        nameLabel.setText(buildingData.getName());
        // Both labels are 100 by 30 at x 120, with the name label 35 pixels above the level label.
        nameLabel.setBounds(120, 350, 100, 30);
        levelLabel.setBounds(120, 315, 100, 30);

        progressBar.setCenter(170, 300);
        // The timer box copies the bar's x, width and scaled height and sits 6 pixels above the
        // bar's y.
        timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 6, progressBar.getWidth(), progressBar.scaledHeight());

    }

    /**
     * Tiers 0 to 4 give stackY 275, 280, 295, 310 and 320. Any other tier index keeps the previous
     * value.
     */
    @Override protected void onLevelChanged(int level) {
        switch (BuildingActor.levelIndexForTier(level)) {
            default:
                break;
            case 0:
                stackY = 275f;
                break;
            case 1:
                stackY = 280f;
                break;
            case 2:
                stackY = 295f;
                break;
            case 3:
                stackY = 310f;
                break;
            case 4:
                stackY = 320f;
                break;
        }
    }

    @Override
    public void onBeforeShow() {
        // The effect is anchored to the actor's pixel width and extra height before a layout is
        // chosen.
        constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());

        // Upgrading, deconstructing and constructing each make the same choice. The third button
        // is cancel when canInstantWithVip holds, else speed-up when canSpeedUpNow holds, else
        // move. The normal state shows two buttons below max level and one at max.
        switch (eventTracker.getCurrentEventType()) {
            case upgrading:
                if (BuildingController.getInstance().canInstantWithVip())
                    constructionEffect.layoutThree(actionButton, infoButton, cancelButton);
                else if (BuildingController.getInstance().canSpeedUpNow())
                    constructionEffect.layoutThree(actionButton, infoButton, speedUpButton);
                else
                    constructionEffect.layoutThree(actionButton, infoButton, moveButton);
                break;
            case normal:
                if (eventTracker.getLevel() < animationState.getMaxLevel())
                    constructionEffect.layoutTwo(actionButton, demolishButton);
                else
                    constructionEffect.layoutOne(actionButton);
                break;
            case deconstructing:
                if (BuildingController.getInstance().canInstantWithVip())
                    constructionEffect.layoutThree(actionButton, infoButton, cancelButton);
                else if (BuildingController.getInstance().canSpeedUpNow())
                    constructionEffect.layoutThree(actionButton, infoButton, speedUpButton);
                else
                    constructionEffect.layoutThree(actionButton, infoButton, moveButton);
                break;
            case constructing:
                if (BuildingController.getInstance().canInstantWithVip())
                    constructionEffect.layoutThree(actionButton, infoButton, cancelButton);
                else if (BuildingController.getInstance().canSpeedUpNow())
                    constructionEffect.layoutThree(actionButton, infoButton, speedUpButton);
                else
                    constructionEffect.layoutThree(actionButton, infoButton, moveButton);
                break;

            }

            // Called after the switch whether or not a case matched.
            constructionEffect.show();
    }

    @Override
    public void onRefresh() {

        // Skips all work until ready; the anchor and present calls only run once it is set.
        if (!ready) return;

        constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());

        // Mirrors onBeforeShow's choice case by case, but with the present calls in place of the
        // layout calls.
        switch (eventTracker.getCurrentEventType()) {
            case upgrading:
                if (BuildingController.getInstance().canInstantWithVip())
                    constructionEffect.presentThree(actionButton, infoButton, cancelButton);
                else if (BuildingController.getInstance().canSpeedUpNow())
                    constructionEffect.presentThree(actionButton, infoButton, speedUpButton);
                else
                    constructionEffect.presentThree(actionButton, infoButton, moveButton);
                break;
            case normal:
                if (eventTracker.getLevel() < animationState.getMaxLevel())
                    constructionEffect.presentTwo(actionButton, demolishButton);
                else
                    constructionEffect.presentOne(actionButton);
                break;
            case deconstructing:
                if (BuildingController.getInstance().canInstantWithVip())
                    constructionEffect.presentThree(actionButton, infoButton, cancelButton);
                else if (BuildingController.getInstance().canSpeedUpNow())
                    constructionEffect.presentThree(actionButton, infoButton, speedUpButton);
                else
                    constructionEffect.presentThree(actionButton, infoButton, moveButton);
                break;
            case constructing:
                if (BuildingController.getInstance().canInstantWithVip())
                    constructionEffect.presentThree(actionButton, infoButton, cancelButton);
                else if (BuildingController.getInstance().canSpeedUpNow())
                    constructionEffect.presentThree(actionButton, infoButton, speedUpButton);
                else
                    constructionEffect.presentThree(actionButton, infoButton, moveButton);
                break;

        }
    }

    @Override
    public void createEffects() {
        super.createEffects();

        // Uses a ProducerPanel as the body view on the body layer.
        buildingView = new ProducerPanel();
        addBodyActor(buildingView);
    }


    @Override
    public void addDeconstructEffect(AnimatedEffect effect, BuildingActor sourceActor) {

        // Passes the extra arguments 20 and -5 along with the source actor.
        effect.show(sourceActor, 20, -5);

    }

}

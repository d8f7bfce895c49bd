package game.ui.building;

import app.boost.BoostState;
import app.building.BuildingController;
import app.building.BuildingRegistry;
import app.building.StoreHouse;
import app.castle.assets.CastleAssets;
import app.ui.building.BuildingActor;
import app.ui.building.ProducerPanel;
import app.ui.building.ZoneScope;
import app.ui.building.info.BuildingPanels;
import app.ui.spark.AnimatedEffect;

import com.syvalia.protobuf.BuildingType;

/**
 * The storehouse is placed in the inner city on a 3-square footprint. It has no queue panel, and
 * its view is a ProducerPanel.
 */
public class StoreHouseBuilding extends Building {

    public StoreHouseBuilding() {
        eventTracker = new BuildingController(this);
        buildingData = BuildingPanels.getPanel(BuildingType.StoreHouse);
        animationState = BuildingRegistry.get(BuildingType.StoreHouse);

        setType(BuildingType.StoreHouse);
        setTouchEnabled(true);
        setZone(ZoneScope.InnerCity);
        setSquareSize(3);
    }

    /**
     * Casts the entry fetched from BuildingRegistry in the constructor, and throws
     * ClassCastException if that entry is not a StoreHouse.
     */
    public StoreHouse updateBoundsInStage() {
        return (StoreHouse) animationState;
    }

    @Override
    public void onInit(CastleAssets assets) {
        initLayout(assets);
    }

    @Override
    public void loadTextures(CastleAssets assets) {
        super.loadTextures(assets);

        // These sit 10 pixels higher than the quarry's tiles, in step with the labels and bar set
        // in applyStyles.
        bottomTile.setPosition(47, 305);
        topTile.setPosition(207, 305);
    }

    @Override
    public void applyStyles(CastleAssets assets) {
        super.applyStyles(assets);
        nameLabel.setText(buildingData.getName());
        nameLabel.setBounds(120, 350, 100, 30);
        levelLabel.setBounds(120, 315, 100, 30);

        progressBar.setBarPosition(170, 300);
        // The timer shares the progress bar's box, 6 pixels higher.
        timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 6, progressBar.getWidth(), progressBar.getScaledHeight());

    }

    @Override protected void onLevelChanged(int level) {
        // An index outside 0–4 falls to default, and the previous stackY is kept. Tiers 0–4 map to
        // 275, 280, 295, 310 and 320.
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
        constructionEffect.setFrameSize(getPixelWidth(), getExtraHeight());

        // upgrading, deconstructing and constructing pick the same buttons, so a change to one
        // case has to go into all three.
        switch (eventTracker.getCurrentEventType()) {
            case upgrading:
                // isBoosted is checked first, so when both flags are set the cancel button wins
                // over speed-up.
                if (BoostState.getInstance().isBoosted())
                    constructionEffect.prepareButtons(primaryButton, infoButton, cancelButton);
                else if (BoostState.getInstance().isSpeedUp())
                    constructionEffect.prepareButtons(primaryButton, infoButton, speedUpButton);
                else
                    constructionEffect.prepareButtons(primaryButton, infoButton, moveButton);
                break;
            case normal:
                // At max level the demolish button is left out.
                if (eventTracker.getLevel() < animationState.getMaxLevel())
                    constructionEffect.prepareButtons(primaryButton, demolishButton);
                else
                    constructionEffect.prepareButtons(primaryButton);
                break;
            case deconstructing:
                if (BoostState.getInstance().isBoosted())
                    constructionEffect.prepareButtons(primaryButton, infoButton, cancelButton);
                else if (BoostState.getInstance().isSpeedUp())
                    constructionEffect.prepareButtons(primaryButton, infoButton, speedUpButton);
                else
                    constructionEffect.prepareButtons(primaryButton, infoButton, moveButton);
                break;
            case constructing:
                if (BoostState.getInstance().isBoosted())
                    constructionEffect.prepareButtons(primaryButton, infoButton, cancelButton);
                else if (BoostState.getInstance().isSpeedUp())
                    constructionEffect.prepareButtons(primaryButton, infoButton, speedUpButton);
                else
                    constructionEffect.prepareButtons(primaryButton, infoButton, moveButton);
                break;

            }

            constructionEffect.show();
    }

    @Override
    public void onRefresh() {

        if (!initialized) return;

        constructionEffect.setFrameSize(getPixelWidth(), getExtraHeight());

        // Refresh updates the buttons prepared in onBeforeShow without calling show, so this
        // switch has to pick the same buttons, case by case, as that one.
        switch (eventTracker.getCurrentEventType()) {
            case upgrading:
                if (BoostState.getInstance().isBoosted())
                    constructionEffect.updateButtons(primaryButton, infoButton, cancelButton);
                else if (BoostState.getInstance().isSpeedUp())
                    constructionEffect.updateButtons(primaryButton, infoButton, speedUpButton);
                else
                    constructionEffect.updateButtons(primaryButton, infoButton, moveButton);
                break;
            case normal:
                if (eventTracker.getLevel() < animationState.getMaxLevel())
                    constructionEffect.updateButtons(primaryButton, demolishButton);
                else
                    constructionEffect.updateButtons(primaryButton);
                break;
            case deconstructing:
                if (BoostState.getInstance().isBoosted())
                    constructionEffect.updateButtons(primaryButton, infoButton, cancelButton);
                else if (BoostState.getInstance().isSpeedUp())
                    constructionEffect.updateButtons(primaryButton, infoButton, speedUpButton);
                else
                    constructionEffect.updateButtons(primaryButton, infoButton, moveButton);
                break;
            case constructing:
                if (BoostState.getInstance().isBoosted())
                    constructionEffect.updateButtons(primaryButton, infoButton, cancelButton);
                else if (BoostState.getInstance().isSpeedUp())
                    constructionEffect.updateButtons(primaryButton, infoButton, speedUpButton);
                else
                    constructionEffect.updateButtons(primaryButton, infoButton, moveButton);
                break;

        }
    }

    @Override
    public void createEffects() {
        super.createEffects();

        buildingView = new ProducerPanel();
        addViewActor(buildingView);
    }


    @Override
    public void addDeconstructEffect(AnimatedEffect effect, BuildingActor sourceActor) {

        // Unlike the quarry's plain call, the effect is shown with extra offsets of 20 and -5.
        effect.show(sourceActor, 20, -5);

    }

}

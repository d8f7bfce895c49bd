/*
 * Draws the stronghold as an inner-city building actor on a 5-square footprint with touch turned
 * off. It uses a StoragePanel body view and a banner image on the body layer, and its building
 * sprite sits on the ground layer. A card button carries a StrongHoldClickListener and joins the
 * construction effect's button set in the upgrading and normal states only. A toggle button on the
 * roof layer is stacked by layoutPanels from the tier-based stackY. A fixed extra height of 60 and
 * an animation scale of 1.5 override the parent's values. The stronghold adds no deconstruct
 * effect.
 */
package game.ui.building;

import app.building.events.BuildingController;
import app.building.BuildingRegistry;
import app.building.StrongHold;
import app.castle.assets.CastleAssets;
import app.i18n.Messages;
import app.ui.building.BuildingActor;
import app.ui.building.CardButton;
import app.ui.building.StoragePanel;
import app.ui.building.ToggleButton;
import app.ui.building.ZoneScope;
import app.ui.building.info.BuildingPanels;
import app.ui.spark.AnimatedEffect;

import com.syvalia.protobuf.BuildingType;

public class StrongHoldBuilding
extends BuildingActor2 {

    /**
     * Built in createActors with a click listener that opens the overview window. It is passed as
     * the last button in the upgrading and normal layouts.
     */
    private CardButton overviewPanel;
    /**
     * Roof-layer toggle, positioned by layoutPanels and reset together with the actor.
     */
    private ToggleButton garrisonPanel;

    public StrongHoldBuilding() {
        buildingData = BuildingPanels.getPanel(BuildingType.StrongHold);
        animationState = BuildingRegistry.get(BuildingType.StrongHold);

        setType(BuildingType.StrongHold);
        // Touch is set to false, while the other buildings here set it to true.
        setTouchEnabled(false);
        setType(ZoneScope.InnerCity);
        setSquareSize(5);

        // Sizes the toggle to the actor's current width and height, so garrisonPanel has to be
        // assigned before this line.
        garrisonPanel.setSize(getWidth(), getHeight());
    }

    @Override public void createActors() {
        super.createActors();

        overviewPanel = new CardButton();
        // The listener keeps this actor so the overview window receives it on click.
        overviewPanel.addListener(new StrongHoldClickListener(this));

        garrisonPanel = new ToggleButton();
        addRoofActor(garrisonPanel);
    }

    public StrongHold updateBoundsInStage() {
        return (StrongHold) animationState;
    }

    @Override
    public void onInit(CastleAssets assets) {
        attach(assets);
    }

    @Override
    public void loadTextures(CastleAssets assets) {
        super.loadTextures(assets);

        bottomTile.setPosition(47, 305);
        topTile.setPosition(207, 305);

        overviewPanel.setRegions(assets.cardFrontRegion, assets.cardBackRegion, assets.cardFont);
        // The card's back position is set to 69.5 by 100 and its offset to 76 by 50, with the
        // title taken from the message table.
        overviewPanel.resetBackPosition(69.5f, 100);
        overviewPanel.setTitle(Messages.getMessage(46));
        overviewPanel.setOffset(76, 50);

        garrisonPanel.setData(assets);
        // Fixes the toggle's x at 240; its y comes from layoutPanels.
        garrisonPanel.setPanelX(240);
    }

    @Override
    public void applyStyles(CastleAssets assets) {
        super.applyStyles(assets);
        nameLabel.setText(buildingData.getName());
        // The labels sit at x 230 with y 740 and 705, and the bar is centred at 280 by 690.
        nameLabel.setBounds(230, 740, 100, 30);
        levelLabel.setBounds(230, 705, 100, 30);

        progressBar.setCenter(280, 690);
        timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 6, progressBar.getWidth(), progressBar.scaledHeight());

    }

    /**
     * Tiers 0 and 1 both give 480, and tier 2 gives 490. Tier 3 jumps to 560 and tier 4 gives 570.
     * Any other index keeps the old stackY.
     */
    @Override protected void onLevelChanged(int level) {
        switch (BuildingActor.levelIndexForTier(level)) {
            default:
                break;
            case 0:
                stackY = 480f;
                break;
            case 1:
                stackY = 480f;
                break;
            case 2:
                stackY = 490f;
                break;
            case 3:
                stackY = 560f;
                break;
            case 4:
                stackY = 570f;
                break;
        }
    }

    @Override
    public void createSprites() {
        super.createSprites();

        // Puts the building sprite on the ground layer after the parent creates the sprites.
        addGroundActor(buildingSprite);

    }

    @Override
    public void createEffects() {
        super.createEffects();

        // The banner image is added to the body layer before the StoragePanel view.
        addBodyActor(bannerImage);

        buildingView = new StoragePanel();
        addBodyActor(buildingView);
    }

    /**
     * Scales the animation by 1.5 in place of the parent's value.
     */
    @Override protected float getAnimScale() {
        return 1.5f;
    }

    /**
     * Stacks from stackY the same way as the 3-square buildings, using the toggle's scaled height
     * plus 20 for the first step. Example: with stackY 490 and the toggle visible, the toggle goes
     * to 460 and the bar to 480 plus its scaled height.
     */
    @Override protected void layoutPanels() {
        float y = stackY;

        if (garrisonPanel.isPanelVisible()) {
            y -= 30;
            garrisonPanel.setPanelY(y);

            y += garrisonPanel.getScaledHeight()+ 20;
        }

        if (progressBar.isVisible()) {
            progressBar.setY(y);
            timerLabel.setY(6 + y);

            y += progressBar.scaledHeight();
        }

        if (levelLabel.isVisible() || nameLabel.isVisible()) {

            if (progressBar.isVisible())
                y += 15;

            levelLabel.setY(y);
            y += levelLabel.getHeight() + 5;

            nameLabel.setY(y);
        }
    }

    /**
     * Always 60; this value is the height passed to setAnchor in onBeforeShow and onRefresh.
     */
    @Override public float getExtraHeight() {
        return 60f;
    }

    @Override
    public void reset() {
        super.reset();

        garrisonPanel.reset();
    }

    @Override
    public void onBeforeShow() {
        constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());

        // The upgrading state uses four entries, with the overview card after action, info and the
        // chosen third button. The normal state shows action, demolish and card below max level,
        // and action and card at max. The deconstructing and constructing states leave the card
        // out.
        switch (eventTracker.getCurrentEventType()) {
            case upgrading:
            	if (BuildingController.getInstance().canInstantWithVip())
                    constructionEffect.layoutFour(actionButton, infoButton, cancelButton, overviewPanel);
                else if (BuildingController.getInstance().canSpeedUpNow())
                    constructionEffect.layoutFour(actionButton, infoButton, speedUpButton, overviewPanel);
                else
                    constructionEffect.layoutFour(actionButton, infoButton, moveButton, overviewPanel);
                break;

            case normal:
                if (eventTracker.getLevel() < animationState.getMaxLevel())
                    constructionEffect.layoutThree(actionButton, demolishButton, overviewPanel);
                else
                    constructionEffect.layoutTwo(actionButton, overviewPanel);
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

            // Runs after the switch even if no case matched.
            constructionEffect.show();
    }

    @Override
    public void onRefresh() {
        // Returns before anchoring until ready is set.
        if (!ready) return;

        constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());

        // Mirrors onBeforeShow's case choice exactly, but uses the present calls.
        switch (eventTracker.getCurrentEventType()) {
            case upgrading:
            	                if (BuildingController.getInstance().canInstantWithVip())
                constructionEffect.presentFour(actionButton, infoButton, cancelButton, overviewPanel);
                else if (BuildingController.getInstance().canSpeedUpNow())
                constructionEffect.presentFour(actionButton, infoButton, speedUpButton, overviewPanel);
                else
                constructionEffect.presentFour(actionButton, infoButton, moveButton, overviewPanel);
                break;
            case normal:

                if (eventTracker.getLevel() < animationState.getMaxLevel())
                constructionEffect.presentThree(actionButton, demolishButton, overviewPanel);
                else
                constructionEffect.presentTwo(actionButton, overviewPanel);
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

    @Override public void addDeconstructEffect(AnimatedEffect effect, BuildingActor sourceActor) {
        // The stronghold shows no deconstruct effect.
    }

}

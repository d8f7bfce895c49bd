package game.ui.building;

import app.boost.BoostState;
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

/**
 * The stronghold takes a 5-square footprint in the inner city and does not take touch input. Its
 * overview card opens the stronghold window.
 */
public class StrongHoldBuilding
extends Building {

    private CardButton overviewPanel;
    private ToggleButton garrisonPanel;

    /**
     * No BuildingController is created in this constructor, although onBeforeShow and onRefresh
     * read eventTracker.
     */
    public StrongHoldBuilding() {
        buildingData = BuildingPanels.getPanel(BuildingType.StrongHold);
        animationState = BuildingRegistry.get(BuildingType.StrongHold);

        setType(BuildingType.StrongHold);
        setTouchEnabled(false);
        setZone(ZoneScope.InnerCity);
        setSquareSize(5);

        // garrisonPanel must already exist here, so createActors has to run before this
        // constructor body. The field has no initializer, so a value assigned during the
        // superclass constructor is kept.
        garrisonPanel.setSize(getWidth(), getHeight());
    }

    @Override public void createActors() {
        super.createActors();

        // The card is not added as a child actor. It is passed to the construction effect along
        // with the buttons.
        overviewPanel = new CardButton();
        overviewPanel.addListener(new StrongHoldClickListener(this));

        garrisonPanel = new ToggleButton();
        addChildActor(garrisonPanel);
    }

    public StrongHold updateBoundsInStage() {
        return (StrongHold) animationState;
    }

    @Override
    public void onInit(CastleAssets assets) {
        initLayout(assets);
    }

    @Override
    public void loadTextures(CastleAssets assets) {
        super.loadTextures(assets);

        bottomTile.setPosition(47, 305);
        topTile.setPosition(207, 305);

        overviewPanel.setRegions(assets.cardFrontRegion, assets.cardBackRegion, assets.cardFont);
        overviewPanel.resetBackPosition(69.5f, 100);
        overviewPanel.setTitle(Messages.getMessage(46));
        overviewPanel.setOffset(76, 50);

        garrisonPanel.setData(assets);
        garrisonPanel.setPanelX(240);
    }

    @Override
    public void applyStyles(CastleAssets assets) {
        super.applyStyles(assets);
        nameLabel.setText(buildingData.getName());
        nameLabel.setBounds(230, 740, 100, 30);
        levelLabel.setBounds(230, 705, 100, 30);

        progressBar.setBarPosition(280, 690);
        timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 6, progressBar.getWidth(), progressBar.getScaledHeight());

    }

    @Override protected void onLevelChanged(int level) {
        // Tiers 0 and 1 share 480, and the stack jumps by 70 between tiers 2 and 3. An index
        // outside 0–4 keeps the previous stackY.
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

        addSpriteActor(buildingSprite);

    }

    @Override
    public void createEffects() {
        super.createEffects();

        addBannerActor(bannerImage);

        buildingView = new StoragePanel();
        addViewActor(buildingView);
    }

    /**
     * Scale 1.5 is used in place of the inherited value.
     */
    @Override protected float getAnimScale() {
        return 1.5f;
    }

    @Override protected void layoutPanels() {
        float y = stackY;

        // Same stacking as the smaller buildings, but it uses the garrison panel's scaled height.
        // Example: stackY 480 puts the panel at 450.
        if (garrisonPanel.isPanelVisible()) {
            y -= 30;
            garrisonPanel.setPanelY(y);

            y += garrisonPanel.getScaledHeight()+ 20;
        }

        if (progressBar.isVisible()) {
            progressBar.setY(y);
            timerLabel.setY(6 + y);

            y += progressBar.getScaledHeight();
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
     * Feeds the frame height that onBeforeShow and onRefresh pass to setFrameSize.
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
        constructionEffect.setFrameSize(getPixelWidth(), getExtraHeight());

        // The overview card is offered only in the normal and upgrading cases. While constructing
        // or deconstructing it is left out.
        switch (eventTracker.getCurrentEventType()) {
            case upgrading:
            	// isBoosted is checked first, so when both flags are set the cancel button wins
            	// over speed-up.
            	if (BoostState.getInstance().isBoosted())
                    constructionEffect.prepareButtons(primaryButton, infoButton, cancelButton, overviewPanel);
                else if (BoostState.getInstance().isSpeedUp())
                    constructionEffect.prepareButtons(primaryButton, infoButton, speedUpButton, overviewPanel);
                else
                    constructionEffect.prepareButtons(primaryButton, infoButton, moveButton, overviewPanel);
                break;

            case normal:
                // At max level the demolish button is left out, but the overview card stays.
                if (eventTracker.getLevel() < animationState.getMaxLevel())
                    constructionEffect.prepareButtons(primaryButton, demolishButton, overviewPanel);
                else
                    constructionEffect.prepareButtons(primaryButton, overviewPanel);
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

        // Refresh updates the buttons prepared in onBeforeShow, so each case here has to pass the
        // same buttons, including where the overview card appears.
        switch (eventTracker.getCurrentEventType()) {
            case upgrading:
            	                if (BoostState.getInstance().isBoosted())
                constructionEffect.updateButtons(primaryButton, infoButton, cancelButton, overviewPanel);
                else if (BoostState.getInstance().isSpeedUp())
                constructionEffect.updateButtons(primaryButton, infoButton, speedUpButton, overviewPanel);
                else
                constructionEffect.updateButtons(primaryButton, infoButton, moveButton, overviewPanel);
                break;
            case normal:

                if (eventTracker.getLevel() < animationState.getMaxLevel())
                constructionEffect.updateButtons(primaryButton, demolishButton, overviewPanel);
                else
                constructionEffect.updateButtons(primaryButton, overviewPanel);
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

    @Override public void addDeconstructEffect(AnimatedEffect effect, BuildingActor sourceActor) {
        // The stronghold shows no deconstruct effect.
    }

}

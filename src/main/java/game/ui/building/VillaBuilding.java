/*
 * Draws the villa as an inner-city building actor on a 3-square footprint, with a VillaPanel body
 * view and a roof-layer queue widget that uses the villa theme and is bound to the event tracker.
 * Fixed offsets place the tiles, labels, bar and timer. onLevelChanged sets the base height stackY
 * per tier, and layoutPanels stacks the visible icon, bar and labels upward from it. onBeforeShow
 * and onRefresh pick the construction effect's buttons from the event type. onRefresh waits for
 * ready.
 */
package game.ui.building;

import app.building.events.BuildingController;
import app.building.BuildingRegistry;
import app.building.Villa;
import app.castle.assets.CastleAssets;
import app.ui.building.BuildingActor;
import app.ui.building.BuildingWidget;
import app.ui.building.VillaPanel;
import app.ui.building.ZoneScope;
import app.ui.building.info.BuildingPanels;
import app.ui.spark.AnimatedEffect;

import com.syvalia.protobuf.BuildingType;

public class VillaBuilding extends BuildingActor2 {

    /**
     * Built, added to the roof layer and disabled in createActors; cleared in reset.
     */
    private BuildingWidget queuePanel;

    public VillaBuilding() {
        eventTracker = new app.building.BuildingController(this);
        buildingData = BuildingPanels.getPanel(BuildingType.Villa);
        animationState = BuildingRegistry.get(BuildingType.Villa);

        setType(BuildingType.Villa);
        setTouchEnabled(true);
        setType(ZoneScope.InnerCity);
        setSquareSize(3);

        // Binds the widget to the event tracker, so queuePanel must be assigned by this point.
        queuePanel.setBuilding(eventTracker);

    }

    @Override public void createActors() {
        super.createActors();

        queuePanel = new BuildingWidget();
        addRoofActor(queuePanel);
        queuePanel.disable();

    }

    /**
     * Casts the registry entry for Villa to the Villa model; any other stored type throws
     * ClassCastException.
     */
    public Villa updateBoundsInStage() {
        return (Villa) animationState;
    }


    @Override
    public void onInit(CastleAssets assets) {
        attach(assets);
    }

    @Override public void act(float delta) {
        super.act(delta);

    }

    @Override
    public void loadTextures(CastleAssets assets) {
        super.loadTextures(assets);

        // Both tiles sit at y 305, 160 pixels apart.
        bottomTile.setPosition(47, 305);
        topTile.setPosition(207, 305);

        queuePanel.setTheme(assets, assets.villaTheme);
        // Fixes the icon's x at 132, and layoutPanels sets its y.
        queuePanel.setIconX(132);

    }

    @Override
    public void applyStyles(CastleAssets assets) {
        super.applyStyles(assets);
        nameLabel.setText(buildingData.getName());
        nameLabel.setBounds(120, 340, 100, 30);
        levelLabel.setBounds(120, 305, 100, 30);

        progressBar.setCenter(170, 290);
        // The timer overlays the bar at its y plus 6, with matching width and height.
        timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 6, progressBar.getWidth(), progressBar.scaledHeight());


    }

    /**
     * Tiers 0 to 4 give stackY 270, 275, 280, 290 and 300. Other tier indices keep the previous
     * value.
     */
    @Override protected void onLevelChanged(int level) {
        switch (BuildingActor.levelIndexForTier(level)) {
            default:
                break;
            case 0:
                stackY = 270f;
                break;
            case 1:
                stackY = 275f;
                break;
            case 2:
                stackY = 280f;
                break;
            case 3:
                stackY = 290f;
                break;
            case 4:
                stackY = 300f;
                break;
        }
    }

    /**
     * Example: with stackY 280 and all panels visible, the icon goes to 250 and the bar to 270
     * plus the icon height. The level label goes 15 above the bar's top, and the name label goes
     * the level label's height plus 5 above that.
     */
    @Override protected void layoutPanels() {
        float y = stackY;

        if (queuePanel.isIconVisible()) {
            y -= 30;
            queuePanel.setIconY(y);

            y += queuePanel.getIconHeight() + 20;
        }

        if (progressBar.isVisible()) {
            progressBar.setY(y);
            timerLabel.setY(6 + y);

            y += progressBar.scaledHeight();
         }

        if (levelLabel.isVisible() || nameLabel.isVisible()) {

            // The extra 15-pixel gap applies only when the bar is visible below the labels.
            if (progressBar.isVisible())
                y += 15;

            levelLabel.setY(y);
            y += levelLabel.getHeight() + 5;

            nameLabel.setY(y);
        }
    }

    @Override
    public void reset() {
        super.reset();

        queuePanel.reset();
    }

    @Override
    public void onBeforeShow() {
        constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());

        // In the normal state, the action and demolish buttons are shown below max level and the
        // action button alone at max. In the three busy states, action and info are shown with
        // cancel, speed-up or move, picked by the first controller check that holds.
        switch (eventTracker.getCurrentEventType()) {
            case normal:
                if (eventTracker.getLevel() < animationState.getMaxLevel())
                    constructionEffect.layoutTwo(actionButton, demolishButton);
                else
                    constructionEffect.layoutOne(actionButton);
                break;
            case upgrading:
            case constructing:
            case deconstructing:
                if (BuildingController.getInstance().canInstantWithVip())
                    constructionEffect.layoutThree(actionButton, infoButton, cancelButton);
                else if (BuildingController.getInstance().canSpeedUpNow())
                    constructionEffect.layoutThree(actionButton, infoButton, speedUpButton);
                else
                    constructionEffect.layoutThree(actionButton, infoButton, moveButton);
                break;

            }

        // Show runs after the switch whatever case matched.
        constructionEffect.show();
    }

    @Override
    public void onRefresh() {
        // Until ready is set, nothing is anchored or presented.
        if (!ready) return;

        constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());

        switch (eventTracker.getCurrentEventType()) {
            case normal:
                if (eventTracker.getLevel() < animationState.getMaxLevel())
                    constructionEffect.presentTwo(actionButton, demolishButton);
                else
                    constructionEffect.presentOne(actionButton);
                break;
            case upgrading:
            case constructing:
            case deconstructing:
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

        // The body view is a VillaPanel on the body layer.
        buildingView = new VillaPanel();
        addBodyActor(buildingView);
    }

    @Override
    public void addDeconstructEffect(AnimatedEffect effect, BuildingActor sourceActor) {

        // Passes the extra argument 10 along with the source actor.
        effect.show(sourceActor, 10);

    }

}

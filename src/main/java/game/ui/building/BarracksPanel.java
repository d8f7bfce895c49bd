/*
 * Building actor registered as the wall type. Beside the base building display, it owns 28 wall
 * tiles and 14 traps placed from fixed layout tables, a trap-training progress bar with a
 * countdown, and a card button that opens the trap-training window. The constructor builds tile
 * and trap actors in an order that matches the layout tables. updateEventState positions each tile
 * and sets its frame from the building level, and adds the traps to the parent view only while
 * upgrading or deconstructing. Each frame, act syncs the training bar from the training timer and
 * restacks bars and labels from stackY.
 */
package game.ui.building;

import app.building.events.BuildingController;
import app.building.BuildingRegistry;
import app.building.Wall;
import app.castle.assets.CastleAssets;
import app.building.events.TrainingManager;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.building.CardButton;
import app.ui.building.VillaPanel;
import app.ui.building.ZoneScope;
import app.ui.building.info.BuildingPanels;
import app.ui.button.FadeSprite;
import app.ui.spark.AnimatedEffect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.syvalia.protobuf.BuildingEventType;
import com.syvalia.protobuf.BuildingType;

public class BarracksPanel extends BuildingActor2 {
    protected TextLabel timerLabel4;
    protected FadeSprite progressBar4;
    /**
     * Extra ring button for the upgrading and normal states; it shadows the superclass
     * actionButton, which the ring code reaches as super.actionButton.
     */
    private CardButton actionButton;
    /**
     * Holds the elapsed milliseconds recorded at the last countdown refresh; -1 makes the first
     * training frame write the text at once.
     */
    private long lastRemainingSeconds = -1L;
    /**
     * Holds only SpriteTile and SmallBuilding actors; entry i is placed from tileLayout row i.
     */
    private Array<EmptyBuilding> tiles;
    // Per wall tile: grid x, grid y, x offset, y offset
    public int[][] tileLayout;
    /**
     * One LargeBuilding per trapLayout row, added to or removed from the parent view by
     * updateEventState.
     */
    public Array<LargeBuilding> traps;
    // Per trap: grid x, grid y, x offset, y offset
    public int[][] trapLayout;

    /**
     * Called every frame from act. While trap training is active it shows the bar and label if
     * hidden and sets the fill to elapsed/total; otherwise it hides both. A total of 0 makes the
     * float division give NaN or Infinity rather than throw.
     */
    private void updateTimer() {
        if (GameSync.militaryState.isTrapTraining()) {
            if (!progressBar4.isVisible()) {
                progressBar4.show();
                timerLabel4.show();
            }
            long totalTime = TrainingManager.getInstance().getTotalTime();
            long elapsedMillis = TrainingManager.getInstance().getElapsedMillis();
            // Example: 30000 ms elapsed of a 120000 ms total gives a fill of 0.25.
            progressBar4.setProgress((((float) elapsedMillis) * 1.0f) / ((float) totalTime));
            // Refresh the countdown text at most once per second
            if (lastRemainingSeconds < 0 || Math.abs(elapsedMillis - lastRemainingSeconds) >= 1000) {
                // Example: after a refresh at elapsed 30000, frames below 31000 are skipped. At
                // 31000 the text shows (120000 - 31000) / 1000 = 89 seconds, with integer division
                // dropping the fraction. The abs also lets a backward jump of 1000 or more trigger
                // a refresh.
                timerLabel4.setText(TextFormatter.formatSeconds((totalTime - elapsedMillis) / 1000));
                lastRemainingSeconds = elapsedMillis;
                return;
            }
            return;
        }
        if (progressBar4.isVisible()) {
            progressBar4.hide();
            timerLabel4.hide();
        }
    }

    /**
     * The row's four values are passed in order as grid x, grid y, x offset and y offset, after
     * the trap level.
     */
    private void addTrap(int level, int[] placement) {
        LargeBuilding trap = new LargeBuilding();
        trap.placeAt(level, placement[0], placement[1], placement[2], placement[3]);
        traps.add(trap);
    }

    /**
     * Called from onInit so that every tile receives the assets after this panel attaches them.
     */
    private void updateTiles(CastleAssets castleAssets) {
        int size = tiles.size;
        for (int i = 0; i < size; i++) {
            tiles.get(i).onInit(castleAssets);
        }
    }

    private void updateTraps(CastleAssets castleAssets) {
        int size = traps.size;
        for (int i = 0; i < size; i++) {
            traps.get(i).onInit(castleAssets);
        }
    }

    /**
     * The level is only stored here; SpriteTile.place later hands it to its renderer.
     */
    private void addSingleTile(int level) {
        SpriteTile tile = new SpriteTile();
        tile.setLevel(level);
        tiles.add(tile);
    }

    /**
     * updateEventState tells this kind apart from SpriteTile with instanceof, using placeAt and
     * setContentState instead of place and setStateIndex.
     */
    private void addDoubleTile(int level) {
        SmallBuilding smallBuilding = new SmallBuilding();
        smallBuilding.setLevel(level);
        tiles.add(smallBuilding);
    }

    public BarracksPanel() {
        // The arrays and both layout tables must be set before startUpgrade and startConstruction
        // read them at the end of the constructor.
        this.tiles = new Array<>(32);
        this.tileLayout = new int[][]{new int[]{-14, 20, -32, 13}, new int[]{-13, 20, -43, 10}, new int[]{-9, 20, -29, 12}, new int[]{-8, 20, -42, 11}, new int[]{-4, 20, -27, 4}, new int[]{-3, 20, -37, 7}, new int[]{1, 20, -25, 14}, new int[]{1, 16, -48, 18}, new int[]{1, 15, -37, 5}, new int[]{2, 15, -48, 16}, new int[]{6, 15, -25, 14}, new int[]{6, 10, -76, -7}, new int[]{6, 9, -54, -9}, new int[]{6, 5, -75, -4}, new int[]{6, -5, -78, -5}, new int[]{6, -6, -51, -5}, new int[]{6, -10, -74, -2}, new int[]{6, -11, -45, -4}, new int[]{2, -11, -55, -11}, new int[]{1, -11, -50, -7}, new int[]{1, -15, -76, 4}, new int[]{1, -16, -49, -2}, new int[]{-3, -16, -55, -5}, new int[]{-4, -16, -51, 2}, new int[]{-8, -16, -53, -4}, new int[]{-9, -16, -50, 2}, new int[]{-13, -16, -59, 0}, new int[]{-14, -16, -55, 5}};
        this.traps = new Array<>(16);
        this.trapLayout = new int[][]{new int[]{-14, 21, 32, 20}, new int[]{-9, 21, 46, 14}, new int[]{-3, 21, 6, 42}, new int[]{2, 15, -102, 3}, new int[]{2, 15, -39, 3}, new int[]{7, 10, -89, 3}, new int[]{7, 5, -79, 8}, new int[]{7, -6, -66, 25}, new int[]{7, -11, -56, 31}, new int[]{2, -12, -71, -25}, new int[]{2, -16, -71, 22}, new int[]{-3, -17, -100, -23}, new int[]{-9, -17, -60, -51}, new int[]{-14, -17, -75, -43}};
        this.eventTracker = new app.building.BuildingController(this);
        this.buildingData = BuildingPanels.getPanel(BuildingType.Wall);
        this.animationState = BuildingRegistry.get(BuildingType.Wall);
        setType(BuildingType.Wall);
        setTouchEnabled(false);
        setType(ZoneScope.InnerCity);
        setGridSize(2, 6);
        // startUpgrade adds 28 tiles, one per tileLayout row; startConstruction then adds 14
        // traps, one per trapLayout row.
        startUpgrade();
        startConstruction();
    }

    @Override
    public void createActors() {
        super.createActors();
        actionButton = new CardButton();
        actionButton.addListener(new WallTrainTrapsClickListener(this));
    }

    @Override
    public void createLabels() {
        super.createLabels();
        progressBar4 = new FadeSprite();
        timerLabel4 = new TextLabel();
        timerLabel4.setAlignment(1);
    }

    /**
     * Returns the registry entry set in the constructor cast to Wall; the cast throws
     * ClassCastException for any other type.
     */
    public Wall updateBoundsInStage() {
        return (Wall) animationState;
    }

    @Override
    public void updateEventState() {
        super.updateEventState();
        int level = eventTracker.getLevel();
        int[][] layout = tileLayout;
        int size = tiles.size;
        // i is shared by both trap loops, but only one loop runs per call, so it always starts at
        // 0.
        int i = 0;
        // Tile i takes tileLayout row i, and the current level becomes its content state or frame.
        // Example: tile 1 is a SmallBuilding placed at grid (-13, 20) with offset (-43, 10).
        for (int i2 = 0; i2 < size; i2++) {
            EmptyBuilding tile = tiles.get(i2);
            if (tile instanceof SmallBuilding) {
                SmallBuilding smallBuilding = (SmallBuilding) tile;
                smallBuilding.placeAt(layout[i2][0], layout[i2][1], layout[i2][2], layout[i2][3]);
                smallBuilding.setContentState(level);
            } else {
                SpriteTile spriteTile = (SpriteTile) tile;
                spriteTile.place(layout[i2][0], layout[i2][1], layout[i2][2], layout[i2][3]);
                spriteTile.setStateIndex(level);
            }
        }
        // Traps are only shown while the wall is upgrading or deconstructing
        BuildingEventType eventType = eventTracker.getEventType();
        if (eventType == BuildingEventType.upgrading || eventType == BuildingEventType.deconstructing) {
            int size2 = traps.size;
            while (i < size2) {
                getParentView().addActor(traps.get(i));
                i++;
            }
            return;
        }
        int size3 = traps.size;
        while (i < size3) {
            getParentView().removeActor(traps.get(i));
            i++;
        }
    }

    /**
     * Appends one trap per trapLayout row, 8 at level 1 and 6 at level 2. The constructor already
     * calls it once, so each further call appends another 14 traps.
     */
    public void startConstruction() {
        addTrap(1, trapLayout[0]);
        addTrap(1, trapLayout[1]);
        addTrap(1, trapLayout[2]);
        addTrap(2, trapLayout[3]);
        addTrap(1, trapLayout[4]);
        addTrap(2, trapLayout[5]);
        addTrap(2, trapLayout[6]);
        addTrap(2, trapLayout[7]);
        addTrap(2, trapLayout[8]);
        addTrap(1, trapLayout[9]);
        addTrap(2, trapLayout[10]);
        addTrap(1, trapLayout[11]);
        addTrap(1, trapLayout[12]);
        addTrap(1, trapLayout[13]);
    }

    /**
     * Adds 28 tiles in the kind order that updateEventState pairs with tileLayout rows. Kinds
     * alternate from a SpriteTile at index 0, except that indexes 13 and 14 are both
     * SmallBuilding, so SpriteTiles fall on odd indexes from 15 on.
     */
    private void startUpgrade() {
        addSingleTile(1);
        addDoubleTile(1);
        addSingleTile(1);
        addDoubleTile(1);
        addSingleTile(1);
        addDoubleTile(1);
        addSingleTile(1);
        addDoubleTile(2);
        addSingleTile(1);
        addDoubleTile(1);
        addSingleTile(1);
        addDoubleTile(2);
        addSingleTile(1);
        addDoubleTile(2);
        addDoubleTile(2);
        addSingleTile(1);
        addDoubleTile(2);
        addSingleTile(1);
        addDoubleTile(1);
        addSingleTile(1);
        addDoubleTile(2);
        addSingleTile(1);
        addDoubleTile(1);
        addSingleTile(1);
        addDoubleTile(1);
        addSingleTile(1);
        addDoubleTile(1);
        addSingleTile(1);
    }

    @Override
    protected void onReady() {
        // Adds the training bar and label as detail actors; onHidden removes the same two, so the
        // two must stay in step.
        addDetailActor(progressBar4);
        addDetailActor(timerLabel4);
    }

    @Override
    public void onInit(CastleAssets castleAssets) {
        // Attaches first, then passes the same assets to every tile and every trap.
        attach(castleAssets);
        updateTiles(castleAssets);
        updateTraps(castleAssets);
    }

    @Override
    public void loadTextures(CastleAssets castleAssets) {
        super.loadTextures(castleAssets);
        bottomTile.setPosition(47.0f, 305.0f);
        topTile.setPosition(307.0f, 305.0f);
        // As the barracks' Train card, the card button shows barracksIcon as its second region.
        actionButton.setRegions(castleAssets.frontRegion, castleAssets.barracksIcon, castleAssets.font);
        actionButton.resetBackPosition(69.5f, 103.0f);
        actionButton.setTitle(Messages.getMessage(39));
        actionButton.setOffset(69.5f, 50.0f);
    }

    @Override
    public void applyStyles(CastleAssets castleAssets) {
        super.applyStyles(castleAssets);
        nameLabel.setText(buildingData.getName());
        nameLabel.setBounds(140.0f, 380.0f, 100.0f, 30.0f);
        levelLabel.setBounds(140.0f, 345.0f, 100.0f, 30.0f);
        progressBar.setCenter(190.0f, 330.0f);
        timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 6.0f, progressBar.getWidth(), progressBar.scaledHeight());
        progressBar4.setRegions((TextureRegion) castleAssets.barBase, (TextureRegion) castleAssets.barOverlay);
        progressBar4.makeHidden();
        // An origin at bottom centre makes the 2x scale grow the bar upward and evenly to both
        // sides; setCenter then places it.
        progressBar4.setOrigin(progressBar4.getWidth() / 2.0f, 0.0f);
        progressBar4.setScale(2.0f);
        progressBar4.setCenter(190.0f, 285.0f);
        timerLabel4.setStyle(new Label.LabelStyle(castleAssets.font, Color.WHITE));
        timerLabel4.setAlignment(1);
        timerLabel4.makeHidden();
        // Bounds are read from progressBar4 after setCenter, so these steps must keep this order.
        timerLabel4.setBounds(progressBar4.getX(), progressBar4.getY() + 6.0f, progressBar4.getWidth(), progressBar4.scaledHeight());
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
        // Does nothing until ready. It then picks the same buttons as onBeforeShow, but uses the
        // present variants and never calls show.
        if (ready) {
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
    public void act(float delta) {
        // The visibility change made by updateTimer is stacked by layoutPanels in the same frame.
        super.act(delta);
        updateTimer();
        layoutPanels();
    }

    /**
     * The tiles join the group the caller passes in rather than this actor; the caller decides
     * where they appear.
     */
    public void addTilesTo(ScalableGroup scalableGroup) {
        int size = tiles.size;
        for (int i = 0; i < size; i++) {
            scalableGroup.addActor(tiles.get(i));
        }
    }

    @Override
    public void createSprites() {
        super.createSprites();
        // Takes the base building sprite off the ground layer, leaving the panel's look to the
        // actors it adds itself.
        removeGroundActor(buildingSprite);
    }

    @Override
    public void createEffects() {
        super.createEffects();
        // Drops the banner from the body actors and uses a VillaPanel as buildingView instead.
        removeBodyActor(bannerImage);
        buildingView = new VillaPanel();
        addBodyActor(buildingView);
    }

    @Override
    protected void onLevelChanged(int tier) {
        // Maps the tier to an index from 0 to 4: indexes 0 and 1 give 340, 2 and 3 give 350, and 4
        // gives 365. Any other index leaves stackY unchanged.
        switch (app.ui.building.BuildingActor.levelIndexForTier(tier)) {
            case 0:
                stackY = 340.0f;
                return;
            case 1:
                stackY = 340.0f;
                return;
            case 2:
                stackY = 350.0f;
                return;
            case 3:
                stackY = 350.0f;
                return;
            case 4:
                stackY = 365.0f;
                return;
            default:
                return;
        }
    }

    @Override
    protected void layoutPanels() {
        // Stacks upward: main bar, then training bar, then the level label with the name label
        // above it. Example with stackY 340 and only the training bar visible at scaled height 20:
        // bar at 340 with no 10 px gap, level label at 340 + 20 + 15 = 375, name at 375 + level
        // label height + 5.
        float y = stackY;
        if (progressBar.isVisible()) {
            progressBar.setY(y);
            timerLabel.setY(y + 6.0f);
            y += progressBar.scaledHeight();
        }
        if (progressBar4.isVisible()) {
            if (progressBar.isVisible()) {
                y += 10.0f;
            }
            progressBar4.setY(y);
            timerLabel4.setY(6.0f + y);
            y += progressBar4.scaledHeight();
        }
        if (levelLabel.isVisible() || nameLabel.isVisible()) {
            if (progressBar4.isVisible() || progressBar.isVisible()) {
                y += 15.0f;
            }
            levelLabel.setY(y);
            nameLabel.setY(y + (levelLabel.getHeight() + 5.0f));
        }
    }

    @Override
    public void onHidden() {
        // Removes the same two actors that onReady added.
        removeDetailActor(progressBar4);
        removeDetailActor(timerLabel4);
    }

    @Override
    public void addDeconstructEffect(AnimatedEffect animatedEffect, app.ui.building.BuildingActor building) {
    }
}

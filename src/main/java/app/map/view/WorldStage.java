/*
 * Runs the zoomable world-map stage: it stacks three map layers, a MapLayerActor, a home direction
 * sign, the popup overlay and the hero HUD in that draw order, and holds the focus as a cell
 * coordinate plus an offset within it. Every focus change or pan goes through focusOnPoint, which
 * hands the same cell and offset to all three layers and then lets the popup overlay close.
 * moveCamera wraps the offset across cell boundaries, and act applies a one-frame shake after each
 * setShakeRadius call.
 */
package app.map.view;

import app.city.GameConfig;
import app.city.GameSync;
import app.city.PlayerProfile;
import app.patrol.HeroActionActor;
import app.patrol.TutorialStep;
import app.support.Point2F;
import app.support.Point2i;
import app.castle.assets.WorldScreen;
import app.i18n.Messages;
import app.ui.worldmap.MapCoords;
import app.army.ArmyHelper;
import world.zoomstage.ZoomStage;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadingImage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syvalia.protobuf.MapInfoUpdatesPush;
import com.syvalia.protobuf.WatchTowerInfo;

public class WorldStage extends ZoomStage {
    private WorldScreen game;
    private TileMapLayer cityLayer;
    WorldMap armyLayer;
    private ArmyLayer resourceLayer;
    private TileActionPanel tileActionPanel;
    private HeroActionActor hud;

    /**
     * Mutated in place by focusOnPoint and moveCamera rather than replaced, and this same object
     * is passed to the layers on each focus.
     */
    private Point2i tileCoord;
    private float worldX;
    private float worldY;
    /**
     * Multiplier applied to every moveCamera delta before it is added to worldX and worldY.
     */
    private float scrollSpeed;

    public WorldStage(WorldScreen game) {
        super(GameConfig.designWidth, GameConfig.designHeight, false, game.getGame().getBatch());
        this.tileCoord = new Point2i(0, 0);
        this.game = game;
        this.scrollSpeed = 2.3570452f;

        armyLayer = new WorldMap(game, this);
        addActor(armyLayer);

        cityLayer = new TileMapLayer(game, this);
        addActor(cityLayer);

        resourceLayer = new ArmyLayer(game, this);
        addActor(resourceLayer);

        addActor(new MapLayerActor(this));

        addActor(new HomeSignGroup());

        tileActionPanel = new TileActionPanel(game, this);
        addActor(tileActionPanel);
        hud = new HeroActionActor();

        addActor(hud);
    }

    private float wanderRadius;
    private float shakeX;
    private float shakeY;

    /**
     * Picks each offset uniformly in [-wanderRadius, wanderRadius] and retries while both land on
     * the same side as the previous shake; after (3, 2) a draw of (1, 4) is rejected and (-1, 4)
     * accepted, and the initial zero offsets never reject.
     */
    private void randomizeShake() {
        float x0 = MathUtils.random(wanderRadius * 2) - wanderRadius;
        float y0 = MathUtils.random(wanderRadius * 2) - wanderRadius;
        if (shakeX * x0 > 0 && shakeY * y0 > 0) {
            randomizeShake();
        } else {
            shakeX = x0;
            shakeY = y0;
        }
    }

    @Override
    public void act(float deltaTime) {
        super.act(deltaTime);
        // Runs after super.act, so the gesture update and the actors act before the root offset is
        // set for this frame.
        applyShake(deltaTime);
    }

    public TileActionPanel getTileActionPanel() {
        return tileActionPanel;
    }

    public ArmyLayer getResourceLayer() {
        return resourceLayer;
    }

    public float getWorldY() {
        return worldY;
    }

    public TileMapLayer getCityLayer() {
        return cityLayer;
    }

    public WorldMap getArmyLayer() {
        return armyLayer;
    }

    public WorldScreen getGame() {
        return this.game;
    }

    private boolean pendingShake = true;

    private void applyShake(float deltaTime) {
        // Resetting first means a shake lasts one frame: the next act puts the root back at the
        // origin because pendingShake is already false.
        this.getRoot().setPosition(0, 0);
        if (pendingShake) {
            if (wanderRadius > 0) {
                randomizeShake();
                this.getRoot().setPosition(shakeX, shakeY);
            }
        }
        pendingShake = false;
    }

    public void setShakeRadius(float radius) {
        this.pendingShake = true;
        this.wanderRadius = radius;
    }

    public void focusOnMap(int mapIndex, float displayX, float displayY) {
        Point2i point = MapCoords.spiralPoint(mapIndex);
        focusOnPoint(point, displayX, displayY);
    }

    public void focusOnWatchTower(WatchTowerInfo watchTowerInfo) {
        if (watchTowerInfo == null) {
            return;
        }
        float displayX;
        float displayY;
        // Camping, collecting and battling armies are framed on their target cell, any other type
        // on the army's current position from ArmyHelper.
        switch (watchTowerInfo.watchTowerInfoType) {
            case armyCamping:
            case armyCollecting:
            case heroBattling:
                //display position of the army's target tile
                displayX = MapCoords.gridX(watchTowerInfo.armyData.toX.intValue(), watchTowerInfo.armyData.toY.intValue());
                displayY = MapCoords.gridY(watchTowerInfo.armyData.toX, watchTowerInfo.armyData.toY);
                break;
            default:
                Point2F pos = ArmyHelper.positionOf(watchTowerInfo.armyData);
                displayX = pos.x;
                displayY = pos.y;
        }
        int partition = GameSync.userState.partition;

        //shift the focus point upwards
        displayY -= 118;

        focusOnMap(partition, displayX, displayY);
    }

    public void onEnter() {
        // Caches and layers are cleared before focusing, so the first layout after entering starts
        // from an empty state.
        MapCache.clear();
        cityLayer.reset();
        resourceLayer.reset();
        tileActionPanel.hideAll();

        PlayerProfile user = GameSync.userState;
        int partition = user.partition;
        int coordX = user.x;
        int coordY = user.y;
        this.focusOnMap(partition, MapCoords.gridX(coordX, coordY), MapCoords.gridY(coordX, coordY));

        //show tutorial
        String message = Messages.getXmMessage(159).toString();
        game.getCityRenderer().getTransition().showIfUnlocked(TutorialStep.world_first_enter, message);
        game.getEarthView().hideMarker();
        HeroActionActor.resetElapsed();
    }

    public void focusOnPoint(Point2i point, float displayX, float displayY) {
        // Copies the coordinates, so the caller's point is not kept; moveCamera passes tileCoord
        // itself, which then copies onto itself.
        tileCoord.copyFrom(point);
        worldX = displayX;
        worldY = displayY;
        armyLayer.layout(tileCoord, worldX, worldY);
        cityLayer.setView(tileCoord, worldX, worldY);
        resourceLayer.setView(tileCoord, worldX, worldY);
        tileActionPanel.onCameraMoved(tileCoord, worldX, worldY);
    }

    @Override
    public void moveCamera(float deltaX, float deltaY) {
        int dx = 0;
        int dy = 0;

        // Example: worldX 5 and deltaX -3 give 5 - 3 * 2.357 = -2.07, which wraps to maxRange -
        // 2.07 and decrements the cell x by one.
        worldX += deltaX * scrollSpeed;
        worldY += deltaY * scrollSpeed;

        // handle X wrapping
        if (worldX < 0) {
            // Only one wrap per axis per call, so a scaled delta larger than the range leaves the
            // offset outside [0, maxRange).
            worldX += MapCoords.maxRange;
            dx += -1;
        } else if (worldX >= MapCoords.maxRange) {
            worldX -= MapCoords.maxRange;
            dx += 1;
        }
        // handle Y wrapping
        if (worldY < 0) {
            worldY += MapCoords.maxRangeCopy;
            dy += -1;
        } else if (worldY >= MapCoords.maxRangeCopy) {
            worldY -= MapCoords.maxRangeCopy;
            dy += 1;
        }
        tileCoord.set(tileCoord.x + dx, tileCoord.y + dy);

        focusOnPoint(tileCoord, worldX, worldY);
    }

    /**
     * homeSign points towards home, at arrow head it displays number of miles
     */
    public class HomeSignGroup extends ScalableGroup {

        public HomeSignGroup() {
            TextureAtlas.AtlasRegion homeSignRegion = game.game.getAssetManager().get("earth/earth.atlas", TextureAtlas.class)
                    .findRegion("home_sign");

            // Shifted down by half its height so the group's origin sits on the image's vertical
            // centre, the pivot for the group's rotation.
            sign = new FadingImage();
            sign.setRegion(homeSignRegion);
            sign.setPosition(0, -sign.getHeight() / 2);
            this.addActor(sign);

            label = new TextLabel();
            label.setStyle(new Label.LabelStyle(game.game.defaultFont, Color.WHITE));
            label.setText("1miles");
            label.setFontScale(0.5f);

            labelHolder = new ScalableGroup();
            labelHolder.addActor(label);

            labelHolder.setX(45);

            this.addActor(labelHolder);
        }

        FadingImage sign;

        TextLabel label;

        ScalableGroup labelHolder;

        private float tanDeg(float d) {
            return MathUtils.sinDeg(d) / MathUtils.cosDeg(d);
        }

        @Override
        public void act(float delta) {
            super.act(delta);

            float cameraX = WorldStage.this.getResourceLayer().getViewX();
            float cameraY = WorldStage.this.getResourceLayer().getViewY();

            float homeX = MapCoords.gridX(GameSync.userState.x, GameSync.userState.y);
            float homeY = MapCoords.gridY(GameSync.userState.x, GameSync.userState.y);

            Point2i origin = WorldStage.this.getArmyLayer().getOrigin();
            int currentMapIndex = MapCoords.spiralIndexOfCell(origin.x, origin.y);

            float dx = cameraX - homeX;
            float dy = homeY - cameraY - 50;

            // atan2 of the camera-to-home offset in degrees, within (-180, 180]; dx equal to a
            // positive dy gives 45.
            float angle = 180f * MathUtils.atan2(dy, dx) / MathUtils.PI;

            this.setRotation(angle);

            // About 30.96 degrees, the direction of a corner of the 800 by 480 screen seen from
            // its centre; it decides which screen edge the sign is pinned to.
            float halfTanXY = 180f * MathUtils.atan2(480, 800) / MathUtils.PI;

            // Example: at 45 degrees the second branch gives x = 400 - 240 * tan(45) = 160 with y
            // = 0, and at 0 degrees the first gives (0, 240), the middle of the left edge.
            if (angle >= -halfTanXY && angle <= halfTanXY) {
                this.setPosition(0, 240 - 400 * tanDeg(angle));
            } else if (angle > halfTanXY && angle < 180f - halfTanXY) {
                this.setPosition(400 - 240 * tanDeg(90 - angle), 0);
            } else if (angle < -halfTanXY && angle > halfTanXY - 180f) {
                this.setPosition(400 + 240 * tanDeg(90 - angle), 480);
            } else {
                this.setPosition(800, 240 + 400 * tanDeg(angle));
            }

            labelHolder.setOrigin(label.getTextBounds().width / 2, 0);
            // On the right half the group is turned roughly half a circle, so the label holder is
            // rotated another 180 degrees about the text's middle to keep the text from reading
            // upside down.
            if (this.getX() > 400) {
                labelHolder.setRotation(180);
            } else {
                labelHolder.setRotation(0);
            }

            // Rounds the distance in hundreds of units to the nearest whole: dx 300 and dy 400
            // give 500 / 100 + 0.5 = 5.5, truncated to 5.
            int miles = (int) (Math.sqrt(dx * dx + dy * dy) / 100 + 0.5);

            label.setText(miles + "miles");

            //only shown on the home partition when home is off screen
            if (currentMapIndex == GameSync.userState.partition && (dx > 350 || dx < -350 || dy > 300 || dy < -300)) {
                // The 350 and 300 limits are checked on dx and dy separately, forming a box around
                // the camera rather than a circle.
                this.setVisible(true);
            } else {
                this.setVisible(false);
            }
        }
    }

    public void onMapUpdate(MapInfoUpdatesPush push) {
        // Only the city and resource layers receive map pushes; the army layer is not passed them.
        cityLayer.onMapInfoUpdate(push);
        resourceLayer.onMapInfoUpdate(push);
    }
}

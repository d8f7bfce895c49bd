/*
 * Draws a monster point on the tile map: a clickable icon, two bubbles, an animated icon, a
 * LevelCard and an army pointer, all added as children in the constructor. bindTile takes the
 * tile's monster data. It picks the icon and bottom bubble from the item's race tag and sets the
 * level. It then shows either the bubbles or a side-colored army pointer. Each frame, act checks
 * whether an army sits on the point and, if the army's target tile has content, adds an attack
 * effect cell there. The inner animated icon runs its own pulse and frame timers in its act.
 */
package app.map.point;

import app.castle.assets.CastleAssets;
import app.config.table.RewardData;
import game.data.TextLookup;
import app.army.ArmyHelper;
import app.army.ArmyHelper.Side;
import app.map.view.TileMapLayer;
import app.map.view.TileMapLayer.MapTile;
import app.stage.effect.AttackEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syvalia.protobuf.ArmyData;
import com.syvalia.protobuf.MonsterPointInfo;

public class MonsterPointActor extends MapTileActor {

    /**
     * Set by bindTile and null before the first bind, which is why act checks it before reading.
     */
    private MonsterPointInfo monsterPointInfo;
    /**
     * Army pointer colors chosen in updateArmyPointer: green for side me, blue for alliance, red
     * for enemy.
     */
    private TextureRegion pointerGreenRegion;
    private TextureRegion pointerRedRegion;
    private TextureRegion pointerBlueRegion;
    /**
     * Icon regions, one per race, chosen in applyMonsterType.
     */
    private TextureRegion wolfRegion;
    private TextureRegion senlinRegion;
    private TextureRegion dragonCaveRegion;
    private TextureRegion fireHoleRegion;
    private TextureRegion diyuRegion;
    private TextureRegion oldCastleRegion;
    /**
     * Bottom bubble regions, one per race, chosen in applyMonsterType.
     */
    private TextureRegion zombie02BubbleRegion;
    private TextureRegion zombie03BubbleRegion;
    private TextureRegion zombie04BubbleRegion;
    private TextureRegion zombie05BubbleRegion;
    private TextureRegion zombie03AltBubbleRegion;
    private TextureRegion zombie02AltBubbleRegion;
    /**
     * The only child of this point that gets a click listener; the animated icon and its pulse
     * layers refuse hits.
     */
    private RegionActor monsterIcon;
    private RegionActor bubbleBottom;
    private RegionActor bubbleTop;
    private MonsterAnimatedIcon animatedIcon;
    /**
     * Receives the item's level from applyMonsterType.
     */
    private LevelCard healthBar;
    /**
     * Region is cleared when no army is present and set to a side color otherwise.
     */
    private RegionActor pointerIcon;

    /**
     * The earth atlas must already be loaded, because AssetManager.get throws rather than waiting
     * for it.
     */
    public MonsterPointActor(TileMapLayer map) {
        super(map);
        TextureAtlas atlas = (TextureAtlas) map.getController().getGame().getAssets().getAssetManager().get("earth/earth.atlas");
        CastleAssets assets = map.getController().getGame().getAssets();
        this.pointerGreenRegion = atlas.findRegion("pointer_green");
        this.pointerRedRegion = atlas.findRegion("pointer_red");
        this.pointerBlueRegion = atlas.findRegion("pointer_blue");
        this.wolfRegion = atlas.findRegion("wolf");
        this.senlinRegion = atlas.findRegion("senlin");
        this.dragonCaveRegion = atlas.findRegion("dragoncave");
        this.fireHoleRegion = atlas.findRegion("firehole");
        this.diyuRegion = atlas.findRegion("diyu");
        this.oldCastleRegion = atlas.findRegion("oldcastle");
        this.zombie02BubbleRegion = atlas.findRegion("ui_bubble_zombie02");
        this.zombie03BubbleRegion = atlas.findRegion("ui_bubble_zombie03");
        this.zombie04BubbleRegion = atlas.findRegion("ui_bubble_zombie04");
        this.zombie05BubbleRegion = atlas.findRegion("ui_bubble_zombie05");
        this.zombie03AltBubbleRegion = atlas.findRegion("ui_bubble_zombie03");
        this.zombie02AltBubbleRegion = atlas.findRegion("ui_bubble_zombie02");
        monsterIcon = new OwnedActor(this);
        monsterIcon.refDepth = 1.0f;
        monsterIcon.addListener(new ClickHandler(this));
        addChild(monsterIcon);
        bubbleTop = new MonsterTopBubble(this);
        // The top bubble's region is fixed here; only the bottom bubble changes with the race.
        bubbleTop.region = atlas.findRegion("ui_bubble_zombie01");
        bubbleTop.refDepth = 1.0f;
        bubbleTop.setOffset(0, 50);
        addChild(bubbleTop);
        // Has no region until applyMonsterType picks one.
        bubbleBottom = new MonsterBottomBubble(this);
        bubbleBottom.refDepth = 1.0f;
        bubbleBottom.setOffset(0, 50);
        addChild(bubbleBottom);
        animatedIcon = new MonsterAnimatedIcon();
        addChild(animatedIcon);
        healthBar = new LevelCard(map.getController().getGame());
        addChild(healthBar);
        pointerIcon = new MonsterPointer(this);
        // The pointer sits at height 90, above both bubbles at 50.
        pointerIcon.setOffset(0, 90);
        addChild(pointerIcon);
    }

    /**
     * Maps the item's race to type 1 to 6. An unknown race leaves type 0, so the icon and bottom
     * bubble keep their previous regions. getTag must not return null.
     */
    private void applyMonsterType() {
        int itemId = this.monsterPointInfo.dataId;
        RewardData rewardData = TextLookup.itemsById.get(itemId);
        String typeName = rewardData.getTag();
        int level = rewardData.getLevel();
        int type = 0;
        if (typeName.equals("human")) {
            type = 1;
        } else if (typeName.equals("beast")) {
            type = 2;
        } else if (typeName.equals("demon")) {
            type = 3;
        } else if (typeName.equals("elf")) {
            type = 4;
        } else if (typeName.equals("element")) {
            type = 5;
        } else if (typeName.equals("dragon")) {
            type = 6;
        }
        // The level is set regardless of the race match, so an unknown tag still updates it.
        this.healthBar.setLevel(level);
        // Example: tag "beast" gives type 2, so the icon becomes wolfRegion and the bottom bubble
        // zombie02BubbleRegion.
        switch (type) {
            case 1:
                this.monsterIcon.region = this.oldCastleRegion;
                this.bubbleBottom.region = this.zombie02AltBubbleRegion;
            break;
            case 2:
                this.monsterIcon.region = this.wolfRegion;
                this.bubbleBottom.region = this.zombie02BubbleRegion;
            break;
            case 3:
                this.monsterIcon.region = this.diyuRegion;
                this.bubbleBottom.region = this.zombie03AltBubbleRegion;
            break;
            case 4:
                this.monsterIcon.region = this.senlinRegion;
                this.bubbleBottom.region = this.zombie03BubbleRegion;
            break;
            case 5:
                this.monsterIcon.region = this.fireHoleRegion;
                this.bubbleBottom.region = this.zombie05BubbleRegion;
            break;
            case 6:
                this.monsterIcon.region = this.dragonCaveRegion;
                this.bubbleBottom.region = this.zombie04BubbleRegion;
            break;
            default:
                break;
        }
        // Null arguments clear both animated layers and restart their timers on every bind.
        this.animatedIcon.setFrames(null, null);
    }

    /**
     * Bubbles are shown first, so a point rebound from an occupied tile to a free one shows them
     * again. With an army present they are hidden and the pointer takes its side color.
     */
    private void updateArmyPointer() {
        this.bubbleBottom.setShown(true);
        this.bubbleTop.setShown(true);
        if (this.monsterPointInfo.armyData == null) {
            this.pointerIcon.region = null;
            return;
        }
        this.bubbleBottom.setShown(false);
        this.bubbleTop.setShown(false);
        Side side = ArmyHelper.sideOf(this.monsterPointInfo.armyData);
        // A side not listed here keeps the pointer region from the previous bind.
        switch (side) {
            case me:
                this.pointerIcon.region = this.pointerGreenRegion;
            break;
            case alliance:
                this.pointerIcon.region = this.pointerBlueRegion;
            break;
            case enemy:
                this.pointerIcon.region = this.pointerRedRegion;
            break;
        }
    }

    /**
     * monsterPointInfo must be assigned before both helpers, since each of them reads it.
     */
    @Override
    public void bindTile(MapTile tile) {
        super.bindTile(tile);
        this.monsterPointInfo = tile.getTileData().monsterPointInfo;
        applyMonsterType();
        updateArmyPointer();
    }

    @Override
    public void act(float delta) {
        // Skips frames before the first bindTile and points without an army.
        if (this.monsterPointInfo != null && this.monsterPointInfo.armyData != null) {
            moveArmy(this.monsterPointInfo.armyData);
        }
        super.act(delta);
    }

    /**
     * Looks up the army's destination in this tile's partition. It adds an attack effect cell only
     * when that tile exists and holds content. act calls this every frame while an army is
     * present, so addCell can be called repeatedly for the same cell.
     */
    private void moveArmy(ArmyData armyData) {
        MapTile placeToTile = this.game.getTileAt(this.tileInfo.getPartition(),
                armyData.toX.intValue(), armyData.toY.intValue());
        if (placeToTile == null) {
            return;
        }
        if (placeToTile.getContent() == null) {
            return;
        }
        AttackEffect.addCell(this.tileInfo.getPartition(),
                armyData.toX.intValue(), armyData.toY.intValue());
    }

    /**
     * Two stacked layers: pulseActor shows the static icon with a breathing alpha, and frameActor
     * cycles through frames every frameDuration seconds.
     */
    class MonsterAnimatedIcon extends ActorGroup {

        TextureRegion currentRegion;
        TextureRegion[] frames;
        RegionActor frameActor;
        RegionActor pulseActor;
        private int frameIndex;
        /**
         * Seconds each frame stays on screen.
         */
        private float frameDuration = 0.19f;
        private float frameTime;
        private float pulseTime;

        public MonsterAnimatedIcon() {
            super();
            this.pulseActor = new PulseFrontActor(this, MonsterPointActor.this);
            this.pulseActor.refDepth = 1.0f;
            this.frameActor = new PulseBackActor(this, MonsterPointActor.this);
            this.frameActor.refDepth = 1.0f;
            addChild(pulseActor);
            addChild(frameActor);
        }

        // Alpha swings between 0.5 and 1.0 over a two-second cycle.
        private void advancePulse(float delta) {
            pulseTime += delta;
            // Wraps the phase into (0, 2], so even a large delta stays in range.
            while (pulseTime > 2) {
                pulseTime -= 2;
            }
            // Example: pulseTime 1.5 is past the peak and gives 1.5 - 0.75 = 0.75; pulseTime 0.5
            // gives the same 0.75 on the rising side.
            if (pulseTime > 1) {
                pulseActor.setAlpha(1.5f - pulseTime / 2);
            } else {
                pulseActor.setAlpha(0.5f + pulseTime / 2);
            }
        }

        private void advanceFrame(float delta) {
            // Moves at most one frame per call, even if several durations have passed, then trims
            // frameTime to at most frameDuration; for example 0.5 becomes 0.31, then 0.12, and
            // frameIndex grows by one.
            frameTime += delta;
            if (frameTime > frameDuration) {
                frameIndex++;
                while (frameTime > frameDuration) {
                    frameTime -= frameDuration;
                }
            }
            // Timers keep running with no frames; the index is only wrapped once frames exist.
            if (frames == null) {
                return;
            }
            // Example: with 3 frames, index 4 wraps to 1. A non-null array must hold at least one
            // region, because an empty one would never let this loop end.
            while (frameIndex >= frames.length) {
                frameIndex -= frames.length;
            }
            frameActor.region = frames[frameIndex];
        }

        private void resetTimers() {
            frameTime = 0;
            pulseTime = 0;
            frameIndex = 0;
        }

        /**
         * Returning null means touches never target this group or any of its children.
         */
        @Override
        public Actor hit(float x, float y, boolean touchable) {
            return null;
        }

        /**
         * advanceFrame(0) first wraps the old index into the new array's range, so indexing stays
         * in bounds; resetTimers then zeroes the index for the next act.
         */
        public void setFrames(TextureRegion icon, TextureRegion[] frames) {
            this.currentRegion = icon;
            this.frames = frames;
            pulseActor.region = icon;
            if (frames != null) {
                advanceFrame(0);
                frameActor.region = frames[frameIndex];
            } else {
                frameActor.region = null;
            }
            resetTimers();
        }

        @Override
        public void act(float delta) {
            advancePulse(delta);
            advanceFrame(delta);
            super.act(delta);
        }
    }
}

/*
 * Renders one army on the world map as a group of two children. The first is a march path that
 * draws scrolling footprints and a target marker. The second is an animated sprite that follows
 * the army's current position and picks a facing row from its travel direction. setArmy must run
 * before the first act, because the sprite's frame table is chosen from the army data. Each act
 * sets the shared ready flag before the children act; the sprite clears it on reaching a hostile
 * castle or camp, which hides and disables both children for that frame.
 */
package app.map.point;

import app.city.GameSync;
import app.support.Point2F;
import app.ui.worldmap.MapCoords;
import app.army.ArmyHelper;
import app.map.view.ArmyLayer;
import app.map.view.TileMapLayer;
import app.map.view.WorldStage;
import app.stage.effect.AttackEffect;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syvalia.protobuf.ArmyData;

public class ArmyView extends ActorGroup {

    /**
     * Set only through setArmy; both children read it on every act and draw, and the sprite has no
     * frame table until setArmy has run.
     */
    ArmyData army;

    /**
     * Reassigned in the constructor to loadFrames results, indexed [facing row 0..5][frame];
     * collect rows hold 6 frames, the others 5.
     */
    TextureRegion[][] soldierFrames = new TextureRegion[6][5];
    TextureRegion[][] scoutFrames = new TextureRegion[6][5];
    TextureRegion[][] heroFrames = new TextureRegion[6][5];
    TextureRegion[][] collectFrames = new TextureRegion[6][6];

    /**
     * Supplies the view center, the partition and the controller; the view center enters every
     * world-to-screen conversion below.
     */
    private ArmyLayer world;
    WorldStage player;


    /**
     * One footprint region per side; drawMarch picks one on each draw from ArmyHelper.sideOf.
     */
    TextureRegion footPrintGreen;
    TextureRegion footPrintBlue;
    TextureRegion footPrintRed;

    /**
     * One target marker region per side, chosen in drawTarget the same way.
     */
    TextureRegion targetGreen;
    TextureRegion targetBlue;
    TextureRegion targetRed;








    /**
     * The moving sprite; its world x and y back getArmyX and getArmyY, and its deleted flag backs
     * isDeleting.
     */
    private ArmyAnimation animation;

    public ArmyView(ArmyLayer world){
        this.world = world;

        player = this.world.getController();

        // Both atlases must already be loaded in the asset manager, because AssetManager.get fails
        // for assets that are not loaded.
        AssetManager assets = world.getController().getGame().getAssets().getAssetManager();
        soldierFrames = loadFrames(assets, "earth/mover.atlas", "soldier_", 5);
        scoutFrames = loadFrames(assets, "earth/mover.atlas", "scout_", 5);
        heroFrames = loadFrames(assets, "earth/mover.atlas", "hero_", 5);
        collectFrames = loadFrames(assets, "earth/mover.atlas", "collect_", 6);

        footPrintGreen = ((TextureAtlas)assets.get("earth/earth.atlas")).findRegion("foot_print_green");
        footPrintBlue = ((TextureAtlas)assets.get("earth/earth.atlas")).findRegion("foot_print_blue");
        footPrintRed = ((TextureAtlas)assets.get("earth/earth.atlas")).findRegion("foot_print_red");

        targetGreen = ((TextureAtlas)assets.get("earth/earth.atlas")).findRegion("target_green");
        targetBlue = ((TextureAtlas)assets.get("earth/earth.atlas")).findRegion("target_blue");
        targetRed = ((TextureAtlas)assets.get("earth/earth.atlas")).findRegion("target_red");



        addChild(new ArmyMarchPath());


        animation = new ArmyAnimation();
        addChild(animation);
    }

    /**
     * Set true at the start of each act and cleared by ArmyAnimation.attackCastle during that same
     * act, so after a hit the children skip drawing and hit testing until the next act.
     */
    private boolean ready;

    public void act(float delta){
        ready = true;
        super.act(delta);
    }

    public ArmyData getArmy(){
        return army;
    }

    public int getGroupId(){
        return world.getPartition();
    }

    public float getArmyX(){
        // World x of the sprite as of its last act, not a screen coordinate.
        return animation.x;
    }

    public float getArmyY(){
        return animation.y;
    }

    public boolean isDeleting(){
        return animation.deleted;
    }

    /**
     * Returns six facing rows of amount frames, built from regions named frameName plus s, b or f
     * plus a 1-based index; three rows are horizontally flipped copies. For example, with
     * frameName soldier_ the region soldier_b3 lands at [2][2] and its mirror at [1][2].
     */
    private TextureRegion[][] loadFrames(AssetManager asset, String name, String frameName, int amount){
        TextureAtlas.AtlasRegion[][] frames = new TextureAtlas.AtlasRegion[6][amount];

        TextureAtlas atlas = asset.get(name);

        TextureAtlas.AtlasRegion[] s = new TextureAtlas.AtlasRegion[amount];
        TextureAtlas.AtlasRegion[] b = new TextureAtlas.AtlasRegion[amount];
        TextureAtlas.AtlasRegion[] f = new TextureAtlas.AtlasRegion[amount];

        TextureAtlas.AtlasRegion[] s2 = new TextureAtlas.AtlasRegion[amount];
        TextureAtlas.AtlasRegion[] b2 = new TextureAtlas.AtlasRegion[amount];
        TextureAtlas.AtlasRegion[] f2 = new TextureAtlas.AtlasRegion[amount];

        // Atlas names are 1-based while array slots are 0-based, hence index - 1.
        for(int index = 1; index < amount + 1; index++){
            s[index - 1] = atlas.findRegion(frameName + "s" + index);
            b[index - 1] = atlas.findRegion(frameName + "b" + index);
            f[index - 1] = atlas.findRegion(frameName + "f" + index);
        }

        // Copies are made before flipping because flip changes the region it is called on;
        // flipping the atlas regions in place would mirror the unflipped rows too.
        for(int index = 0; index < f.length; index++){
            f2[index] = new TextureAtlas.AtlasRegion(f[index]);
            f2[index].flip(true, false);
        }
        for(int index = 0; index < b.length; index++){
            b2[index] = new TextureAtlas.AtlasRegion(b[index]);
            b2[index].flip(true, false);
        }
        for(int index = 0; index < s.length; index++){
            s2[index] = new TextureAtlas.AtlasRegion(s[index]);
            s2[index].flip(true, false);
        }

        for(int index = 0; index < 6; index++){
            frames[index] = new TextureAtlas.AtlasRegion[amount];
        }
        // Row order matches the indices returned by ArmyAnimation.directionOf: mirrored s,
        // mirrored b, b, s, f, mirrored f.
        frames[0] = s2;
        frames[1] = b2;
        frames[2] = b;
        frames[3] = s;
        frames[4] = f;
        frames[5] = f2;
        return frames;
	}

	/**
	 * Replaces the data the whole view reads and reapplies the sprite's delete flag and frame
	 * table at once.
	 */
	public void setArmy(ArmyData army){
    	this.army = army;
    	animation.setArmyData(army);
	}

    /**
     * One region actor drawn many times: each draw moves, rotates and fades it per footprint, then
     * reuses it for the target marker, so each property it relies on is reset before use.
     */
    private class ArmyMarchPath extends RegionActor {

        /**
         * Animation clock kept in (0, 2] by act; at 4 units per second that is exactly one 8-unit
         * footprint spacing, so the wrap does not make footprints jump.
         */
        private float time;

        /**
         * Draws footprints every 8 world units between the path ends, shifted by time * 4 so they
         * creep toward the destination as time grows.
         */
        private void drawMarch(Batch batch, float parentAlpha){
            switch (ArmyHelper.sideOf(army)){
                case me:
                    region = footPrintGreen;
                    break;
                case enemy:
                    region = footPrintRed;
                    break;
                case alliance:
                    region = footPrintBlue;
                    break;
            }

            float fromX = MapCoords.gridX(army.fromX, army.fromY);
            float fromY = MapCoords.gridY(army.fromX, army.fromY);
            float toX = MapCoords.gridX(army.toX, army.toY);
            float toY = MapCoords.gridY(army.toX, army.toY);

            // A returning army walks from its current position back to its origin, so the path
            // starts there and the old origin becomes the end.
            if (army.isReturnNow != null && army.isReturnNow){
                Point2F now = ArmyHelper.positionOf(army);
                toX = fromX;
                toY = fromY;

                fromX = now.x;
                fromY = now.y;
            }

            // length is the world distance between the ends; deltaX and deltaY then become the
            // unit vector from start to end.
            float deltaX = fromX - toX;
            float deltaY = fromY - toY;
            float length = ((float) Math.sqrt(deltaX * deltaX + deltaY * deltaY));
            deltaX = (toX - fromX) / length;
            deltaY = (toY - fromY) / length;

            // drawTarget leaves an offset of (10, 30) on this shared actor, so it is cleared
            // first.
            setOffset(0, 0);
            boolean rotated = false;
            // Example: length 20 and time 0.5 give distances 6 and 14, from at 8 and 16. The -8
            // and +8 margins let a footprint enter and leave at the ends as the offset slides.
            for(float at = -8; at < length + 8; at += 8){
                float distance = at - time * 4;
                if(distance > length || distance < 0){
                    continue;
                }
                // World to screen: the offset from the view center is scaled by 21.213 / 50 and
                // placed around (400, 240) with y flipped, so a point 100 world units right of the
                // view center lands near screen x 442.4.
                setPosition((toX - deltaX * distance - world.getViewX()) * 21.213f / 50.0f + 400,
                        240 - (toY - deltaY * distance - world.getViewY()) * 21.213f / 50.0f);

                // Rotation is computed once per draw, from the first on-screen footprint, and kept
                // for the rest since all share one direction.
                if(rotated == false && !isOffscreen()){
                    setRotation(computeRotation(deltaX, deltaY));
                    rotated = true;
                }

                // Enemy paths show only the 120 units nearest each end, fully opaque at the end
                // and fading toward the middle; other sides draw every footprint at full alpha.
                if(ArmyHelper.sideOf(army) == ArmyHelper.Side.enemy){
                    boolean draw = false;
                    // Near the start: with length 200 and distance 150, alpha is 1 - 50 / 120,
                    // about 0.58.
                    if(distance > length - 120){
                        setAlpha(1 - (length - distance) / 120);
                        draw = true;
                    }
                    if(distance < 120){
                        float value = 1 - distance / 120;
                        // When both ends apply (paths under 240 units), the start fade wins only
                        // if it is larger and not exactly 1. For length 200 and distance 90 the
                        // start gives about 0.08 and the end 0.25, so 0.25 is used.
                        if(getAlpha() != 1 && value < getAlpha()){
                            value = getAlpha();
                        }
                        setAlpha(value);
                        draw = true;
                    }
                    if(draw == false){
                        continue;
                    }
                }

                super.draw(batch, parentAlpha);

                // Reset after each footprint so the next one, the enemy test and the target marker
                // all start from 1.
                setAlpha(1);
            }
        }

        /**
         * Draws the side-colored marker at the destination, or at the origin while returning,
         * reusing the actor with its own offset and no rotation.
         */
        private void drawTarget(Batch batch, float parentAlpha){
            switch (ArmyHelper.sideOf(army)){
                case me:
                    region = targetGreen;
                    break;
                case enemy:
                    region = targetRed;
                    break;
                case alliance:
                    region = targetBlue;
                    break;
            }

            float toX = MapCoords.gridX(army.toX, army.toY);
            float toY = MapCoords.gridY(army.toX, army.toY);

            if (army.isReturnNow != null && army.isReturnNow){
                toX = MapCoords.gridX(army.fromX, army.fromY);
                toY = MapCoords.gridY(army.fromX, army.fromY);
            }

            setPosition((toX - world.getViewX()) * 21.213f / 50.0f + 400,
                        240 - (toY - world.getViewY()) * 21.213f / 50.0f);
            setOffset(10, 30);
            // Clears the rotation drawMarch set for the footprints.
            setRotation(0);

            super.draw(batch, parentAlpha);
        }

        /**
         * Temporarily moves the actor 8 units back along the path in screen space and measures the
         * shift of its screen position. It converts radians to degrees with 3.14 and restores the
         * position before returning.
         */
        private float computeRotation(float deltaX, float deltaY){
            float tempX = getX();
            float tempY = getY();

            float aX = position.x;
            float aY = position.y;

            // The y term is added rather than subtracted because the screen mapping flips world y.
            setPosition(tempX - deltaX * 8 * 21.213f / 50.0f, tempY + deltaY * 8 * 21.213f / 50.0f);

            // The angle is of the vector from the actor's original position to the stepped-back
            // one, as read from the position field.
            float rotation = MathUtils.atan2(position.y - aY, position.x - aX) * 180 / 3.14f;
            setPosition(tempX, tempY);

            return rotation;
        }

        /**
         * Overrides act without calling super, so only the clock advances; the while loop handles
         * deltas longer than 2 seconds.
         */
        public void act(float delta){
            time += delta;
            while(time > 2){
                time -= 2;
            }
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {

            // Nothing is drawn before the view's first act, in a frame where the sprite attacked,
            // or once the army is marked for deletion.
            if(isDeleting() || !ready){
                return ;
            }

            drawMarch(batch, parentAlpha);
            drawTarget(batch, parentAlpha);


        }
    }

    /**
     * The army sprite: each act advances its frame, moves it to the army's current world position,
     * chooses a facing row and runs the attack check.
     */
    class ArmyAnimation extends RegionActor {

        private float frameDuration = 0.2f;
        private int direction;

        private TextureRegion[][] frames;
        private int frameIndex;
        private float stateTime;

        private int getDirection(){
            return direction;
        }

        /**
         * Chooses the frame table and timing for an army type and shows frame 0 of row 0 until the
         * next act.
         */
        protected void applyType(ArmyData.ArmyType type){
            switch (type) {
                case normal:
                    frames = soldierFrames;
                    // Normal armies flagged for collecting use the six-frame collect table
                    // instead.
                    if(army.isTheNormalToCollect != null && army.isTheNormalToCollect){
                        frames = collectFrames;
                    }
                    frameDuration = 0.15f;
                    // -1 never matches a frame index, so the hold branch in advanceFrame is never
                    // taken and the frames simply loop.
                    repeatMode = -1;
                    break;
                case scout:
                    frames = scoutFrames;
                    frameDuration = 0.15f;
                    // Scout timing: after three full cycles, the fourth pauses on frame 2 until
                    // stateTime exceeds the 1-second holdTime, then the cycle count restarts, so
                    // every fourth cycle holds.
                    repeatMode = 2;
                    holdTime = 1.f;
                    loopCount = 0;
                    holdFrame = 3;
                    break;
                case hero:
                    GameSync.heroState.getAvatar();
                    frames = heroFrames;
                    frameDuration = 0.15f;
                    repeatMode = -1;
                    break;
                default:
                    frames = soldierFrames;
                    frameDuration = 0.2f;
                    repeatMode = -1;
                    break;
            }
            region = frames[0][0];
        }

        private boolean deleted;
        /**
         * repeatMode is the frame index that can hold, holdFrame is the number of completed cycles
         * needed before a hold, and loopCount counts those cycles.
         */
        private int repeatMode;
        private float holdTime;
        private int loopCount;
        private int holdFrame;

        public ArmyAnimation() {
            // Clicks on the sprite go to a listener given both the sprite and its view.
            addListener(new ArmyClickListener(this, ArmyView.this));
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Hidden until the view has acted, and when the army is deleted or has reached a
            // hostile target this frame.
            if(deleted || !ready){
                return ;
            }
            super.draw(batch, parentAlpha);
        }

        @Override
        public Actor hit(float x, float y, boolean touchable) {
            // Returning null makes the sprite ignore touches in the same cases it is hidden.
            if(deleted || !ready){
                return null;
            }
            return super.hit(x, y, touchable);
        }

        /**
         * World coordinates of the army from the last act; the screen position is derived from
         * them.
         */
        private float x, y;

        @Override
        public void act(float delta) {
            // A deleted army stops updating, so its last position and frame stay as they were.
            if(deleted){
                return ;
            }
            // Advancing first means the frame shown uses the facing row from the previous act; the
            // first act uses row 0.
            advance(delta);

            Point2F position = ArmyHelper.positionOf(army);

            x = position.x;
            y = position.y;

            setPosition((x - world.getViewX()) * 21.213f / 50.0f + 400,
                        240 - (y - world.getViewY()) * 21.213f / 50.0f);

            // Doubles the column and adds one on even rows so columns can be compared across rows;
            // for example, from (3, 4) gives 7 and to (3, 5) gives 6, a horizontal delta of -1.
            int fromX = army.fromX * 2 + (army.fromY % 2 == 0 ? 1 : 0);
            int toX = army.toX * 2 + (army.toY % 2 == 0 ? 1 : 0);
            int fromY = army.fromY;
            int toY = army.toY;

            boolean invert = false;
            if (army.isReturnNow != null && army.isReturnNow){
                invert = true;
            }

            // The vertical delta is from minus to, so it is positive when the target row number is
            // lower. The last argument only matters for straight vertical moves and tells whether
            // the army is right of the view x.
            updateDirection(invert, toX - fromX, fromY - toY, x > world.getViewX());

            // Only outgoing normal armies check for an attack; returning armies and other types
            // never call attackCastle.
            if(!invert){
                if(army.type == ArmyData.ArmyType.normal){
                    float mx = MapCoords.gridX(army.toX, army.toY);
                    float my = MapCoords.gridY(army.toX, army.toY);

                    float dx = mx - x;
                    float dy = my - y;

                    // Within 40 world units of the destination: dx 30 and dy 20 give 1300, under
                    // 1600, so the check fires on every act while the army stays that close.
                    if(dx * dx + dy * dy < 40 * 40){
                        // A missing aggressive flag counts as aggressive.
                        if(army.is_aggressive == null || army.is_aggressive){
                            attackCastle(army);
                        }
                    }
                }
            }
        }

        /**
         * Looks up the destination tile, follows its content actor to the tile that actor is bound
         * to, and triggers the attack only for a castle or camp that is not allied; a missing
         * tile, actor or content ends quietly.
         */
        private void attackCastle(ArmyData army){
            TileMapLayer.MapTile tile = world.getController().getCityLayer().getTileAt(world.getPartition(), army.toX, army.toY);

            if (tile == null){
                return;
            }

            MapTileActor actor = tile.getContent();

            if (actor == null){
                return;
            }

            tile = actor.tileInfo;

            if (tile == null || tile.getContent() == null){
                return;
            }

            boolean stop = false;
            boolean allianceCastle = false;
            boolean myCastle = false;
            // For castles only alliance ownership prevents the attack; a castle with no tile data
            // or castle info is treated as hostile.
            if (tile.getContent() instanceof CastleView){
                allianceCastle = (tile.getTileData() != null &&
                        tile.getTileData().castleInfo != null &&
                        ArmyHelper.Side.alliance == ArmyHelper.sideOf(tile.getTileData().castleInfo));
                stop = true;
            } else if (tile.getContent() instanceof CampTileView){
                // For camps both alliance and own camps prevent the attack; a camp with incomplete
                // data is treated as hostile.
                if (tile.getTileData() != null
                        && tile.getTileData().campTileData != null
                        && tile.getTileData().campTileData.armyData != null){

                    ArmyHelper.Side side = ArmyHelper.sideOf(tile.getTileData().campTileData.armyData);

                    allianceCastle = ArmyHelper.Side.alliance == side;
                    myCastle = ArmyHelper.Side.me == side;
                }

                stop = true;
            }
            else {
                stop = false;
            }



            // Any other content, or a friendly target, leaves the army visible and adds no effect.
            if(stop == false || allianceCastle || myCastle){
                return;
            }

            // Hides both children until the view's next act sets ready again; the army therefore
            // stays hidden, and the effect cell is added on every act while it remains in range.
            ready = false;

            AttackEffect.addCell(world.getPartition(), army.toX, army.toY);
        }

        /**
         * Takes the delete flag and frame set from new data; the stored army reference itself is
         * set by ArmyView.setArmy.
         */
        public void setArmyData(ArmyData data) {
            deleted = data.isToDelete;
            applyType(data.type);
        }

        /**
         * Runs the base act, steps the frame clock and shows frames[direction][frameIndex].
         */
        public void advance(float delta){
            super.act(delta);
            int direction = getDirection();
            advanceFrame(direction, delta);
            this.region = frames[direction][frameIndex];
        }

        /**
         * A returning army faces the opposite way, so both deltas are negated before
         * classification.
         */
        private void updateDirection(boolean invert, float deltaX, float deltaY, boolean parity){
            if(invert){
                deltaX = -deltaX;
                deltaY = -deltaY;
            }

            direction = directionOf(deltaX, deltaY, parity);
        }

        /**
         * Maps a movement to one of six facing rows using 30-degree slope sectors; deltaX 4 and
         * deltaY -1 give tan -0.25 and row 3, while deltaX -1 and deltaY -1 give tan 1 and row 5.
         */
        private int directionOf(float deltaX, float deltaY, boolean parity){

            int d0 = 1;
            int d1 = 4;
            if(parity == false){
                d0 = 2;
                d1 = 5;
            }
            // With no horizontal change the slope is undefined, so the row comes from the sign of
            // deltaY and the parity argument; zero movement falls to d1.
            if(deltaX == 0){
                if(deltaY > 0){
                    return d0;
                } else {
                    return d1;
                }
            } else {
                // 0.57733333 is roughly tan(30 degrees)
                float tan = deltaY / deltaX;
                if(deltaX > 0){
                    if(tan > 0.57733333f){
                        return 2;
                    } else if(tan < -0.57733333f){
                        return 4;
                    } else {
                        return 3;
                    }
                } else {
                    if(tan > 0.57733333f){
                        return 5;
                    } else if(tan < -0.57733333f){
                        return 1;
                    } else {
                        return 0;
                    }
                }
            }
        }

        /**
         * Steps at most one frame per call, and the while loops drop whole durations so the
         * remainder carries over. The wrap below keeps frameIndex valid even after a switch to a
         * shorter frame table.
         */
        private void advanceFrame(int direction, float delta){

            stateTime += delta;
            if(stateTime > frameDuration){
                // Hold branch: on the hold frame after enough cycles, the frame stays until
                // stateTime exceeds holdTime, then advances and restarts the cycle count.
                if(frameIndex == repeatMode && loopCount >= holdFrame){
                    if(stateTime > holdTime){
                        while(stateTime > frameDuration){
                            stateTime -= frameDuration;
                        }
                        frameIndex++;
                        loopCount = 0;
                    }
                } else {
                    while(stateTime > frameDuration){
                        stateTime -= frameDuration;
                    }
                    frameIndex++;
                }
            }

            // Wrapping counts a completed cycle only for types with a positive repeatMode.
            if(frameIndex >= frames[direction].length){
                if(repeatMode > 0){
                    loopCount++;
                }
                frameIndex -= frames[direction].length;
            }
        }
    }
}

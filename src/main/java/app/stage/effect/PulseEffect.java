/*
 * Plays a 500-unit pulse over one map tile: the tile's building frame rises and fades while a
 * light beam, a ring and ten sparks climb above it. The static addTeleport starts a pulse by
 * keying a PulseRecord on the packed sector and tile, stamped with the synced game time.
 * removeExpired drops records past 500 or dated ahead of the clock. Each instance follows one
 * tile: act clears the layer regions and looks up that tile's record; when one exists, it moves
 * the group onto the tile and lets animateTeleport set every layer from the elapsed time.
 */
package app.stage.effect;

import app.map.point.ActorGroup;
import app.map.point.RegionActor;
import app.map.view.TileMapLayer;
import app.map.view.WorldMap;
import app.ui.building.BuildingActor;
import app.ui.worldmap.MapCoords;
import app.city.GameSync;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.LongMap;

/**
 * 脉冲特效
 *
 */
public class PulseEffect extends ActorGroup {


    /**
     * 单个脉冲的信息
     */
    public static class PulseRecord {
        /**
         * In GameSync.getSyncedTime units; animateTeleport divides the elapsed amount by 500 to
         * get progress.
         */
        public long startTime;
        /**
         * Passed to BuildingActor.levelIndexFor to pick one of the five building frames.
         */
        public int index;

        public PulseRecord(long startTime, int index) {
            this.startTime = startTime;
            this.index = index;
        }
    }


    /**
     * Active pulses shared by every PulseEffect, keyed by MapCoords.packCell; adding the same cell
     * again replaces its record and restarts the pulse.
     */
    private static LongMap<PulseRecord> teleports = new LongMap<PulseRecord>();


    /**
     * 单个飞溅的粒子
     */
    public class PulseParticle extends RegionActor {
        private boolean visible;
        private float delay;
        private float offsetX, offsetY;

        /**
         * The random offset is fixed for the spark's life: horizontal -75..75, vertical 0..160.
         */
        public PulseParticle(float delay) {
            this.delay = delay;
            setScale(0.5f);
            offsetX = MathUtils.random(150) - 75;
            offsetY = MathUtils.random(160);
        }

        /**
         * Visible only while delay <= time <= delay + 0.3 and time <= 1; delay 0.35 shows from
         * 0.35 to 0.65. It rises 10 units per 0.15 of progress, and alpha is 2 * time, full from
         * 0.5.
         */
        public void animate(float time) {
            visible = true;

            if (time < delay)
                visible = false;

            if (time > 1 || time > delay + 0.3f)
                visible = false;

            float animIn = (time - delay) / 0.15f;
            setShift(offsetX, offsetY + animIn * 10);
            float alpha = time * 2;
            if (alpha > 1) alpha = 1;
            setAlpha(alpha);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Clearing the flag after drawing means a spark shows only on frames where animate ran
            // first.
            if (visible) super.draw(batch, parentAlpha);
            visible = false;
        }

        @Override
        public Actor hit(float x, float y, boolean touch) {
            return null;
        }
    }

    private RegionActor lightLayer, ballLayer, ringLayer;
    /**
     * Indexed by BuildingActor.levelIndexFor, whose result must lie in 0..4.
     */
    private TextureRegion[] frames = new TextureRegion[5];
    private PulseParticle[] particles;
    private TextureRegion lightRegion;
    private TextureRegion ballRegion;

    private TileMapLayer.MapTile actor;

    public PulseEffect(TileMapLayer stage, TileMapLayer.MapTile entity) {
        this.actor = entity;
        TextureAtlas atlas = (TextureAtlas) stage.getController().getGame().getAssets().getAssetManager().get("earth/earth.atlas");

        for (int i = 0; i < 5; ++i) {
            frames[i] = atlas.findRegion("zhucheng" + (i + 1));
        }

        lightRegion = atlas.findRegion("teleport_light");
        ballRegion = atlas.findRegion("teleport_ball");

        lightLayer = new PulseLightActor(this);
        addChild(lightLayer);

        ballLayer = new PulseBallActor(this);
        ballLayer.refDepth = 1;
        addChild(ballLayer);

        ringLayer = new PulseRingActor(this);
        ringLayer.refDepth = 1;
        addChild(ringLayer);

        particles = new PulseParticle[10];
        for (int i = 0; i < 10; ++i) {
            // Spark i appears at progress 0.07 * i, from 0 up to 0.63.
            particles[i] = new PulseParticle((i / 10.0f) * 0.7f);
            particles[i].refDepth = 1;
            particles[i].setRegion(ballRegion);
            addChild(particles[i]);
        }

    }

    private void animateTeleport(PulseRecord teleport, long time) {
        ballLayer.setRegion(frames[BuildingActor.levelIndexFor(teleport.index)]);
        // Progress is clamped to 0..1; at 250 elapsed, t = 0.5 gives ball alpha 0.7 and offset 30,
        // light alpha 1 and offset 75.
        float t = (time - teleport.startTime) / 500.0f;

        if (t > 1) t = 1;
        if (t < 0) t = 0;
        // Full until t = 0.2, then fading to 0.2 at the end.
        float ballAlpha = 1 - t + 0.2f;
        if (ballAlpha > 1) ballAlpha = 1;
        float ballOffset = 60 * t;
        // Triangle: rises to 1 at t = 0.5, back to 0 at t = 1; t = 0.75 gives 0.5.
        float lightAlpha = t * 2;
        if (lightAlpha > 1) lightAlpha = 2 - lightAlpha;
        if (lightAlpha < 0) lightAlpha = 0;
        float lightOffset = 150 * t;

        ballLayer.setAlpha(ballAlpha);
        ballLayer.setShift(0, ballOffset);

        // Set again on every animated frame because act nulls these regions first.
        lightLayer.setRegion(lightRegion);
        ringLayer.setRegion(lightRegion);
        lightLayer.setAlpha(lightAlpha);
        lightLayer.setShift(10, 50 + lightOffset);
        ringLayer.setAlpha(lightAlpha);
        ringLayer.setShift(-10, -20 + lightOffset);

        for (int i = 0; i < 10; ++i) {
            particles[i].animate(t);
        }


    }


    /**
     * act never removes records, so once 500 have passed the animation holds its t = 1 state until
     * this runs. Removing through the key iterator keeps the walk valid.
     */
    public static void removeExpired() {
        long now = GameSync.getSyncedTime();

        LongMap.Keys si = teleports.keys();
        while (si.hasNext) {
            long key = si.next();
            PulseRecord tt = teleports.get(key);
            if (tt == null) continue;

            // A negative age means a start ahead of the synced clock; such records are dropped
            // too.
            if (now - tt.startTime > 500 || now - tt.startTime < 0) {
                si.remove();
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Nulling first leaves the layers blank whenever no record matches; the sparks rely on
        // their own visible flag instead.
        ballLayer.setRegion(null);
        lightLayer.setRegion(null);
        ringLayer.setRegion(null);

        if (actor == null) return;

        // 进行显示
        WorldMap.MapTile wt = actor.getInfo();
        if (wt == null) return;
        // Must pack exactly as addTeleport does, with sector, tileX and tileY, or the lookup
        // misses.
        long pos = MapCoords.packCell(wt.sector, wt.tileX, wt.tileY);
        if (!teleports.containsKey(pos)) return;

        PulseRecord t = teleports.get(pos);
        if (t == null) return;
        setPosition(wt.getX(), wt.getY());

        animateTeleport(t, GameSync.getSyncedTime());

    }


    public static void addTeleport(int sector, int tileX, int tileY, int index) {
        long pos = MapCoords.packCell(sector, tileX, tileY);
        teleports.put(pos, new PulseRecord(GameSync.getSyncedTime(), index));
    }

}

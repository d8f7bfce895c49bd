/*
 * Plays a 1000-unit landing on one map tile: the tile's building frame drops into place while a
 * beam, ring, ten falling sparks, a spinning ground shadow and a spreading dirt patch animate, and
 * the map shakes near the end. The static addTeleport stores the synced start time per packed
 * cell. removeExpired drops records past 1000 or dated ahead of the clock. Each instance watches
 * one tile: act clears its layers; when the tile has a record, it hides the tile's content actor,
 * places the group on the tile and calls animateTeleport with the synced time.
 */
package app.stage.effect;

import app.map.point.ActorGroup;
import app.map.point.MapTileActor;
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
 * 瞬间移动/着陆特效
 *
 */
public class TeleportEffect extends ActorGroup {


    /**
     * 单个瞬间移动的信息
     */
    public static class TeleportRecord {

        /**
         * In GameSync.getSyncedTime units; animateTeleport divides the elapsed amount by 1000 for
         * progress.
         */
        public long startTime;
        /**
         * Passed to BuildingActor.levelIndexFor to pick one of the five building frames.
         */
        public int index;

        public TeleportRecord(long startTime, int index) {
            this.startTime = startTime;
            this.index = index;
        }
    }


    /**
     * Shared by all TeleportEffect instances and keyed by MapCoords.packCell; separate from
     * PulseEffect's map of the same name.
     */
    private static LongMap<TeleportRecord> teleports = new LongMap<TeleportRecord>();


    /**
     * 单个飞溅的粒子
     */
    public class TeleportParticle extends RegionActor {
        private boolean visible;
        private float delay;
        private float offsetX, offsetY;

        /**
         * Delay is the progress at which the spark appears; its random offset stays fixed, -75..75
         * across and 0..160 up.
         */
        public TeleportParticle(float delay) {
            this.delay = delay;
            setScale(0.5f);
            offsetX = MathUtils.random(150) - 75;
            offsetY = MathUtils.random(160);
        }

        /**
         * Visible while delay <= time <= delay + 0.3 and time <= 0.7. It starts 10 units above its
         * offset and drops 10 per 0.15 of progress. animateTeleport passes time clamped to 0..1,
         * so alpha equals time.
         */
        public void animate(float time) {
            visible = true;

            if (time < delay)
                visible = false;

            if (time > 0.7f || time > delay + 0.3f)
                visible = false;

            float animIn = (time - delay) / 0.15f;
            setShift(offsetX, offsetY + 10 - animIn * 10);
            if (time > 1) time = 2 - time;
            setAlpha(time);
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

    private RegionActor lightLayer, shadowLayer, dirtLayer, ballLayer, ringLayer;
    /**
     * Indexed by BuildingActor.levelIndexFor, whose result must lie in 0..4.
     */
    private TextureRegion[] beamRegions = new TextureRegion[5];
    private TeleportParticle[] particles;
    private TextureRegion lightRegion;
    private TextureRegion ballRegion;
    private TextureRegion bottomRegion;
    private TextureRegion dirtRegion;

    /**
     * Kept to reach the controller that sets the screen shake.
     */
    private TileMapLayer stage;
    private TileMapLayer.MapTile actor;

    public TeleportEffect(TileMapLayer stage, TileMapLayer.MapTile entity) {
        this.stage = stage;
        this.actor = entity;
        TextureAtlas atlas = (TextureAtlas) stage.getController().getGame().getAssets().getAssetManager().get("earth/earth.atlas");

        for (int i = 0; i < 5; ++i) {
            beamRegions[i] = atlas.findRegion("zhucheng" + (i + 1));
        }

        lightRegion = atlas.findRegion("teleport_light");
        ballRegion = atlas.findRegion("teleport_ball");
        bottomRegion = atlas.findRegion("teleport_bottom");
        dirtRegion = atlas.findRegion("teleport_dirt");

        lightLayer = new TeleportLightActor(this);
        lightLayer.refDepth = 1;
        addChild(lightLayer);

        shadowLayer = new TeleportShadowActor(this);
        shadowLayer.refDepth = 1;
        addChild(shadowLayer);

        dirtLayer = new TeleportDirtActor(this);
        dirtLayer.refDepth = 1;
        addChild(dirtLayer);

        ballLayer = new TeleportBallActor(this);
        ballLayer.refDepth = 1;
        addChild(ballLayer);

        ringLayer = new TeleportRingActor(this);
        ringLayer.refDepth = 1;
        addChild(ringLayer);

        particles = new TeleportParticle[10];
        for (int i = 0; i < 10; ++i) {
            // Delays run 0, 0.04, up to 0.36 of progress.
            particles[i] = new TeleportParticle((i / 10.0f) * 0.4f);
            particles[i].refDepth = 1;
            particles[i].setRegion(ballRegion);
            addChild(particles[i]);
        }

    }

    private void animateTeleport(MapTileActor actor, TeleportRecord teleport, long time) {


        ballLayer.setRegion(beamRegions[BuildingActor.levelIndexFor(teleport.index)]);

        // Progress is clamped to 0..1; t = 0.25 gives ball alpha 0.7 and offset 30, light alpha
        // 0.5 and offset 75. From t = 0.5 the ball sits at offset 0 with alpha 1.
        float t = (time - teleport.startTime) / 1000.0f;

        if (t > 1) t = 1;
        if (t < 0) t = 0;
        float ballAlpha = 0.2f + t * 2;
        if (ballAlpha > 1) ballAlpha = 1;
        float ballOffset = 60 - t * 60 * 2;
        if (ballOffset < 0) ballOffset = 0;
        float lightAlpha = t * 2;
        // Rises to 1 at t = 0.5 and drops straight to 0 past it.
        if (lightAlpha > 1) lightAlpha = 0;
        if (lightAlpha < 0) lightAlpha = 0;
        float lightOffset = 150 - t * 150 * 2;
        if (lightOffset < 0) lightOffset = 0;


        ballLayer.setAlpha(ballAlpha);
        ballLayer.setShift(0, ballOffset);

        lightLayer.setRegion(lightRegion);
        ringLayer.setRegion(lightRegion);
        lightLayer.setAlpha(lightAlpha);
        lightLayer.setShift(10, 50 + lightOffset);
        ringLayer.setAlpha(lightAlpha);
        ringLayer.setShift(-10, -20 + lightOffset);

        for (int i = 0; i < 10; ++i) {
            particles[i].animate(t);
        }

        shadowLayer.setRegion(bottomRegion);
        dirtLayer.setRegion(dirtRegion);

        // The shadow runs on t / 0.66, turning 100 degrees and shrinking by a third over that
        // span. Its alpha peaks at t = 0.33 and is 0 from t = 0.66 on; t = 0.33 gives rotation 50,
        // scale about 0.83, alpha 1.
        shadowLayer.setRotation(t / 0.66f * 100);
        float scale = 1 - (t / 0.66f) / 3;
        shadowLayer.setScale(scale, scale);
        float alpha = (t / 0.66f) * 2;
        if (alpha > 1) alpha = 2 - alpha;
        if (alpha < 0) alpha = 0;
        shadowLayer.setAlpha(alpha);

        // Dirt stays opaque until t = 0.6, then fades to half alpha by t = 1. It grows from scale
        // 0 to 2 across and 1.4 down.
        float n = (t - 0.6f) / 0.4f;
        if (n < 0) n = 0;
        dirtLayer.setAlpha(1 - (n > 1 ? 1 : n) / 2);
        dirtLayer.setScale((t * 2), 0.7f * (t * 2));

        // Shake falls from 2 toward 0 over the last 0.4 of progress; t = 0.8 gives radius 1.
        if (t > 0.6f && t < 1) {
            stage.getController().setShakeRadius((1 - t) / 0.4f * 2);
        }
    }


    /**
     * act never removes records, so once 1000 have passed the landing holds its t = 1 state until
     * this runs; negative ages are dropped too.
     */
    public static void removeExpired() {
        long now = GameSync.getSyncedTime();

        LongMap.Keys si = teleports.keys();
        while (si.hasNext) {
            long key = si.next();
            TeleportRecord tt = teleports.get(key);
            if (tt == null) continue;

            if (now - tt.startTime > 1000 || now - tt.startTime < 0) {
                si.remove();
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Nulling first leaves every layer blank whenever no record matches.
        ballLayer.setRegion(null);
        lightLayer.setRegion(null);
        ringLayer.setRegion(null);

        shadowLayer.setRegion(null);
        dirtLayer.setRegion(null);

        // 核对数据
        if (actor == null)
            return;
        MapTileActor na = actor.getContent();
        if (na == null)
            return;
        // Shown by default on every frame and hidden only when a record is found, so the content
        // reappears once its record is removed.
        na.setShown(true);

        // 进行显示
        WorldMap.MapTile wt = actor.getInfo();
        if (wt == null)
            return;
        long pos = MapCoords.packCell(wt.sector, wt.tileX, wt.tileY);
        // The group stays hidden unless its cell has a record.
        setShown(false);
        if (!teleports.containsKey(pos))
            return;
        setShown(true);

        TeleportRecord t = teleports.get(pos);
        if (t == null)
            return;
        setPosition(wt.getX(), wt.getY());
        // The tile's own content is hidden while ballLayer draws the building frame in its place.
        na.setShown(false);

        animateTeleport(na, t, GameSync.getSyncedTime());

    }


    public static void addTeleport(int sector, int tileX, int tileY, int index) {
        // Re-adding a cell restarts its effect from the current synced time.
        long pos = MapCoords.packCell(sector, tileX, tileY);
        teleports.put(pos, new TeleportRecord(GameSync.getSyncedTime(), index));
    }

}

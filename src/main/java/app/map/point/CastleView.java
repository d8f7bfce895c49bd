/*
 * Draws a castle tile on the map as a stack of child actors and restyles them from the tile's
 * CastleInfo. The constructor pulls regions from the earth atlas, builds the image, flame ring,
 * banner, level card, name and guild labels, boost icon and shell glow, and adds them in draw
 * order. bindTile then sets the castle image, flame level, level card, label texts and colors,
 * boost icon and recent-battle flag from the bound tile. The nested FlameRing and PulseGlow
 * animate from static clocks, so every instance shares one frame counter and one pulse phase,
 * advanced through their static methods.
 */
package app.map.point;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syvalia.protobuf.CastleInfo;
import com.syvalia.protobuf.TimedBoostInfo;
import com.syvalia.protobuf.TimedBoostType;

import app.castle.assets.CastleAssets;
import game.data.TimedBoostCache;
import app.army.ArmyHelper;
import app.map.view.TileMapLayer;
import app.ui.building.BuildingActor;
import app.city.GameSync;

public class CastleView extends MapTileActor {

    CastleAssets assets;

    /**
     * Five regions per castle style, indexed in bindTile by the value BuildingActor.levelIndexFor
     * returns.
     */
    TextureRegion[] zhuchengRegions = new TextureRegion[5];
    TextureRegion[] yemanRegions = new TextureRegion[5];
    TextureRegion[] castleFireRegions = new TextureRegion[12];

    RegionActor boostIcon;
    RegionActor castleImage;
    RegionActor guildBanner;
    RegionActor crestRing;
    PulseGlow shellGlow;
    FlameRing flameRing;
    LevelCard levelCard;
    LabelActor nameLabel;
    LabelActor guildLabel;

    public CastleView(TileMapLayer tileMapLayer) {
        super(tileMapLayer);
        TextureAtlas earthAtlas = tileMapLayer.getController().getGame().getAssets().getAssetManager().get("earth/earth.atlas");
        assets = tileMapLayer.getController().getGame().getAssets();
        for (int i = 0; i < 5; i++) {
            zhuchengRegions[i] = earthAtlas.findRegion("zhucheng" + (i + 1));
            yemanRegions[i] = earthAtlas.findRegion("yeman" + (i + 1));
        }
        for (int i = 0; i < 12; i++) {
            // Names are padded to two digits: i 0 gives castlefire/01, i 8 gives 09, and i 9 to 11
            // give 10 to 12.
            if (i < 9)
                castleFireRegions[i] = earthAtlas.findRegion("castlefire/0" + (i + 1));
            else
                castleFireRegions[i] = earthAtlas.findRegion("castlefire/" + (i + 1));
        }

        boostIcon = new CastleMarkerActor(this);
        boostIcon.refDepth = 2.0f;

        castleImage = new CastleFlagActor(this);
        // RegionActor divides the perspective scale by refDepth, so refDepth 1 here draws the
        // image twice as large as the default of 2 used by the boost icon.
        castleImage.refDepth = 1.0f;

        castleImage.addListener(new CastleClickListener(this));


        guildBanner = new CastleStatusActor(this);
        guildBanner.setRegion(earthAtlas.findRegion("ui_image_naming01"));

        crestRing = new CastleAnimationActor(this);
        crestRing.refDepth = 1.0f;
        crestRing.setOffset(0, 55);

        TextureAtlas.AtlasRegion shellRegion = earthAtlas.findRegion("shell");
        shellGlow = new PulseGlow(shellRegion);
        shellGlow.setOffset(0, 50);

        TextureAtlas.AtlasRegion flameTopRegion = earthAtlas.findRegion("ws_fx01");
        TextureAtlas.AtlasRegion flameRight = earthAtlas.findRegion("ws_fx02");
        flameRing = new FlameRing(flameTopRegion, flameRight);

        levelCard = new LevelCard(tileMapLayer.getController().getGame());

        nameLabel = new LabelActor();
        nameLabel.setText("");
        nameLabel.setStyle(new Label.LabelStyle(assets.labelFont, Color.WHITE));
        nameLabel.setOffset(-10, 120);


        guildLabel = new LabelActor();
        guildLabel.setText("");
        guildLabel.setStyle(new Label.LabelStyle(assets.labelFont, Color.WHITE));
        guildLabel.setOffset(-10, 145);

        // Insertion order is draw order: the castle image is drawn first, under everything else,
        // and the shell glow last; ActorGroup.hit checks them in reverse.
        addChild(castleImage);
        addChild(flameRing);
        addChild(guildBanner);
        addChild(levelCard);
        addChild(crestRing);
        addChild(nameLabel);
        addChild(guildLabel);
        addChild(boostIcon);
        addChild(shellGlow);

    }

    // Only the first attack-protection entry decides.
    private boolean isAttackProtected() {
        // Protection holds while beginTime plus totalTime is still ahead of the synced clock; for
        // example, begin 1000 and total 500 count as protected up to clock 1499 and not at 1500. A
        // castle with no such entry is not protected.
        for (TimedBoostInfo info : tileInfo.getTileData().castleInfo.boostInfos.timedBoostInfos) {
            if (info.type == TimedBoostType.tb_attack_protection)
                return info.beginTime + info.totalTime > GameSync.getSyncedTime();
        }
        return false;
    }

    @Override
    public void bindTile(TileMapLayer.MapTile tile) {
        // isAttackProtected further down reads the inherited tileInfo, not the tile argument, so
        // it sees whatever tileInfo holds after this call.
        super.bindTile(tile);

        CastleInfo castleInfo = tile.getTileData().castleInfo;

        // Avatar values of 100 and above switch to the yeman regions, hide the flame ring,
        // suppress the boost icon and turn the name red.
        boolean isNoobCastle = castleInfo.heroInfo.avatar >= 100;
        // Level comes from the first building entry, so buildingInfos must not be empty, and
        // regionIndex must be 0 to 4 to index the five-region arrays.
        int level = castleInfo.buildingInfos.get(0).level;
        int regionIndex = BuildingActor.levelIndexFor(level);

        if (isNoobCastle) {
            castleImage.setRegion(yemanRegions[regionIndex]);
        } else {
            castleImage.setRegion(zhuchengRegions[regionIndex]);
        }

        if (isNoobCastle) {
            flameRing.setShown(false);
        } else {
            // The ring is shown before setLevel so that setLevel's default case can still hide it
            // afterwards; a reused view is re-shown here on every bind.
            flameRing.setShown(true);
            flameRing.setLevel(regionIndex);
        }

        // The level card takes the raw 1-based level, not regionIndex.
        levelCard.setLevel(level);
        boolean isAttackProtected = isAttackProtected();
        // The shell glow draws only while the castle is attack protected.
        shellGlow.setPulsing(isAttackProtected);

        String castleName = castleInfo.name;
        // Only names longer than 14 characters are cut: a 15-character name becomes its first 12
        // characters plus three dots, while 13 or 14 characters stay whole.
        if (castleName.length() > 14) {
            castleName = castleName.substring(0, 12) + "...";
        }
        nameLabel.setText(castleName);

        String guildName = castleInfo.guildName;

        // Only null counts as no guild. The label is then cleared, and the banner is drawn at 1.5
        // by 1.7 and higher, at offset 128, instead of 1.8 by 2.4 at 101.
        if (guildName == null) {
            guildLabel.setText("");
            guildBanner.setScale(1.5f, 1.7f);
            guildBanner.setOffset(0, 128);
        } else {
            // A 10-character guild name keeps 8 characters plus three dots and is then wrapped in
            // square brackets.
            if (guildName.length() > 8) {
                guildName = guildName.substring(0, 8) + "...";
            }
            guildLabel.setText("[" + guildName + "]");
            guildBanner.setScale(1.8f, 2.4f);
            guildBanner.setOffset(0, 101);
        }

        // Hidden first so a rebound view drops any icon left from the previous castle. It returns
        // only for a castle below the avatar threshold that has an active boost.
        boostIcon.setShown(false);
        TimedBoostType activeBoost = TimedBoostCache.getActiveBoostFromCastle(castleInfo);

        if (!isNoobCastle && activeBoost != null) {
            boostIcon.setShown(true);
            boostIcon.setRegion(TimedBoostCache.getBoostIcon(TimedBoostCache.getBoostByType(activeBoost), assets));

            // The icon sits higher, at 320 instead of 270, when the guild line is present.
            if (castleInfo.guildName == null) {
                boostIcon.setOffset(0, 270);
            } else {
                boostIcon.setOffset(0, 320);
            }
        }

        // Only the player's own castle shows the guild banner. Allied labels get one fixed color
        // and enemy labels white.
        switch (ArmyHelper.sideOf(castleInfo)) {
            case me:
                nameLabel.setColor(Color.GREEN);
                guildLabel.setColor(Color.GREEN);
                guildBanner.setShown(true);
                break;

            case alliance:
                nameLabel.setColor(new Color(0.25882354f, 0.8862745f, 0.9843137f, 1));
                guildLabel.setColor(new Color(0.25882354f, 0.8862745f, 0.9843137f, 1));
                guildBanner.setShown(false);
                break;
            case enemy:
                nameLabel.setColor(Color.WHITE);
                guildLabel.setColor(Color.WHITE);
                guildBanner.setShown(false);
                break;
        }

        // Applied after the switch so it overrides the side color of the name, while the guild
        // label keeps its side color.
        if (isNoobCastle) {
            nameLabel.setColor(Color.RED);
        }

        // recentBattle becomes true only when the gap from lastBattleTime to the synced clock is
        // above 0 and below 300,000 in that clock's units. For example, clock 1,000,000 and last
        // battle 800,000 gives 200,000, which is true; a last battle ahead of the clock gives a
        // negative gap, which is false.
        recentBattle = false;
        if (castleInfo.lastBattleTime != null) {
            // lastBattleTime is written only when the field is present; a null keeps the value
            // from an earlier binding.
            lastBattleTime = castleInfo.lastBattleTime;
            if (GameSync.getSyncedTime() - castleInfo.lastBattleTime < 300 * 1000 && GameSync.getSyncedTime() - castleInfo.lastBattleTime > 0) {
                recentBattle = true;
            }
        }


    }

    /**
     * Both are written only in bindTile, and recentBattle is reset to false on every bind.
     */
    boolean recentBattle;
    long lastBattleTime;

    /**
     * Four tinted flame sprites around a castle that fade in and out in a fixed sequence driven by
     * the shared static frame counter. setLevel picks their tint and placement from a level index.
     */
    public static class FlameRing extends ActorGroup {

        private static final Color colorYellow = new Color(0.8901961f, 0.6627451f, 0.1764706f, 1);
        private static final Color colorOrange = new Color(0.79607844f, 0.43529412f, 0.007843138f, 1);
        private static final Color colorDeepOrange = new Color(0.79607844f, 0.3019608f, 0.007843138f, 1);
        private static final Color colorRed = new Color(0.81960785f, 0.13333334f, 0.0f, 1);
        private static final Color colorLightBlue = new Color(0.3254902f, 0.63529414f, 0.9843137f, 1);
        private static final Color colorBlue = new Color(0.16862746f, 0.4f, 0.9843137f, 1);

        RegionActor topFlame;
        RegionActor leftFlame;
        RegionActor rightFlame;
        RegionActor bottomFlame;

        /**
         * Static, so every FlameRing reads the same frameTime and frame and all rings flicker in
         * step. advanceFrame must run once per tick, not once per ring.
         */
        static float frameTime = 0;
        static int frame = 0;
        static final float frameInterval = 0.15f;

        public FlameRing(TextureRegion flameTopRegion, TextureRegion rightRegion) {
            // The colors and offsets set here are overwritten by setLevel for indexes 0 to 4. All
            // three lower flames use the second region.
            topFlame = new CastleWallActor(this);
            topFlame.setRegion(flameTopRegion);
            topFlame.setColor(Color.ORANGE);
            topFlame.setOffset(0, 100);
            topFlame.setScale(1.5f);
            addChild(topFlame);

            leftFlame = new CastleGateActor(this);
            leftFlame.setRegion(rightRegion);
            leftFlame.setColor(Color.BLUE);
            leftFlame.setOffset(-100, 0);
            leftFlame.setScale(0.8f);
            addChild(leftFlame);

            rightFlame = new CastleTowerActor(this);
            rightFlame.setRegion(rightRegion);
            rightFlame.setColor(Color.BLUE);
            rightFlame.setOffset(100, 0);
            rightFlame.setScale(0.8f);
            addChild(rightFlame);

            bottomFlame = new CastleMoatActor(this);
            bottomFlame.setRegion(rightRegion);
            bottomFlame.setColor(Color.BLUE);
            bottomFlame.setOffset(0, 0);
            bottomFlame.setScale(0.8f);
            addChild(bottomFlame);
        }

        public static void advanceFrame(float delta) {
            frameTime += delta;
            if (frameTime > frameInterval) {
                // Keeps only the remainder past whole intervals but steps the frame once, e.g.
                // 0.10 plus delta 0.40 gives 0.50, which leaves 0.05 and adds a single frame.
                frameTime = frameTime - (int) (frameTime / frameInterval) * frameInterval;
                frame++;
                // Frames run 0 to 8, nine steps, before wrapping.
                if (frame > 8) {
                    frame = 0;
                }
            }
        }

        public void setLevel(int level) {
            // Each case copies only RGB and keeps the flame's current alpha, which the fade
            // schedule in draw controls.
            switch (level) {
                case 0:
                    topFlame.setColor(colorYellow.r, colorYellow.g, colorYellow.b, topFlame.getColor().a);
                    leftFlame.setColor(colorLightBlue.r, colorLightBlue.g, colorLightBlue.b, leftFlame.getColor().a);
                    rightFlame.setColor(colorLightBlue.r, colorLightBlue.g, colorLightBlue.b, rightFlame.getColor().a);
                    bottomFlame.setColor(colorLightBlue.r, colorLightBlue.g, colorLightBlue.b, bottomFlame.getColor().a);
                    topFlame.setOffset(-15, 98);
                    leftFlame.setOffset(-70, 150);
                    rightFlame.setOffset(-3, 150);
                    bottomFlame.setOffset(-36, 175);
                    break;

                case 1:
                    topFlame.setColor(colorYellow.r, colorYellow.g, colorYellow.b, topFlame.getColor().a);
                    leftFlame.setColor(colorLightBlue.r, colorLightBlue.g, colorLightBlue.b, leftFlame.getColor().a);
                    rightFlame.setColor(colorLightBlue.r, colorLightBlue.g, colorLightBlue.b, rightFlame.getColor().a);
                    bottomFlame.setColor(colorLightBlue.r, colorLightBlue.g, colorLightBlue.b, bottomFlame.getColor().a);
                    topFlame.setOffset(-14, 101);
                    leftFlame.setOffset(-61, 164);
                    rightFlame.setOffset(-9, 164);
                    bottomFlame.setOffset(-35, 183);
                    break;
                // Levels 2 to 4 share placement and side colors and differ only in the top flame's
                // tint.
                case 2:
                    topFlame.setColor(colorOrange.r, colorOrange.g, colorOrange.b, topFlame.getColor().a);
                    leftFlame.setColor(colorBlue.r, colorBlue.g, colorBlue.b, leftFlame.getColor().a);
                    rightFlame.setColor(colorBlue.r, colorBlue.g, colorBlue.b, rightFlame.getColor().a);
                    bottomFlame.setColor(colorBlue.r, colorBlue.g, colorBlue.b, bottomFlame.getColor().a);
                    topFlame.setOffset(-9, 107);
                    leftFlame.setOffset(-45, 190);
                    rightFlame.setOffset(-2, 174);
                    bottomFlame.setOffset(-28, 190);
                    break;
                case 3:
                    topFlame.setColor(colorDeepOrange.r, colorDeepOrange.g, colorDeepOrange.b, topFlame.getColor().a);
                    leftFlame.setColor(colorBlue.r, colorBlue.g, colorBlue.b, leftFlame.getColor().a);
                    rightFlame.setColor(colorBlue.r, colorBlue.g, colorBlue.b, rightFlame.getColor().a);
                    bottomFlame.setColor(colorBlue.r, colorBlue.g, colorBlue.b, bottomFlame.getColor().a);
                    topFlame.setOffset(-9, 107);
                    leftFlame.setOffset(-45, 190);
                    rightFlame.setOffset(-2, 174);
                    bottomFlame.setOffset(-28, 190);
                    break;
                case 4:
                    topFlame.setColor(colorRed.r, colorRed.g, colorRed.b, topFlame.getColor().a);
                    leftFlame.setColor(colorBlue.r, colorBlue.g, colorBlue.b, leftFlame.getColor().a);
                    rightFlame.setColor(colorBlue.r, colorBlue.g, colorBlue.b, rightFlame.getColor().a);
                    bottomFlame.setColor(colorBlue.r, colorBlue.g, colorBlue.b, bottomFlame.getColor().a);
                    topFlame.setOffset(-9, 107);
                    leftFlame.setOffset(-45, 190);
                    rightFlame.setOffset(-2, 174);
                    bottomFlame.setOffset(-28, 190);
                    break;
                // Any other index hides the whole ring; bindTile shows it again before its next
                // setLevel call.
                default:
                    setShown(false);
                    break;
            }
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Alphas persist between draws, so each case sets only the flames that change. Top and
            // left fade in on frames 1 to 2 and out on 4 to 5; right fades in on 4 to 5 and out on
            // 6 to 7; bottom fades in on 6 to 7 and out on 8 and 0. Frame 3 has no case and keeps
            // frame 2's values.
            switch (frame) {
                case 0:
                    topFlame.setAlpha(0);
                    leftFlame.setAlpha(0);
                    rightFlame.setAlpha(0);
                    bottomFlame.setAlpha(0);
                    break;

                case 1:
                    topFlame.setAlpha(0.5f);
                    leftFlame.setAlpha(0.5f);
                    break;

                case 2:
                    topFlame.setAlpha(1.0f);
                    leftFlame.setAlpha(1.0f);
                    break;

                case 4:
                    topFlame.setAlpha(0.5f);
                    leftFlame.setAlpha(0.5f);
                    rightFlame.setAlpha(0.5f);
                    break;

                case 5:
                    topFlame.setAlpha(0);
                    leftFlame.setAlpha(0);
                    rightFlame.setAlpha(1.0f);
                    break;

                case 6:
                    rightFlame.setAlpha(0.5f);
                    bottomFlame.setAlpha(0.5f);
                    break;

                case 7:
                    rightFlame.setAlpha(0);
                    bottomFlame.setAlpha(1.0f);
                    break;

                case 8:
                    bottomFlame.setAlpha(0.5f);
                    break;
            }


            // Alphas are set before the children draw, so the current frame applies in this same
            // draw.
            super.draw(batch, parentAlpha);
        }
    }


    /**
     * Shell overlay that draws only while pulsing. Its alpha swings on a sine cycle of 6 time
     * units, shared by every instance through the static pulseTime, and it never takes touches.
     */
    public static class PulseGlow extends RegionActor {

        boolean pulsing;
        TextureRegion region2;
        static float pulseTime = 0;

        public PulseGlow(TextureRegion region) {
            refDepth = 1.0f;
            region2 = region;
        }

        public void setPulsing(boolean pulsing) {
            this.pulsing = pulsing;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            if (!pulsing) return;

            float cycleTime = 6.0f;
            // Alpha spans 0.4 to 1.0: pulseTime 1.5 gives sin 90 and alpha 1.0, and pulseTime 4.5
            // gives sin 270 and alpha 0.4.
            float alpha = 0.7f + 0.3f * MathUtils.sinDeg(pulseTime * 360 / cycleTime);
            // region is reset to region2 on every draw, so setRegion on this actor has no lasting
            // effect.
            region = region2;
            // The computed alpha is passed as parentAlpha, replacing the alpha handed down by the
            // group.
            super.draw(batch, alpha);
        }

        public static void advanceTime(float delta) {
            pulseTime += delta;
            float cycleTime = 6.0f;
            // Subtracting whole cycles keeps pulseTime within one cycle even after a long delta,
            // e.g. 13.5 becomes 1.5.
            while(pulseTime > cycleTime) {
                pulseTime -= cycleTime;
            }
        }

        @Override
        public Actor hit(float x, float y, boolean touchable) {
            // The glow is the last child and is checked first by ActorGroup.hit; returning null
            // lets touches reach the children under it.
            return null;
        }
    }



}

/*
 * Draws one terrain tile and can be rebound to any tile. The constructor loads region sets from
 * the earth atlas and adds three child actors, each with its own listener and refDepth. bindTile
 * asks TileRules for the terrain type, then picks one of three region variants from the
 * coordinates. It shows zombieActor only for type 0, shows the ripple for certain negative types
 * and stores a roll seeded by the coordinates. TileAnimator holds static frame counters shared by
 * every tile, and they move only when advance is called.
 */
package app.map.point;

import app.map.view.TileMapLayer;
import app.map.view.TileRules;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

//实意：地形瓦片 瓦片演员。
public class TerrainTileActor extends MapTileActor {
    // 实意：共享的动画帧计时器（狂暴、石狮、僵尸等）。
    public static class TileAnimator {

        /**
         * Slot lengths are 24, 19, 70 and 20 frames. The first three match the rows of
         * animationFrames.
         */
        public static int[] frameIndices = new int[4];
        public static float[] frameTimers = new float[4];

        /**
         * Adds delta to all four timers. A timer past its period loses one period and moves its
         * index one step, wrapping at the slot's frame count. For example, slot 0 at 0.15 plus 0.1
         * gives 0.25, which drops to 0.05, and the index moves by one. A call moves each index at
         * most one step, and the leftover time carries into later calls.
         */
        public static void advance(float delta) {
            for (int i = 0; i < 4; i++) {
                frameTimers[i] += delta;
            }
            if(frameTimers[0] > 0.2f){
                frameTimers[0] -= 0.2f;
                frameIndices[0] ++;
                if(frameIndices[0] >= 24) frameIndices[0] = 0;
            }
            if(frameTimers[1] > 0.14f){
                frameTimers[1] -= 0.14f;
                frameIndices[1] ++;
                if(frameIndices[1] >= 19) frameIndices[1] = 0;
            }
            if(frameTimers[2] > 0.3f){
                frameTimers[2] -= 0.3f;
                frameIndices[2] ++;
                if(frameIndices[2] >= 70) frameIndices[2] = 0;
            }
            if(frameTimers[3] > 0.3f){
                frameTimers[3] -= 0.3f;
                frameIndices[3] ++;
                if(frameIndices[3] >= 20) frameIndices[3] = 0;
            }
        }
    }

    int terrainType; //实意：地形类型
    int roll; //实意：由坐标决定的随机数（0-99）
    private TextureRegion[] forestRegions = new TextureRegion[3];
    private TextureRegion[] hillRegions = new TextureRegion[3];
    private TextureRegion[] mountainRegions = new TextureRegion[3];
    private TextureRegion[] plainRegions = new TextureRegion[3];
    private TextureRegion[] waterRegions = new TextureRegion[3];
    TextureRegion[][] animationFrames = new TextureRegion[3][];
    TextureRegion[] rippleRegions = new TextureRegion[2];
    private RegionActor terrainMarker;
    RegionActor rippleActor;
    private RegionActor zombieActor;//实意：僵尸演员

    public TerrainTileActor(TileMapLayer game) {
        super(game);
        TextureAtlas atlas = game.getController().getGame().getAssets().getAssetManager().get("earth/earth.atlas");
        // The chain first fills every slot with variant 1. The next two lines replace slots 1 and
        // 2, so index i holds variant i+1. The same pattern repeats for each terrain below.
        forestRegions[0] = forestRegions[1] = forestRegions[2] = atlas.findRegion("map_forest1");
        forestRegions[1] = atlas.findRegion("map_forest2");
        forestRegions[2] = atlas.findRegion("map_forest3");
        hillRegions[0] = hillRegions[1] = hillRegions[2] = atlas.findRegion("map_hill1");
        hillRegions[1] = atlas.findRegion("map_hill2");
        hillRegions[2] = atlas.findRegion("map_hill3");
        mountainRegions[0] = mountainRegions[1] = mountainRegions[2] = atlas.findRegion("map_mountain1");
        mountainRegions[1] = atlas.findRegion("map_mountain2");
        mountainRegions[2] = atlas.findRegion("map_mountain3");
        plainRegions[0] = plainRegions[1] = plainRegions[2] = atlas.findRegion("map_plain1");
        plainRegions[1] = atlas.findRegion("map_plain2");
        plainRegions[2] = atlas.findRegion("map_plain3");
        waterRegions[0] = waterRegions[1] = waterRegions[2] = atlas.findRegion("map_shuiwa1");
        waterRegions[1] = atlas.findRegion("map_shuiwa2");
        waterRegions[2] = atlas.findRegion("map_shuiwa3");
        terrainMarker = new TerritoryBackdrop(this);
        terrainMarker.refDepth = 1f;
        terrainMarker.addListener(new TerritoryMarchListener(this));
        addChild(terrainMarker);

        rippleRegions[0] = atlas.findRegion("WaterRipple_a");
        rippleRegions[1] = atlas.findRegion("WaterRipple_b");
        rippleActor = new TerritoryBounceActor(this);
        rippleActor.refDepth = 2f;
        rippleActor.addListener(new TerritoryDetailListener(this));
        addChild(rippleActor);

        animationFrames[0] = new TextureRegion[24];

        for (int i = 0; i < 24; i++) {
            // Zero-pads to two digits, so i=0 gives "kuangbao01" and i=9 gives "kuangbao10". The
            // zombie names below are not padded and run 1 to 70.
            String fs = (i+1 < 10) ? "0" + (i+1) : "" + (i+1) ;
            animationFrames[0][i] = atlas.findRegion("kuangbao" + fs);
        }

        animationFrames[1] = new TextureRegion[19];

        for (int i = 0; i < 19; i++) {
            String fs = (i+1 < 10) ? "0" + (i+1) : "" + (i+1) ;
            animationFrames[1][i] = atlas.findRegion("shishi" + fs);
        }

        animationFrames[2] = new TextureRegion[70];

        for (int i = 0; i < 70; i++) {
            animationFrames[2][i] = atlas.findRegion("Zombie_walk" + (i+1) );
        }
        // 实意：僵尸演员。
        zombieActor = new TerritoryIconActor(this);
        zombieActor.refDepth = 1.1f;
        zombieActor.addListener(new TerritoryInfoListener(this));
        addChild(zombieActor);
    }

    //实意：将图片 贴图 给 瓦片。
    @Override
    public void bindTile(TileMapLayer.MapTile tile) {
        super.bindTile(tile);
        // sector together with the tile coordinates decides the terrain type.
        int cx = tile.getInfo().sector;
        int x = tile.getInfo().tileX;
        int y = tile.getInfo().tileY;
        terrainType = TileRules.terrainTypeAt(cx, x, y);
        switch (terrainType) {
        case 2: // 森林
            // The variant index is (x*2+y)%3. For example, x=1 and y=2 give 4%3=1, which is the
            // second forest region.
            terrainMarker.region = forestRegions[(x*2 + y)%3];
            break;
        case 3: // 丘陵
            terrainMarker.region = hillRegions[(x*2 + y)%3];
            break;
        case 4: // 山地
            terrainMarker.region = mountainRegions[(x*2 + y)%3];
            break;
        case 1: // 平原
            terrainMarker.region = plainRegions[(x*2 + y)%3];
            break;
        case 5: // 水洼
            terrainMarker.region = waterRegions[(x*2 + y)%3];
            break;
        // Type 0, negative types and any other value clear the terrain region.
        default:
            terrainMarker.region = null;
            break;
        }

        zombieActor.setShown(terrainType == 0);
        // The seed is cx+x+x*y+y*y, so rebinding the same tile gives the same roll. For example,
        // cx=0, x=1 and y=2 give seed 7. The roll is always 0 to 99.
        Random random = new Random(cx + x + x*y + y*y);
        roll = random.nextInt(100);

        // Hidden first because actors are rebound to other tiles, so an earlier true must not
        // carry over.
        rippleActor.setShown(false);

        // The ripple shows only for types -5, -7, -10, -11, -13, -14 and -15.
        if(terrainType < 0) {
            switch (terrainType) {
                case -15:
                case -14:
                case -13:
                case -11:
                case -7:
                case -10:
                case -5:
                    rippleActor.setShown(true);

            }
        }
    }
}

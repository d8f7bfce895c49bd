/*
 * Animates a looping attack marker over one map tile: two sword sprites swing in turn while two
 * dirt puffs grow and fade half a cycle apart. The constructor builds the four children from the
 * shared atlas. act advances a one-second phase that drives every rotation, scale and alpha. draw
 * moves the group onto the tile. A static cell set, filled by addCell and emptied by clearCells,
 * is shared by all instances and decides which tiles are drawn at all.
 */
package app.stage.effect;

import app.map.point.ActorGroup;
import app.map.point.RegionActor;
import app.map.view.TileMapLayer;
import app.map.view.WorldMap;
import app.ui.worldmap.MapCoords;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntSet;

/**
 * 攻击特效
 *
 */
public class AttackEffect extends ActorGroup {

    /**
     * Starts at 0; act wraps it so it stays at most 1, one cycle per second of accumulated delta.
     */
    private float phase;

    // 剑片
    private RegionActor[] swordParts = new RegionActor[2];
    // 土
    private RegionActor[] dirtParts = new RegionActor[2];

    /**
     * 着力的信息
     */

    private TileMapLayer.MapTile target;

    /**
     * Shared by every AttackEffect. addCell and draw both pack with sector 0 and narrow to int the
     * same way, so their keys match.
     */
    private static IntSet cells = new IntSet();


    public AttackEffect(TileMapLayer stage, TileMapLayer.MapTile target) {
        this.target = target;
        TextureAtlas atlas = (TextureAtlas) stage.getController().getGame().getAssets().getAssetManager().get("earth/earth.atlas");

        TextureRegion tmp;

        tmp = atlas.findRegion("beingAttackSword");
        swordParts[0] = new SwordLeftActor(this);
        swordParts[1] = new SwordRightActor(this);
        swordParts[0].setRegion(tmp);
        swordParts[1].setRegion(tmp);
        swordParts[0].setOffset(-30, 20);
        swordParts[1].setOffset(30, 20);
        swordParts[0].setPivot(0, -40);
        swordParts[1].setPivot(0, -40);
        swordParts[0].setRotation(-45);
        swordParts[1].setRotation(45);


        tmp = atlas.findRegion("beingAttackDirt");
        dirtParts[0] = new DirtLeftActor(this);
        dirtParts[0].setRegion(tmp);
        dirtParts[1] = new DirtRightActor(this);
        dirtParts[1].setRegion(tmp);

        addChild(dirtParts[0]);
        addChild(dirtParts[1]);
        addChild(swordParts[0]);
        addChild(swordParts[1]);

    }


    /**
     * 添加显示的城市
     */
    public static void addCell(int sector, int tileX, int tileY) {
        long pos = MapCoords.packCell(0, tileX, tileY);
        cells.add((int) pos);
    }


    /**
     * 移除效果
     */
    public static void clearCells() {
        cells.clear();
    }


    @Override
    public void act(float delta) {
        super.act(delta);

        phase += delta;
        // Example: phase 0.9 plus delta 0.3 gives 1.2, which wraps to 0.2.
        while (phase > 1) {
            phase = phase - 1;
        }

        // 调整剑的方向
        if (phase < 0.25f) {
            // Each quarter-cycle moves one sword by 25 degrees. The left sword goes -45 to -20 and
            // back over the first half; the right goes 45 to 20 and back over the second.
            swordParts[0].setRotation(-45 + phase * 100);
        } else if (phase < 0.5f) {
            swordParts[0].setRotation(-20 - (phase - 0.25f) * 100);
        } else if (phase < 0.75f) {
            swordParts[1].setRotation(45 - (phase - 0.5f) * 100);
        } else {
            swordParts[1].setRotation(20 + (phase - 0.75f) * 100);
        }


        // Each puff grows from scale 1 to 3 while fading out, the second running half a cycle
        // behind; phase 0.7 gives scales 2.4 and 1.4, alphas 0.3 and 0.8.
        dirtParts[0].setScale(1 + phase * 2);
        dirtParts[0].setAlpha(1 - phase);
        float phase2 = phase + 0.5f;
        if (phase2 > 1) phase2 -= 1;
        dirtParts[1].setScale(1 + phase2 * 2);
        dirtParts[1].setAlpha(1 - phase2);


    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        WorldMap.MapTile wt = target.getInfo();
        long pos = MapCoords.packCell(0, wt.tileX, wt.tileY);
        if (!cells.contains((int) pos))
            return;


        // Read from the tile on each draw, so the effect follows it.
        setPosition(wt.getX(), wt.getY());

        super.draw(batch, parentAlpha);
    }
}

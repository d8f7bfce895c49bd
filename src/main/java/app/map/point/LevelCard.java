/*
 * Level badge drawn as a background image under a level-number image. Both come from the earth
 * atlas and are scaled by 1.6, and the badge never takes touches.
 */
package app.map.point;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import app.castle.assets.WorldScreen;

public class LevelCard extends ActorGroup {

    private TextureAtlas.AtlasRegion background;
    private Array<TextureAtlas.AtlasRegion> levelRegions;

    private RegionActor backgroundImage;
    private RegionActor levelImage;

    public LevelCard(WorldScreen game) {
        TextureAtlas atlas = game.getGame().getAssetManager().get("earth/earth.atlas");
        background = atlas.findRegion("levelcard_bg");
        // findRegions collects every indexed region with that name, in index order.
        levelRegions = atlas.findRegions("levelcard_level");

        backgroundImage = new LevelCardBackground(this);
        backgroundImage.setRegion(background);
        addChild(backgroundImage);

        levelImage = new LevelCardLevel(this);
        levelImage.setRegion(levelRegions.get(0));
        addChild(levelImage);

        backgroundImage.setScale(1.6f);
        levelImage.setScale(1.6f);

        // Called after addChild so that ActorGroup.setOffset hands (0, -50) to both children.
        setOffset(0, -50);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return null;
    }

    public void setLevel(int level) {
        // Levels are 1-based: level 1 picks region 0, so level must lie between 1 and the region
        // count.
        levelImage.setRegion(levelRegions.get(level - 1));
    }
}

/*
 * Stores Tech records by getLevel and offers 1-based atlas region and stage text lookups.
 * findLevelRegion and findStageRegion share one rule: class type 1 maps to index 0 of the given
 * array, and anything outside 1..size falls back to index 0.
 */
package game.data;

import app.config.table.Tech;
import app.i18n.Messages;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

public class ProgressRegistry {
    private static IntMap<Tech> progressById = new IntMap<Tech>(8);

    public static void clearProgress()
    {
        progressById.clear();
    }

    public static TextureAtlas.AtlasRegion findLevelRegion(int classType, Array <TextureAtlas.AtlasRegion> regions) {
        int atlasRegionID = classType - 1;
        if (atlasRegionID >= 0 && atlasRegionID < regions.size)
            return regions.get(atlasRegionID);
        else return regions.get(0);
    }

    public static void registerProgress(Tech progressData) {
        // A later record with the same level replaces the earlier one; getProgress returns null
        // for an unregistered level.
        progressById.put(progressData.getLevel(), progressData);
    }

    public static Tech getProgress(int progressLevel)
    {
        return progressById.get(progressLevel);
    }

    public static TextureAtlas.AtlasRegion findStageRegion(int classType, Array <TextureAtlas.AtlasRegion> regions) {
        int atlasRegionID = classType - 1;
        if (atlasRegionID >= 0 && atlasRegionID < regions.size)
            return regions.get(atlasRegionID);
        else return regions.get(0);
    }

    public static CharSequence getStageText(int stageLevel) {
        // Stage is 1-based: stage 1 reads message 2654.
        return Messages.getMessage(stageLevel + 2654 - 1);
    }
}

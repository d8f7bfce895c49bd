/*
 * Holds the player level table and the avatar-based lookups that go with it. registerLevel stores
 * each UpgradeRecord by its level number and tracks the highest number seen; getCurrentLevel and
 * getRemainingTime read the record for the hero's synced level. The region finders use a class
 * type directly as an index into one of the CastleAssets arrays, falling back to the first region
 * when out of range, and the synced avatar value also selects the headshot sound.
 */
package game.data;

import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.config.table.UpgradeRecord;
import app.i18n.Messages;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.HashMap;

public class PlayerLevelTable {
    private static int highestLevel = 0;
    /**
     * Public and mutable; registering a level number twice keeps the later record.
     */
    public static HashMap<Integer, UpgradeRecord> levelsByNumber = new HashMap<Integer, UpgradeRecord>();

    public static void registerLevel(UpgradeRecord profileLevelData) {
        int levelNumber = profileLevelData.getLevel();
        levelsByNumber.put(levelNumber, profileLevelData);

        // highestLevel only grows until resetLevels.
        if (highestLevel < levelNumber) {
            highestLevel = levelNumber;
        }
    }

    public static TextureAtlas.AtlasRegion findBadgeRegion(int classType, CastleAssets assets) {
        // Class type is a 0-based index here, unlike the 1-based equipment lookup: type 0 maps to
        // region 0.
        int atlasRegionID = classType;
        if (atlasRegionID >= 0 && atlasRegionID < assets.badgeRegions.size)
            return assets.badgeRegions.get(atlasRegionID);
        else return assets.badgeRegions.get(0);
    }

    public static TextureAtlas.AtlasRegion findBadgeBackgroundRegion(int classType, CastleAssets assets) {
        int atlasRegionID = classType;
        if (atlasRegionID >= 0 && atlasRegionID < assets.badgeBackgroundRegions.size)
            return assets.badgeBackgroundRegions.get(atlasRegionID);
        else return assets.badgeBackgroundRegions.get(0);
    }

    public static int getHighestLevel() {
        return highestLevel;
    }

    public static void resetLevels() {
        // After a reset the highest level is 1, not the initial 0, and since it only grows it
        // stays at least 1 afterwards.
        highestLevel = 1;
        levelsByNumber.clear();
    }

    public static boolean isAudioGenderSafe() {
        int classType = GameSync.heroState.getAvatar();
        // False only for avatars 4 and 6, the two that getHeadshotSoundPath gives female clips.
        return classType != 4 && classType != 6;
    }

    public static TextureAtlas.AtlasRegion findIconRegion(int classType, CastleAssets assets) {
        int atlasRegionID = classType;
        // Class type 100 is checked before the range test and returns the dedicated specialIcon
        // region.
        if (classType == 100) return assets.specialIcon;
        if (atlasRegionID >= 0 && atlasRegionID < assets.iconRegions.size)
            return assets.iconRegions.get(atlasRegionID);
        else return assets.iconRegions.get(0);
    }

    public static CharSequence getLevelText(int classType) {
        // No -1 in this offset: type 0 reads message 1619, type 1 reads 1620.
        return Messages.getMessage(classType + 1619);
    }

    public static UpgradeRecord getCurrentLevel() {
        // Null when the hero's synced level has no registered record.
        return levelsByNumber.get(GameSync.heroState.getLevel());
    }

    public static TextureAtlas.AtlasRegion findSmallIconRegion(int classType, CastleAssets assets) {
        int atlasRegionID = classType;
        if (atlasRegionID >= 0 && atlasRegionID < assets.smallIconRegions.size)
            return assets.smallIconRegions.get(atlasRegionID);
        else return assets.smallIconRegions.get(0);
    }

    public static String getHeadshotSoundPath()
    {
        int classType = GameSync.heroState.getAvatar();
        // Any avatar other than 4 or 6 gets the male clip.
        switch (classType) {
            default:
                return "audio/fps/male_headshot.ogg";
            case 4:
                return "audio/fps/female_headshot.ogg";
            case 6:
                return "audio/fps/female_headshot_2.ogg";
        }
    }

    public static UpgradeRecord getLevel(int levelId) {
        return levelsByNumber.get(levelId);
    }

    /**
     * The talent points left: the current level's points less the talents learned. Throws if the
     * current level has no registered record.
     */
    public static int getRemainingTime() {
        int playerLevel = GameSync.heroState.getLevel();
        return levelsByNumber.get(playerLevel).getRank() - GameSync.heroState.getTalentCount();
    }
}

/*
 * Maps a material's key, which starts at 1, to its icon and its message texts. The key minus one
 * is the index into the icon array, and a fixed offset into the message table selects the name
 * text and the hint text. getMaterialText formats the name together with the item's rarity.
 */
package game.data;

import app.config.table.GemInfo;
import app.castle.assets.CastleAssets;
import app.i18n.Messages;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class ItemTexts {

    // Falls back to the first icon when the index is out of range.
    public static TextureAtlas.AtlasRegion getIconByIndex(int id, CastleAssets castleAssets) {
        // Key 1 maps to index 0. A key of 0, a negative key or a key past the last icon also falls
        // back to index 0.
        int index = id - 1;
        if (index < 0 || index >= castleAssets.materialIcons.size) {
            index = 0;
        }

        TextureAtlas.AtlasRegion textureRegion = castleAssets.materialIcons.get(index);
        return textureRegion;
    }

    public static CharSequence getItemNameText(int id) {
        // Key 1 reads message 793 and key 2 reads message 794.
        CharSequence name = Messages.getMessage(id + 793 - 1);
        return name;
    }

    public static CharSequence getMaterialText(GemInfo item) {
        CharSequence name = Messages.formatMessage(
            2468,
            getItemNameText(item.getStackLimit()),
            Integer.valueOf(item.getRarity()));
        return name;
    }

    public static CharSequence getItemHintText(int id) {
        // Key 1 reads message 807 and key 2 reads message 808.
        CharSequence desc = Messages.getMessage(id + 807 - 1);
        return desc;
    }
}

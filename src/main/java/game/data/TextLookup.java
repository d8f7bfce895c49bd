/*
 * Holds a public int and a public id map of RewardData, and maps a 1-based text id to an Xm
 * message: id 1 reads message 104.
 */
package game.data;

import app.config.table.RewardData;
import app.i18n.Messages;

import com.badlogic.gdx.utils.IntMap;

public class TextLookup {
    public static int value;

    public static IntMap<RewardData> itemsById = new IntMap<RewardData>(64);

    public static CharSequence getText(int textId) {
        return Messages.getXmMessage(textId + 104 - 1);
    }
}

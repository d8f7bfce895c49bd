/*
 * Holds GroupConfig entries in a static IntMap keyed by getCount. A record with a count already
 * present replaces the earlier one.
 */
package game.data;

import app.config.table.GroupConfig;

import com.badlogic.gdx.utils.IntMap;

public class IntKeyedCache
{
    private static IntMap<GroupConfig> itemsById = new IntMap<GroupConfig>(256);

    public static void clearAll() {
        itemsById.clear();
    }

    public static void register(GroupConfig data) {
        itemsById.put(data.getCount(), data);
    }
}

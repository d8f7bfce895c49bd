/*
 * Indexes registered UnitInfo records two ways: by getLevel in an id map, where a later record
 * with the same level replaces the earlier one, and by getName in lists that keep every record in
 * registration order. clearAll empties both.
 */
package game.data;

import app.config.table.UnitInfo;

import com.badlogic.gdx.utils.IntMap;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupedRegistry {
    private static IntMap<UnitInfo> entriesById = new IntMap<UnitInfo>(32);
    private static HashMap<String, ArrayList<UnitInfo>> entriesByKey = new HashMap<String, ArrayList<UnitInfo>>();


    public static void clearAll()
    {
        entriesById.clear();
        entriesByKey.clear();
    }

    public static void registerEntry(UnitInfo itemData) {
        entriesById.put(itemData.getLevel(), itemData);

        if (!entriesByKey.containsKey(itemData.getName()))
            entriesByKey.put(itemData.getName(), new ArrayList<UnitInfo>());
        entriesByKey.get(itemData.getName()).add(itemData);
    }
}

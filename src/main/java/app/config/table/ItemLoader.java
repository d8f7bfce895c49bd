/*
 * Builds a TaskData from a row of ten columns. As a side effect it records each row's nonzero code
 * in the static UpgradeCache.upgradesById map, so parsing a table changes shared state outside the
 * returned object. The code must be set before the map check reads it back through getCode.
 */
package app.config.table;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.syvalia.protobuf.ItemInfo;
import game.data.UpgradeCache;
import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;

public class ItemLoader implements RowParser<TaskData> {
    JsonReader reader = new JsonReader();

    @Override
    public TaskData parse(String... arr) {
        TaskData s = new TaskData();
        s.setCode(Integer.parseInt(arr[0]));
        s.setItemType(ItemInfo.ItemType.valueOf(arr[1]));
        s.setRewardCount(Integer.parseInt(arr[2]));
        s.setQuality(Integer.parseInt(arr[3]));
        s.setTitle(arr[4]);
        s.setConditions(parsePairList(arr[5]));
        s.setProgress(Integer.parseInt(arr[6]));
        s.setSortOrder(Integer.parseInt(arr[7]));
        s.setStackLimit(Integer.parseInt(arr[8]));
        // Only a cell that parses to exactly 1 marks the item tradable; 0, 2 or any other number
        // gives false.
        s.setTradable(Integer.parseInt(arr[9]) == 1);
        // Rows whose id is 0 are left out of UpgradeCache.upgradesById. A gem dug up comes back as
        // itself (ItemApi.digUp), not as its value.
        if(s.getCode() != 0){
            UpgradeCache.upgradesById.put(s.getCode(),s.getCode());
        }
        return s;
    }

    /**
     * Reads a JSON object whose keys are decimal integer strings, so {"12":4} gives the pair (12,
     * 4); a non-numeric key makes Integer.valueOf throw NumberFormatException.
     */
    private ArrayList<SimpleEntry<Integer, Integer>> parsePairList(String string) {
        ArrayList<SimpleEntry<Integer, Integer>> res = new ArrayList<SimpleEntry<Integer, Integer>>();
        JsonValue v = reader.parse(string);
        for (JsonValue it = v.child(); it != null; it = it.next()) {
            res.add(new SimpleEntry<Integer, Integer>(Integer.valueOf(it.name), it.asInt()));
        }
        return res;
    }
}

/*
 * Turns a ten-column row into a Quest. Plain ints are read with Integer.parseInt, the type with
 * BuildingCategory2.valueOf, the rewards as a JSON object of integer keys and int values, and the
 * targets as a bracketed comma list. Any malformed cell throws, and the row yields no Quest.
 */
package app.config.table;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import game.data.BuildingCategory2;
import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;

public class QuestLoader implements RowParser<Quest> {

    JsonReader reader = new JsonReader();

    @Override
    public Quest parse(String... arr) {
        Quest q = new Quest();
        q.setId(Integer.parseInt(arr[0]));
        q.setName(arr[1]);
        q.setRewards(parsePairList(arr[2]));
        q.setTime(Integer.parseInt(arr[3]));
        q.setCount(Integer.parseInt(arr[4]));
        q.setType(BuildingCategory2.valueOf(arr[5]));
        q.setTargets(parseIntList(arr[6]));
        q.setGoal(Integer.parseInt(arr[7]));
        q.setTargetsValue(Integer.parseInt(arr[8]));
        q.setGroup(Integer.parseInt(arr[9]));
        return q;
    }

    /**
     * "[4,9]" gives 4 and 9, and "[]" gives an empty list; the outer characters are removed
     * without checking that they are brackets.
     */
    private ArrayList<Integer> parseIntList(String s) {
        ArrayList<Integer> units = new ArrayList<Integer>(4);
        s = s.substring(1, s.length() - 1);
        if (s.length() == 0)
            return units;
        String[] entries = s.split(",");
        for (int i = 0; i < entries.length; i++) {
            units.add(Integer.valueOf(entries[i]));
        }
        return units;
    }

    /**
     * Each JSON key is parsed as an Integer, so {"101":3,"102":1} gives (101, 3) and then (102,
     * 1), in the order they are listed.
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

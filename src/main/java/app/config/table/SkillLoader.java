/*
 * Turns one config row into an ActivityData. Most columns are plain ints, mixed with a JSON pair
 * column, an enum column, a bracketed id list and one duration string. The two private parsers
 * read the same list formats as those in QuestLoader.
 */
package app.config.table;

import app.util.math.MathUtils2;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import game.data.BuildingCategory;
import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;

/**
 * Builds one ActivityData from a row of at least 17 columns. Each column is read by the fixed index in
 * its setter call, so inserting a column shifts every later one.
 */
public class SkillLoader implements RowParser<ActivityData> {
    JsonReader reader = new JsonReader();

    @Override
    public ActivityData parse(String... arr) {
        ActivityData s = new ActivityData();
        s.setId(Integer.parseInt(arr[0]));
        s.setName(arr[1]);
        s.setPairs(parsePairList(arr[2]));
        s.setRank(Integer.parseInt(arr[3]));
        s.setStartTime(Integer.parseInt(arr[4]));
        // Column 5 must be the exact name of a BuildingCategory constant, or valueOf throws
        // IllegalArgumentException.
        s.setCategory(BuildingCategory.valueOf(arr[5]));
        s.setIds(parseIntList(arr[6]));
        s.setCode(Integer.parseInt(arr[7]));
        // Unlike columns 4, 9 and 10, which are read as plain ints, column 8 is a duration string
        // converted by MathUtils2.parseDuration.
        s.setDuration(MathUtils2.parseDuration(arr[8]));
        s.setEndTime(Integer.parseInt(arr[9]));
        s.setExpireTime(Integer.parseInt(arr[10]));
        s.setDelay(Integer.parseInt(arr[11]));
        s.setInterval(Integer.parseInt(arr[12]));
        s.setElapsed(Integer.parseInt(arr[13]));
        s.setStage(Integer.parseInt(arr[14]));
        s.setLastTime(Integer.parseInt(arr[15]));
        s.setPriority(Integer.parseInt(arr[16]));
        return s;
    }

    /**
     * "[5,6]" gives 5 and 6; "[]" leaves nothing once the outer characters are cut, so the empty
     * list is returned before split runs.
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
     * JSON keys become Integer ids and values become ints; for example {"7":2} gives (7, 2).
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

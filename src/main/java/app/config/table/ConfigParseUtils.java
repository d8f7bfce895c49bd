/*
 * Turns bracketed number lists and small JSON objects from table cells into libGDX IntArray values
 * and integer pairs for the row parsers in this package.
 */
package app.config.table;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;

public class ConfigParseUtils
{
    /**
     * The field is static, so one reader serves every parsePairList call.
     */
    private static JsonReader reader = new JsonReader();

    public static IntArray parseIntArray(String str)
    {
        IntArray ret = new IntArray(4);
        final int length = str.length() - 1;
        // A two-character cell such as "[]" yields an empty array.
        if (length == 1) return ret;
        // "[3,5]" loses its brackets and splits into 3 and 5; Integer.parseInt does not trim, so
        // "[3, 5]" throws NumberFormatException.
        final String[] parts = str.substring(1, str.length() - 1).split(",");

        for (int i = 0; i < parts.length; ++i)
        {
            ret.add(Integer.parseInt(parts[i]));
        }

        return ret;
    }

    public static ArrayList<SimpleEntry<Integer, Integer>> parsePairList(String str)
    {
        JsonValue value = reader.parse(str);

        ArrayList<SimpleEntry<Integer, Integer>> ret = new ArrayList<>();
        // Each member of the object becomes one pair, in input order: {"3":10,"7":2} gives (3,10)
        // and then (7,2). A key that is not an integer throws.
        JsonValue head = value.child();

        while (head != null)
        {
            ret.add(new SimpleEntry<Integer, Integer>(Integer.valueOf(head.name), head.asInt()));
            head = head.next();
        }


        return ret;
    }
}

/*
 * Parses one stage row into a StageInfo. A nested list of grid rows and a flat list of tile
 * numbers are read by hand-written character scanners; the other cells go through Integer.parseInt
 * and MathUtils2.parseDuration. Both scanners accept only unsigned decimal digits, commas and
 * square brackets, with no spaces. On anything else they throw a GdxRuntimeException that carries
 * the whole input.
 */
package app.config.table;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.JsonReader;

import app.util.math.MathUtils2;

import java.util.ArrayList;

public class LayoutParser implements RowParser<StageInfo>
{
    JsonReader json = new JsonReader();

    /**
     * Starts at index 1 and stops before the last character, which skips the outer brackets;
     * "[[1,2],[3]]" gives the rows [1,2] and [3].
     */
    private ArrayList<IntArray> parseGridRows(String input) {
        ArrayList<IntArray> result = new ArrayList<>(4);
        int length = input.length() - 1;

        for(int i = 1; i < length; ++i) {
            char ch = input.charAt(i);

            if (ch == '[') {
                IntArray row = new IntArray(4);
                ++i;
                char current = input.charAt(i);
                int number;

                while (true) {
                    number = 0;
                    // The codes 48 to 57 are the characters '0' to '9', so "12" builds 1 and then
                    // 1*10+2 = 12.
                    while (current >= 48 && current <= 57) {
                        current -= 48;
                        number = number * 10 + current;
                        ++i;
                        current = input.charAt(i);
                    }

                    // 44 is ',' and 93 is ']'. On ']' the last number closes the row, and i is
                    // left on ']' so that the outer loop's ++i steps past it.
                    if (current != 44) {
                        if (current != 93) {
                            throw new GdxRuntimeException("str == " + input);
                        }

                        row.add(number);
                        result.add(row);
                        break;
                    }

                    row.add(number);
                    ++i;
                    current = input.charAt(i);
                }
            }
            else if (ch != ',') {
                throw new GdxRuntimeException("str == " + input);
            }
        }

        return result;
    }
    @Override
    public StageInfo parse(String... parts)
    {
        StageInfo ret = new StageInfo();
        ret.setWidth(Integer.parseInt(parts[0]));
        ret.setRows(parseGridRows(parts[1]));
        ret.setHeight(Integer.parseInt(parts[2]));
        ret.setLevel(Integer.parseInt(parts[3]));
        ret.setTimeLimit((long) MathUtils2.parseDuration(parts[4]));
        ret.setTiles(parseIntArray(parts[5]));
        ret.setUnlocked(Integer.parseInt(parts[6]));
        return ret;
    }

    private IntArray parseIntArray(String arr) {
        IntArray out = new IntArray(4);
        int index = 1;

        char ch = arr.charAt(index);
        int n;

        while (true) {
            n = 0;
            // Uses the same digit scan as above: "[4,15]" adds 4 at the comma, and adds 15 after
            // the loop once ']' is reached.
            while (ch >= 48 && ch <= 57) {
                ch -= 48;
                n = 10 * n +ch;
                ++index;
                ch = arr.charAt(index);
            }

            if(ch != ','){
                break;
            }

            out.add(n);
            ++index;
            ch = arr.charAt(index);
        }

        if(ch != ']'){
            throw new GdxRuntimeException("str == " + arr);
        }
        // an empty "[]" adds nothing
        if(index != 1){
            out.add(n);
        }
        return out;
    }
}

/*
 * Builds a WaveData from four columns: an int id, a name, a float interval, and text made of brace
 * groups that is turned into WaveEntry items.
 */
package app.config.table;

import com.badlogic.gdx.utils.Array;


public class WaveDataParser implements RowParser<WaveData>{


    @Override
    public WaveData parse(String... strings) {
        WaveData wd = new WaveData();
        wd.setId(Integer.parseInt(strings[0]));
        wd.setName(strings[1]);
        wd.setInterval(Float.parseFloat(strings[2]));
        wd.setWaves(parseWaves(strings[3]));

        return wd;
    }

    private static Array<WaveData.WaveEntry> parseWaves(String waves) {
        Array<WaveData.WaveEntry> outcome = new Array<>();
        int len = waves.length();
        int begin = -1;
        for (int i = 0; i < len; i++) {
            // Each '{' moves the start, so in "{1,{2,3,0.5}" only the inner group counts; a '}'
            // with no open brace before it is skipped.
            if (waves.charAt(i) == '{') begin = i;
            if ((begin != -1) && (waves.charAt(i) == '}')) {
                WaveData.WaveEntry we = new WaveData.WaveEntry();
                String wrap = waves.substring(begin + 1, i);
                // Each group needs three comma-separated values: "{101,5,1.5}{102,3,0}" gives
                // (101,5,1.5) and (102,3,0), while fewer values throw
                // ArrayIndexOutOfBoundsException.
                String[] data = wrap.split(",");
                we.setUnitId(Integer.parseInt(data[0]));
                we.setCount(Integer.parseInt(data[1]));
                we.setDelay(Float.parseFloat(data[2]));
                outcome.add(we);
                // Resetting begin stops a second '}' from reusing the same group.
                begin = -1;
            }

        }
        return outcome;
    }

}

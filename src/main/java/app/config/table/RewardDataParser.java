/*
 * Builds a RewardData from an eleven-column row, parsing ints, one long, and two bracketed integer
 * lists for costs and rewards.
 */
package app.config.table;

import java.util.ArrayList;


public class RewardDataParser implements RowParser<RewardData>{
    @Override
    public RewardData parse(String... strings) {
        RewardData rd = new RewardData();
        rd.setId(Integer.parseInt(strings[0]));
        rd.setName(strings[1]);
        rd.setLevel(Integer.parseInt(strings[2]));
        rd.setQuality(Integer.parseInt(strings[3]));
        rd.setCosts(parseIntList(strings[4]));
        rd.setPower(Integer.parseInt(strings[5]));
        rd.setRewards(parseIntList(strings[6]));
        rd.setSpeed(Integer.parseInt(strings[7]));
        rd.setTag(strings[8]);
        // Parsed with Long.parseLong, so this column may go beyond the int range.
        rd.setTime(Long.parseLong(strings[9]));
        rd.setTexture(strings[10]);
        return rd;
    }

    /**
     * Strips the first and last characters and splits on commas, so "[10,20]" becomes [10, 20];
     * exactly two characters, such as "[]", give an empty list.
     */
    private ArrayList<Integer> parseIntList(String in) {
        ArrayList<Integer> out = new ArrayList(4);
        if (in.length() - 1 == 1) {
            return out;
        }
        String[] strings = in.substring(1, in.length() - 1).split(",");
        for (int i = 0; i < strings.length; i++) {
            out.add(Integer.valueOf(strings[i]));
        }
        return out;
    }
}

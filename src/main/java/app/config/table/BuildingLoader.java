/*
 * Turns one row of string columns into a Building, reading each column at a fixed index from 0 to
 * 28, so a row needs at least 29 entries or an ArrayIndexOutOfBoundsException is thrown. Integer
 * cells go through Integer.parseInt, unit categories through UnitCategory.valueOf, bracketed lists
 * through the private list parsers and column 24 through the JSON reader. Any malformed cell
 * throws, and no Building is returned for that row.
 */
package app.config.table;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.syvalia.protobuf.BuildingType;
import game.army.units.UnitCategory;
import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;

public class BuildingLoader implements RowParser<Building> {
    JsonReader reader = new JsonReader();

    @Override
    public Building parse(String... arr) {
        Building s = new Building();
        s.setId(Integer.parseInt(arr[0]));
        // column 1 is not read
        s.setBuildTime(Integer.parseInt(arr[2]));
        s.setCostType(UnitCategory.valueOf(arr[3]));
        s.setDowngradeTargets(parseTypeList(arr[4]));
        s.setUpgradeTargets(parseTypeList(arr[5]));
        s.setUnlockTargets(parseTypeList(arr[6]));
        s.setSize(Integer.parseInt(arr[7]));
        s.setCategory(Integer.parseInt(arr[8]));
        s.setRate(Integer.parseInt(arr[9]));
        s.setCapacity(Integer.parseInt(arr[10]));
        s.setCapacityValue(Integer.parseInt(arr[11]));
        s.setCost(Integer.parseInt(arr[12]));
        s.setGain(Integer.parseInt(arr[13]));
        s.setMaxLevel(Integer.parseInt(arr[14]));
        s.setCooldown2(Integer.parseInt(arr[15]));
        s.setWeight(Integer.parseInt(arr[16]));
        s.setRange(Integer.parseInt(arr[17]));
        s.setPower(Integer.parseInt(arr[18]));
        s.setSize2(Integer.parseInt(arr[19]));
        s.setStorage(Integer.parseInt(arr[20]));
        s.setOutput(Integer.parseInt(arr[21]));
        s.setHp(Integer.parseInt(arr[22]));
        s.setAttackPercent(Integer.parseInt(arr[23]));
        s.setCosts(parsePairList(arr[24]));
        s.setSpeedPercent(arr[25]);
        s.setCooldown(Integer.parseInt(arr[26]));
        s.setUnlockIds(parseIntList(arr[27]));
        s.setLevel(Integer.parseInt(arr[28]));
        return s;
    }

    /**
     * Expects a bracketed, comma-separated list: "[3,7]" gives 3 and 7. The first and last
     * characters are dropped without being checked, so "[]" gives an empty list. Entries are not
     * trimmed, so "[3, 7]" fails on " 7".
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
     * Same bracket format as parseIntList, but each entry must be the exact name of a UnitCategory
     * constant or valueOf throws IllegalArgumentException; entries keep the order they are written
     * in.
     */
    private ArrayList<UnitCategory> parseTypeList(String s) {
        ArrayList<UnitCategory> units = new ArrayList<UnitCategory>(4);
        s = s.substring(1, s.length() - 1);
        if (s.length() == 0)
            return units;
        String[] entries = s.split(",");
        for (int i = 0; i < entries.length; i++) {
            units.add(UnitCategory.valueOf(entries[i]));
        }
        return units;
    }

    /**
     * Reads a JSON object whose keys are BuildingType constant names and whose values are ints,
     * giving one pair per key in the order the children are listed; an empty object gives an empty
     * list.
     */
    private ArrayList<SimpleEntry<BuildingType, Integer>> parsePairList(String string) {
        ArrayList<SimpleEntry<BuildingType, Integer>> res = new ArrayList<SimpleEntry<BuildingType, Integer>>();
        JsonValue v = reader.parse(string);
        for (JsonValue it = v.child(); it != null; it = it.next()) {
            res.add(new SimpleEntry<BuildingType, Integer>(BuildingType.valueOf(it.name()), it.asInt()));
        }
        return res;
    }
}

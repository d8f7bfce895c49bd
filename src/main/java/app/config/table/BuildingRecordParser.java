/*
 * Converts one row of string cells into a BuildingRecord by fixed column position, with helpers
 * for the cells that hold lists or a JSON object. Plain numbers go through Integer.parseInt and
 * names through the valueOf of their type. Bracketed lists go through the two list helpers, and
 * column 25 goes through the shared JsonReader. Any malformed cell throws from its conversion, and
 * then no record is returned.
 */
package app.config.table;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.syvalia.protobuf.BuildingType;
import game.army.units.UnitCategory;
import game.army.units.UnitTier;
import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;

public class BuildingRecordParser implements RowParser<BuildingRecord> {

    JsonReader jsonReader = new JsonReader();

    /**
     * Expects a bracketed, comma-separated list with no spaces. For example, "[3,7]" loses its
     * brackets to become "3,7", splits into "3" and "7", and yields [3, 7]. A space next to a
     * comma makes Integer.valueOf throw.
     */
    private ArrayList<Integer> parseIntegerList(String str) {
        ArrayList<Integer> list = new ArrayList<>(4);
        int lastIndex = str.length() - 1;
        // "[]" stands for an empty list
        if (lastIndex == 1) {
            return list;
        }
        str = str.substring(1, str.length() - 1);
        String[] tokens = str.split(",");
        for (int i = 0; i < tokens.length; i++) {
            list.add(Integer.valueOf(tokens[i]));
        }
        return list;
    }

    /**
     * Uses the same bracket-and-comma format as parseIntegerList, but each token must be a name
     * that UnitCategory.valueOf accepts, with no surrounding spaces.
     */
    private ArrayList<UnitCategory> parseCategories(String str) {
        ArrayList<UnitCategory> list = new ArrayList<>(4);
        int lastIndex = str.length() - 1;
        // "[]" stands for an empty list
        if (lastIndex == 1) {
            return list;
        }
        str = str.substring(1, str.length() - 1);
        String[] tokens = str.split(",");
        for (int i = 0; i < tokens.length; i++) {
            list.add(UnitCategory.valueOf(tokens[i]));
        }
        return list;
    }

    @Override
    public BuildingRecord parse(String... row) {
        BuildingRecord record = new BuildingRecord();
        record.setId(Integer.parseInt(row[0]));

        record.setBaseCost(Integer.parseInt(row[2]));
        record.setCategory(UnitCategory.valueOf(row[3]));
        record.setTier(UnitTier.valueOf(row[4]));

        record.setFirstCategories(parseCategories(row[5]));
        record.setSecondCategories(parseCategories(row[6]));
        record.setThirdCategories(parseCategories(row[7]));

        record.setHp(Integer.parseInt(row[8]));
        record.setBuildTime(Integer.parseInt(row[9]));

        record.setMaxCount(Integer.parseInt(row[10]));

        record.setDefense(Integer.parseInt(row[11]));

        record.setLevel(Integer.parseInt(row[12]));

        record.setPopulation(Integer.parseInt(row[13]));

        record.setFood(Integer.parseInt(row[14]));

        record.setEfficiency(Integer.parseInt(row[15]));
        record.setGold(Integer.parseInt(row[16]));
        record.setUpkeep(Integer.parseInt(row[17]));

        record.setSpeed(Integer.parseInt(row[18]));
        record.setPercent(Integer.parseInt(row[19]));
        record.setAttack(Integer.parseInt(row[20]));
        record.setCapacity(Integer.parseInt(row[21]));
        record.setRange(Integer.parseInt(row[22]));
        record.setRank(Integer.parseInt(row[23]));

        record.setCost(Integer.parseInt(row[24]));
        record.setCosts(parseBuildingCounts(row[25]));

        // Passed as text, because BuildingRecord.setDuration converts it itself.
        record.setDuration(row[26]);
        record.setExtra(Integer.parseInt(row[27]));

        record.setExtraIds(parseIntegerList(row[28]));

        record.setTag(Integer.parseInt(row[29]));

        return record;
    }

    /**
     * Parses the cell as JSON and walks its top-level children in order, turning each key into a
     * BuildingType and its value into an int, so an object with two keys gives a two-entry list in
     * key order.
     */
    private ArrayList<SimpleEntry<BuildingType, Integer>> parseBuildingCounts(String text) {

        JsonValue json = jsonReader.parse(text);

        ArrayList<SimpleEntry<BuildingType, Integer>> result = new ArrayList<>();
        for (JsonValue value = json.child(); value != null; value = value.next()) {
            result.add(new SimpleEntry(BuildingType.valueOf(value.name()), value.asInt()));
        }

        return result;
    }
}

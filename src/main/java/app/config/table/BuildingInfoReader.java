/*
 * Fills a BuildingInfo2 or subclass from columns 0 to 14 of a row, decoding columns 11 and 14 from
 * JSON objects into pair lists. Column order is fixed by the i++ sequence in populate, and
 * subclass parsers continue at index 15. One JsonReader per instance serves both pair helpers.
 */
package app.config.table;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.syvalia.protobuf.BuildingType;

import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;

public class BuildingInfoReader {
    JsonReader jsonReader;

    public BuildingInfoReader() { jsonReader = new JsonReader(); }

    /**
     * Each key must be a BuildingType constant name and each value an integer; an empty object {}
     * gives an empty list.
     */
    private ArrayList<SimpleEntry<BuildingType,Integer>> parseBuildingPairs(String s) {
        JsonValue val = jsonReader.parse(s);
        ArrayList<SimpleEntry<BuildingType,Integer>> list = new ArrayList<SimpleEntry<BuildingType,Integer>>();
        JsonValue child = val.child();
        for ( ; child != null; child = child.next()) {
            list.add(new SimpleEntry<BuildingType,Integer>(BuildingType.valueOf(child.name()),child.asInt()));
        }
        return list;
    }

    public void populate(BuildingInfo2 item, String... args) {
        // Moving any read below shifts every later column and the subclass indices that start at
        // 15.
        int i = 0;
        item.setType(BuildingType.valueOf(args[i++]));
        item.setBaseCost(Integer.parseInt(args[i++]));
        item.setBuildTime(args[i++]);
        item.setHp(Integer.parseInt(args[i++]));
        item.setPercent(Integer.parseInt(args[i++]));
        item.setPopulation(Integer.parseInt(args[i++]));
        item.setFood(Integer.parseInt(args[i++]));
        item.setDefense(Integer.parseInt(args[i++]));
        item.setSoldiers(Integer.parseInt(args[i++]));
        item.setGold(Integer.parseInt(args[i++]));
        item.setMaxCount(Integer.parseInt(args[i++]));
        item.setRequiredBuildings(parseBuildingPairs(args[i++]));
        item.setEfficiency(Integer.parseInt(args[i++]));
        item.setSpeed(Integer.parseInt(args[i++]));
        item.setUpkeep(parseIntPairs(args[i++]));
    }

    private ArrayList<SimpleEntry<Integer,Integer>> parseIntPairs(String s) {
        JsonValue val = jsonReader.parse(s);
        ArrayList<SimpleEntry<Integer,Integer>> list = new ArrayList<SimpleEntry<Integer,Integer>>();
        JsonValue child = val.child();
        for ( ; child != null; child = child.next()) {
            // Keys must be integer text: {"3":10,"7":5} gives (3,10) then (7,5); a non-numeric key
            // throws NumberFormatException.
            list.add(new SimpleEntry<Integer,Integer>(Integer.valueOf(child.name),child.asInt()));
        }
        return list;

    }
}

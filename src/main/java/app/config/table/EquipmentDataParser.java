/*
 * Builds an EquipmentData from an eleven-column row of integers, protobuf enum names, a JSON
 * object of effects and a bracketed slot list. Inherited ItemInfoBase fields such as code, item
 * type, quality, stack limit and tradable are set on the same object. One JsonReader is kept per
 * parser and reused for every row.
 */
package app.config.table;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.syvalia.protobuf.HeroInfo;
import com.syvalia.protobuf.ItemInfo;

import java.util.ArrayList;

import game.ui.statemachine.SimpleEntry;

public class EquipmentDataParser implements RowParser<EquipmentData>{
    JsonReader jsonReader = new JsonReader();
    /**
     * Drops the first and last characters and splits the rest on commas, so "[2,5]" gives [2, 5];
     * a two-character input such as "[]" returns an empty list.
     */
    private ArrayList<Integer> parseIntList(String in) {
        ArrayList<Integer> out = new ArrayList<Integer>(4);
        if (in.length() - 1 == 1) {
            return out;
        }
        String[] strings = in.substring(1, in.length() - 1).split(",");
        for (int i = 0; i < strings.length; i++) {
            out.add(Integer.valueOf(strings[i]));
        }
        return out;
    }
    @Override
    public EquipmentData parse(String... strings) {
        EquipmentData rd = new EquipmentData();
        rd.setCode(Integer.parseInt(strings[0]));
        rd.setItemType(ItemInfo.ItemType.valueOf(strings[1]));
        rd.setDurability(Integer.parseInt(strings[2]));
        rd.setQuality(Integer.parseInt(strings[3]));
        rd.setItemName(strings[4]);
        rd.setEquipmentType(HeroInfo.EquipmentType.valueOf(strings[5]));
        rd.setEffects(parseEffects(strings[6]));

        rd.setSlots(parseIntList(strings[7]));
        rd.setSellPrice(Integer.parseInt(strings[8]));
        rd.setStackLimit(Integer.parseInt(strings[9]));
        // Only the value 1 marks the item tradable; 0 or any other integer gives false.
        rd.setTradable(Integer.parseInt(strings[10]) == 1);
        return rd;
    }

    private ArrayList<SimpleEntry<Integer,Integer>> parseEffects(String data){

        ArrayList<SimpleEntry<Integer,Integer>> out = new ArrayList();
        JsonValue row = jsonReader.parse(data);

        // Each child name must be an integer string, so {"4":12,"9":3} yields (4,12) then (9,3),
        // and an empty object yields an empty list.
        for (JsonValue entry = row.child; entry != null; entry = entry.next) {
            out.add(new SimpleEntry(Integer.valueOf(entry.name), entry.asInt()));
        }
        return out;
    }
}

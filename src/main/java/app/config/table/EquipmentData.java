/*
 * Adds equipment values to the fields inherited from ItemInfoBase: an equipment type from the
 * HeroInfo protobuf enum, a list of integer key/value effects, a list of slot numbers, durability,
 * sell price and an item name. Both lists are stored as passed, without copying, so the caller and
 * this object share them.
 */
package app.config.table;

import com.syvalia.protobuf.HeroInfo;

import java.util.ArrayList;

import game.ui.statemachine.SimpleEntry;

public class EquipmentData extends ItemInfoBase {

    private HeroInfo.EquipmentType equipmentType;
    /**
     * Integer key/value pairs built from the names and values of the effects JSON object, in the
     * order EquipmentDataParser read them.
     */
    private ArrayList<SimpleEntry<Integer, Integer>> effects;
    private ArrayList<Integer> slots;
    private int durability;
    private int sellPrice;
    private String itemName;


    public void setItemName(String itemName){
        this.itemName = itemName;
    }

    // 设置器與取得方法
    public void setSlots(ArrayList<Integer> ns) {
        slots = ns;
    }

    public void setSellPrice(int sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setDurability(int durability) {
        this.durability = durability;
    }

    public ArrayList<SimpleEntry<Integer, Integer>> getEffects() {
        return effects;
    }

    public ArrayList<Integer> getSlots() {
        return slots;
    }

    public int getSellPrice() {
        return sellPrice;
    }

    public int getDurability() {
        return durability;
    }

    public HeroInfo.EquipmentType getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(HeroInfo.EquipmentType type) {
        equipmentType = type;
    }

    public void setEffects(ArrayList<SimpleEntry<Integer, Integer>> ne) {
        effects = ne;
    }
}

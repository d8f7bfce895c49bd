/*
 * Holds forge recipes in a list and in an id map, holds slot records keyed by a packed code, and
 * maps each recipe's tile items to that recipe's getLevel value. clearAll resets the recipes and
 * the item map but leaves the slots, which clearSlots empties separately. Craft times are scaled
 * by the player's forge_craft_speed total boost from GameSync.
 */
package game.data;

import app.city.GameSync;
import app.config.table.StageInfo;
import app.config.table.UnitStats;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntIntMap;
import com.syvalia.protobuf.BoostType;

import java.util.ArrayList;
import java.util.HashMap;

public class ForgeRecipes {

    private static ArrayList<StageInfo> recipes = new ArrayList<StageInfo>(64);     // 锻造表
    private static HashMap<Integer, StageInfo> recipesById = new HashMap<Integer, StageInfo>(64);

    // key = base-5 code of the four slot parts
    public static HashMap<Integer, UnitStats> slotsByCode = new HashMap<Integer, UnitStats>(128);

    // key = itemIndex, value = Slot
    private static IntIntMap ownerByItem = new IntIntMap(64);

    /**
     * Packs the four parts as base-5 digits, so hp 1, attack 2, defense 0 and speed 3 give 1 + 10
     * + 0 + 375 = 386. Codes stay unique only while each part is in 0..4.
     */
    public static void registerSlot(UnitStats data) {

        int code = data.getHp()
                + data.getAttack() * 5
                + data.getDefense() * 25
                + data.getSpeed() * 125;

        slotsByCode.put(code, data);
    }

    public static void clearAll() {

        recipes.clear();
        recipesById.clear();
        ownerByItem.clear();
    }

    public static void registerRecipe(StageInfo forge) {

        // 记录
        recipes.add(forge);
        // recipesById is keyed by getWidth. A duplicate width replaces the map entry, while the
        // list keeps both recipes.
        recipesById.put(forge.getWidth(), forge);


        // 锻造道具与其卡槽的映射
        IntArray items = forge.getTiles();
        int size = items.size;
        for (int i = 0; i < size; i++) {
            ownerByItem.put(items.get(i), forge.getLevel());
        }
    }

    public static UnitStats getSlot(int code) {
        return slotsByCode.get(code);
    }

    public static long getCraftTimeSeconds(StageInfo recipe) {
        return getCraftTimeMillis(recipe) / 1000L;
    }

    /**
     * Divides by 100 plus the boost percent: timeLimit 60 with a boost of 20 gives 60 * 100000 /
     * 120 = 50000 ms, which is 50 seconds.
     */
    public static long getCraftTimeMillis(StageInfo recipe) {
        return recipe.getTimeLimit() * 1000L * 100L
                / (GameSync.boostState.getTotalBoost(BoostType.forge_craft_speed) + 100L);
    }

    public static void clearSlots() {
        slotsByCode.clear();
    }

    /**
     * Items that no registered recipe lists fall back to 1.
     */
    public static int getOwner(int item) {
        return ownerByItem.get(item, 1);
    }

    public static StageInfo getRecipe(int id) {
        return recipesById.get(id);
    }

    /**
     * Returns the live list, so any change a caller makes alters the cache itself.
     */
    public static ArrayList<StageInfo> getAllRecipes() {
        return recipes;
    }
}

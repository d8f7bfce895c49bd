/*
 * Caches timed boost records by type, by slot and in load order. It decides whether a boost is
 * running by comparing GameSync.boostState, or a castle's boost list, against the synced clock.
 * Text and icon lookups derive their indexes from each record's getDuration value. buildEffectText
 * resolves requirement pairs through BoostRegistry, so BoostRegistry must be loaded first.
 * activeBoostTypes fixes the priority in which fortress boosts and penalties are reported.
 */
package game.data;

import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.config.table.BoostInfo2;
import app.config.table.TimedBoostRecord;
import app.i18n.Messages;
import game.ui.statemachine.SimpleEntry;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;
import com.syvalia.protobuf.CastleInfo;
import com.syvalia.protobuf.TimedBoostInfo;
import com.syvalia.protobuf.TimedBoostType;

import java.util.ArrayList;
import java.util.HashMap;

public class TimedBoostCache {

    public static Array<TimedBoostRecord> allBoosts = new Array<TimedBoostRecord>(16);

    /**
     * key   = boost type
     * value = TimedBoostRecord
     */
    public static HashMap<TimedBoostType, TimedBoostRecord> boostsByType = new HashMap<>(16);

    /**
     * key   = slot
     * value = TimedBoostRecord
     */
    public static HashMap<Integer, TimedBoostRecord> boostsById = new HashMap<>(16);

    public static TimedBoostType[] generalBoostTypes = new TimedBoostType[]{
            TimedBoostType.tb_attack_protection,
            TimedBoostType.tb_army_damage_up_per,
            TimedBoostType.tb_enemy_damage_down_per,
            TimedBoostType.tb_army_protection_up_per,
            TimedBoostType.tb_enemy_protection_down_per,
            TimedBoostType.tb_scout_protection,
            TimedBoostType.tb_hero_exp_per,
            TimedBoostType.tb_scout_double_fake,
            TimedBoostType.tb_gathering_speed_up,
            TimedBoostType.tb_march_speed_up,
            TimedBoostType.tb_food_production,
            TimedBoostType.tb_wood_production,
            TimedBoostType.tb_stone_production,
            TimedBoostType.tb_iron_production,
            TimedBoostType.tb_gold_production,
            TimedBoostType.tb_all_production,
            TimedBoostType.tb_food_save,
    };

    public static TimedBoostType[] fortressBoostTypes = new TimedBoostType[]{
            TimedBoostType.tb_fortress_quartermaster,
            TimedBoostType.tb_fortress_scientist,
            TimedBoostType.tb_fortress_pioneer,
            TimedBoostType.tb_fortress_constructer,
            TimedBoostType.tb_fortress_instructor,
            TimedBoostType.tb_fortress_treaurer,
            TimedBoostType.tb_fortress_sheriff,
            TimedBoostType.tb_fortress_guardian,
    };

    public static TimedBoostType[] fortressPenaltyTypes = {
            TimedBoostType.tb_fortress_bungler,
            TimedBoostType.tb_fortress_maid,
            TimedBoostType.tb_fortress_coward,
            TimedBoostType.tb_fortress_clown,
            TimedBoostType.tb_fortress_lazybones,
            TimedBoostType.tb_fortress_criminal,
            TimedBoostType.tb_fortress_thief,
            TimedBoostType.tb_fortress_begger,
    };

    /**
     * The static block fills this with the commander, then the eight fortress boosts, then the
     * eight penalties. getActiveBoost and getActiveBoostFromCastle return the first running type
     * in this order.
     */
    public static Array<TimedBoostType> activeBoostTypes = new Array<>();

    static {
        activeBoostTypes.add(TimedBoostType.tb_fortress_commander);
        activeBoostTypes.addAll(fortressBoostTypes);
        activeBoostTypes.addAll(fortressPenaltyTypes);
    }

    /**
     * Every buildEffectText call reuses this builder, so a returned builder is overwritten by the
     * next call.
     */
    static StringBuilder sharedBuilder = new StringBuilder();

    public static TimedBoostRecord getBoostById(int id) {
        return boostsById.get(id);
    }

    public static void clearAll() {

        boostsByType.clear();
        allBoosts.clear();
        boostsById.clear();
    }

    /**
     * Message ids start at 1726 for duration 1. getBoostDescription and getBoostSummary use bases
     * 1652 and 1689 in the same way.
     */
    public static CharSequence getBoostTitle(TimedBoostRecord boost) {
        return Messages.getMessage(1726 + boost.getDuration() - 1);
    }

    public static CharSequence getBoostDescription(TimedBoostRecord boost) {
        return Messages.getMessage(1652 + boost.getDuration() - 1);
    }

    /**
     * A boost begun at 1000 with totalTime 500 counts as active while the synced time is below
     * 1500. A missing boost info counts as inactive.
     */
    public static boolean isBoostActive(TimedBoostRecord boost) {

        TimedBoostInfo boostInfo = GameSync.boostState.getTimedBoost(boost.getBoostType());

        return boostInfo != null && boostInfo.beginTime + boostInfo.totalTime > GameSync.getSyncedTime();
    }

    /**
     * A record with an existing type or slot replaces that map entry, but allBoosts keeps every
     * registered record.
     */
    public static void register(TimedBoostRecord timedBoost) {

        boostsByType.put(timedBoost.getBoostType(), timedBoost);
        allBoosts.add(timedBoost);
        boostsById.put(timedBoost.getSlot(), timedBoost);
    }

    public static TimedBoostRecord getBoostByType(TimedBoostType type) {
        return boostsByType.get(type);
    }

    /**
     * Out-of-range indexes, including duration 0, fall back to the first icon.
     */
    public static TextureAtlas.AtlasRegion getBoostIcon(TimedBoostRecord time, CastleAssets castleAssets) {
        int idx = time.getDuration() - 1;
        if (idx < 0 || idx >= castleAssets.timeBoostIcons.size) {
            return castleAssets.timeBoostIcons.get(0);
        } else {
            return castleAssets.timeBoostIcons.get(idx);
        }
    }

    public static CharSequence getBoostSummary(TimedBoostRecord time) {
        return Messages.getMessage(1689 + time.getDuration() - 1);
    }

    /**
     * Penalty types are not in the checked set, so they return false.
     */
    public static boolean isFortressType(TimedBoostType type) {

        if (type == TimedBoostType.tb_fortress_commander) {
            return true;
        }

        for (int i = 0; i < fortressBoostTypes.length; i++) {
            if (fortressBoostTypes[i] == type) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each requirement pair holds a BoostRegistry id and an amount. Every id must be registered,
     * because its record is used without a null check. Entries are joined by commas with none
     * after the last, so two pairs give label1value1,label2value2.
     */
    public static StringBuilder buildEffectText(TimedBoostRecord boost) {

        sharedBuilder.setLength(0);

        ArrayList<SimpleEntry<Integer, Integer>> pairs = boost.getRequirements();
        int size = pairs.size();
        for (int i = 0; i < size; i++) {
            SimpleEntry<Integer, Integer> pair = pairs.get(i);
            BoostInfo2 boostInfo = BoostRegistry.getBoostById(pair.getKey().intValue());

            sharedBuilder.append(BoostRegistry.getBoostLabel(boostInfo.getDuration()));
            sharedBuilder.append(BoostRegistry.formatValue(boostInfo.getRange(), pair.getValue().intValue()));
            if (i != size - 1) {
                sharedBuilder.append(',');
            }
        }

        return sharedBuilder;
    }

    /**
     * Returns null when no type in activeBoostTypes is running at the current synced time.
     */
    public static TimedBoostType getActiveBoost() {

        long now = GameSync.getSyncedTime();

        for (int i = 0; i < activeBoostTypes.size; i++) {

            TimedBoostType out = activeBoostTypes.get(i);

            TimedBoostInfo boostInfo = GameSync.boostState.getTimedBoost(out);
            if (boostInfo != null && boostInfo.beginTime + boostInfo.totalTime > now) {
                return out;
            }
        }

        return null;
    }

    /**
     * Checks the types in priority order and, for each type, scans the castle's timed boost infos.
     * The synced time is read again for each comparison. Returns null when nothing is running.
     */
    public static TimedBoostType getActiveBoostFromCastle(CastleInfo castleInfo) {
        for (int i = 0; i < activeBoostTypes.size; i++) {
            TimedBoostType out = activeBoostTypes.get(i);
            for (TimedBoostInfo boostInfo : castleInfo.boostInfos.timedBoostInfos) {
                if (boostInfo.type == out && boostInfo.beginTime + boostInfo.totalTime > GameSync.getSyncedTime()) {
                    return out;
                }
            }
        }
        return null;
    }
}

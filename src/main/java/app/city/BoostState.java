/*
 * Caches boost amounts from a server BoostInfos message, one map per source, and sums them on
 * request. load clears and rebuilds every map, so a type missing from the latest message reads as
 * zero. Each timed boost is kept whole by type and also folded into enemyDebuffs. getCombinedBoost
 * adds that map to the research, building and VIP amounts. getTotalBoost then adds hero talent and
 * equipment amounts on top. Getters return 0 for absent types; getTimedBoost returns null.
 */
package app.city;

import game.data.BoostRegistry;
import game.data.ItemRegistry;
import game.data.TimedBoostCache;
import game.ui.statemachine.SimpleEntry;
import app.config.table.RelicInfo;
import app.config.table.TimedBoostRecord;

import com.syvalia.protobuf.BoostInfo;
import com.syvalia.protobuf.BoostInfos;
import com.syvalia.protobuf.BoostType;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.TimedBoostInfo;
import com.syvalia.protobuf.TimedBoostType;

import java.util.HashMap;

public class BoostState {

    // From research
    private HashMap<BoostType, Long> researchBoosts = new HashMap<BoostType, Long>();
    // From buildings
    private HashMap<BoostType, Long> buildingBoosts = new HashMap<BoostType, Long>();
    // From hero talents
    private HashMap<BoostType, Long> heroTalentBoosts = new HashMap<BoostType, Long>();
    // From hero equipment
    private HashMap<BoostType, Long> heroEquipmentBoosts = new HashMap<BoostType, Long>();
    // From timed boosts
    private HashMap<BoostType, Long> enemyDebuffs = new HashMap<BoostType, Long>();
    // From vip
    private HashMap<BoostType, Long> vipBoosts = new HashMap<BoostType, Long>();
    // Timed boosts by type
    private HashMap<TimedBoostType, TimedBoostInfo> timedBoosts = new HashMap<TimedBoostType, TimedBoostInfo>();

    public void load(BoostInfos boostInfos){
        researchBoosts.clear();
        // A type listed twice in one source keeps only its last amount; entries are overwritten,
        // not added.
        for(BoostInfo boostInfo : boostInfos.researchBoost){
            researchBoosts.put(boostInfo.type, boostInfo.amount);
        }

        buildingBoosts.clear();
        for(BoostInfo boostInfo : boostInfos.buildingBoost){
            buildingBoosts.put(boostInfo.type, boostInfo.amount);
        }

        heroTalentBoosts.clear();
        for(BoostInfo boostInfo : boostInfos.heroTalentBoost){
            heroTalentBoosts.put(boostInfo.type, boostInfo.amount);
        }

        heroEquipmentBoosts.clear();
        for(BoostInfo boostInfo : boostInfos.heroEquipmentBoost){
            heroEquipmentBoosts.put(boostInfo.type, boostInfo.amount);
        }

        timedBoosts.clear();
        enemyDebuffs.clear();
        for(TimedBoostInfo timedBoostInfo : boostInfos.timedBoostInfos){
            // A later timed boost of the same type replaces the earlier one here, though both
            // still add to enemyDebuffs below.
            timedBoosts.put(timedBoostInfo.type, timedBoostInfo);

            final TimedBoostRecord timedBoost = TimedBoostCache.getBoostByType(timedBoostInfo.type);
            // The config record decides the path. If it lists requirements, each one is a (boost
            // id, amount) pair resolved through BoostRegistry. Otherwise the amount comes from the
            // relic item.
            if(timedBoost.getRequirements().size() != 0){
                for(int i = 0; i < timedBoost.getRequirements().size(); i++){
                    // Unchecked cast: requirements must hold SimpleEntry<Integer, Integer> pairs,
                    // or this throws ClassCastException.
                    SimpleEntry<Integer, Integer> req = (SimpleEntry<Integer, Integer>) timedBoost.getRequirements().get(i);
                    // Adds to any amount already stored, so two timed boosts naming the same boost
                    // id sum up.
                    addEnemyDebuff(BoostRegistry.getBoostById(req.getKey()).getType(), req.getValue());
                }

            }else{
                // The item must be a RelicInfo, or the cast throws. Its getDuration value is used
                // as the boost amount.
                final long amount = ((RelicInfo) ItemRegistry.getItem(timedBoostInfo.itemId)).getDuration();
                switch(timedBoostInfo.type){
                    // The two enemy-down types use put and replace any earlier value. The cases
                    // below accumulate through addEnemyDebuff.
                    case tb_enemy_damage_down_per:
                        enemyDebuffs.put(BoostType.enemy_damage_down_per, amount);
                        break;
                    case tb_enemy_protection_down_per:
                        enemyDebuffs.put(BoostType.enemy_protection_down_per, amount);
                        break;
                    case tb_army_damage_up_per:
                        addEnemyDebuff(BoostType.army_damage_up_per, amount);
                        break;
                    case tb_army_protection_up_per:
                        addEnemyDebuff(BoostType.army_protection_up_per, amount);
                        break;
                    case tb_march_speed_up:
                        addEnemyDebuff(BoostType.march_speed_per, amount);
                        break;
                    case tb_gathering_speed_up:
                        addEnemyDebuff(BoostType.gathering_all, amount);
                        break;
                    case tb_hero_exp_per:
                        addEnemyDebuff(BoostType.hero_xp_per, amount);
                        break;
                    case tb_food_save:
                        addEnemyDebuff(BoostType.food_save, amount);
                        break;
                    case tb_build_speed:
                        addEnemyDebuff(BoostType.build_speed, amount);
                        break;
                    case tb_research_speed:
                        addEnemyDebuff(BoostType.research_speed, amount);
                        break;
                    // Adds the same amount to each of the five resource production types. Timed
                    // boost types not listed here add nothing.
                    case tb_all_production:
                        addEnemyDebuff(BoostType.food_production, amount);
                        addEnemyDebuff(BoostType.wood_production, amount);
                        addEnemyDebuff(BoostType.stone_production, amount);
                        addEnemyDebuff(BoostType.gold_production, amount);
                        addEnemyDebuff(BoostType.iron_production, amount);
                        break;
                    case tb_food_production:
                        addEnemyDebuff(BoostType.food_production, amount);
                        break;
                    case tb_wood_production:
                        addEnemyDebuff(BoostType.wood_production, amount);
                        break;
                    case tb_stone_production:
                        addEnemyDebuff(BoostType.stone_production, amount);
                        break;
                    case tb_gold_production:
                        addEnemyDebuff(BoostType.gold_production, amount);
                        break;
                    case tb_iron_production:
                        addEnemyDebuff(BoostType.iron_production, amount);
                        break;
                }
            }


        }

        vipBoosts.clear();
        for(BoostInfo boostInfo : boostInfos.vipBoost){
            vipBoosts.put(boostInfo.type, boostInfo.amount);
        }
    }

    public long getHeroEquipmentBoost(BoostType boostType){
        return heroEquipmentBoosts.containsKey(boostType) ? heroEquipmentBoosts.get(boostType) : 0;
    }

    public long getHeroTalentBoost(BoostType boostType){
        return heroTalentBoosts.containsKey(boostType) ? heroTalentBoosts.get(boostType) : 0;
    }

    public long getResearchBoost(BoostType boostType){
        return researchBoosts.containsKey(boostType) ? researchBoosts.get(boostType) : 0;
    }

    public long getEnemyDebuff(BoostType boostType){
        return enemyDebuffs.containsKey(boostType) ? enemyDebuffs.get(boostType) : 0;
    }

    public long getTotalBoost(BoostType boostType){
        // Example: research 10, building 5, VIP 0, enemyDebuffs 3 gives combined 18; with talent 2
        // and equipment 0 the total is 20.
        return getCombinedBoost(boostType) + getHeroTalentBoost(boostType) + getHeroEquipmentBoost(boostType);

    }

    public long getCombinedBoost(BoostType boostType){
        return getResearchBoost(boostType) + getBuildingBoost(boostType) + getVipBoost(boostType) + getEnemyDebuff(boostType);
    }

    public long getVipBoost(BoostType boostType){
        return vipBoosts.containsKey(boostType) ? vipBoosts.get(boostType) : 0;
    }

    /**
     * Returns null for resource types other than the five listed. The getters accept null and
     * return 0, since HashMap allows a null key.
     */
    public static BoostType getProductionBoost(ResourceInfo.ResourceType type){
        switch(type){
            case Food:
                return BoostType.food_production;
            case Wood:
                return BoostType.wood_production;
            case Iron:
                return BoostType.iron_production;
            case Stone:
                return BoostType.stone_production;
            case Gold:
                return BoostType.gold_production;
            default:
                return null;
        }
    }

    private void addEnemyDebuff(final BoostType boostType, final long amount) {
        // Accumulates: an existing 5 plus an amount of 3 stores 8.
        enemyDebuffs.put(boostType, amount + (enemyDebuffs.containsKey(boostType) ? enemyDebuffs.get(boostType) : 0));
    }

    public long getBuildingBoost(final BoostType boostType){
        return buildingBoosts.containsKey(boostType) ? buildingBoosts.get(boostType) : 0;
    }

    public TimedBoostInfo getTimedBoost(final TimedBoostType type){
        return timedBoosts.containsKey(type) ? timedBoosts.get(type) : null;
    }

    public int getActiveTimedBoostCount() {
        int count = 0;

        for(final TimedBoostInfo b : timedBoosts.values()){
            // A boost counts while beginTime + totalTime is later than the synced server time. One
            // ending exactly now counts as expired. Both values are compared in the same units as
            // getSyncedTime.
            if(b.beginTime + b.totalTime > GameSync.getSyncedTime()){
                count += 1;
            }
        }

        return count;
    }

    /**
     * Same resource mapping as getProductionBoost, but to the production-down types; null for any
     * other type.
     */
    public static BoostType getProductionDownBoost(final ResourceInfo.ResourceType type) {
        switch(type){
            case Food:
                return BoostType.food_production_down;
            case Wood:
                return BoostType.wood_production_down;
            case Iron:
                return BoostType.iron_production_down;
            case Stone:
                return BoostType.stone_production_down;
            case Gold:
                return BoostType.gold_production_down;
            default:
                return null;
        }
    }
}

/*
 * Building rules for one type, read from the CSV tables through CsvLoader by this type and a
 * level, and combined with live city data from GameSync. The table getters check the level with
 * isInvalidLevel. When it is out of range they return 1, except getWorkers, which returns 0, and
 * the list getters, which return null. The boosted and discounted variants wrap those getters with
 * the summed boosts from GameSync.boostState. Subclasses add type-specific table columns and
 * city-wide totals in the same style.
 */
package app.building;

import app.city.GameSync;
import app.config.table.CsvLoader;
import game.ui.statemachine.SimpleEntry;
import app.support.GameLog;

import com.syvalia.protobuf.BoostType;
import com.syvalia.protobuf.BuildingEventType;
import com.syvalia.protobuf.BuildingInfo;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class BuildingStats {
   /**
    * Key for the table lookups and also the filter over GameSync's building list.
    */
   protected BuildingType type;

   public BuildingStats(BuildingType type) {
      this.type = type;
   }

   public int countBuilt() {
      // Counts this type's buildings in GameSync, leaving out any still under construction. A
      // building that is being upgraded still counts.
      ArrayList<BuildingInfo> buildings = GameSync.buildingState.getBuildings();
      int count = buildings.size();
      int built = 0;
      for(int index = 0; index < count; ++index) {
         BuildingInfo info = buildings.get(index);
         if(info.type == this.type && info.event.type != BuildingEventType.constructing) {
            ++built;
         }
      }
      return built;
   }

   public int getMaxLevel() {
      // The row count of this type's table serves as the max level. Every range check calls it
      // again.
      return CsvLoader.getBuildingInfos(this.type).size();
   }

   public long getBuildTime(int level) {
      // Divides the raw table time by 1000 with integer division, so 2500 becomes 2. An invalid
      // level gives 1, not 0.
      return this.isInvalidLevel(level)?1L:CsvLoader.getBuildingInfo(this.type, level).getBuildTime() / 1000L;
   }

   public long getUpgradeTime(int level) {
      // Same scaling as getBuildTime, but read from the scaled build time column.
      return this.isInvalidLevel(level)?1L:CsvLoader.getBuildingInfo(this.type, level).getScaledBuildTime() / 1000L;
   }

   public long getFoodCost(int level) {
      return this.isInvalidLevel(level)?1L:CsvLoader.getBuildingInfo(this.type, level).getFood();
   }

   public long getIronCost(int level) {
      return this.isInvalidLevel(level)?1L:CsvLoader.getBuildingInfo(this.type, level).getGold();
   }

   public long getStoneCost(int level) {
      return this.isInvalidLevel(level)?1L:CsvLoader.getBuildingInfo(this.type, level).getSoldiers();
   }

   public long getWoodCost(int level) {
      return this.isInvalidLevel(level)?1L:CsvLoader.getBuildingInfo(this.type, level).getDefense();
   }

   public ArrayList<SimpleEntry<Integer, Integer>> getRequiredResources(int level) {
      // Returns null on an invalid level, so callers must check for null before iterating.
      return this.isInvalidLevel(level)?null:CsvLoader.getBuildingInfo(this.type, level).getUpkeep();
   }

   // Applies the build cost boost; the result never drops below zero.
   public long getDiscountedCost(int level) {
      // Example: cost 200 with a boost of 25 gives 200*75/100 = 150. A boost of 120 gives -40,
      // which is raised to 0.
      long cost = this.getCost(level) * (100L - GameSync.boostState.getTotalBoost(BoostType.build_cost)) / 100L;
      return cost <= 0L?0L:cost;
   }

   public long getBoostedBuildTime(int level) {
      // The speed boost divides the time: 600 with a boost of 50 gives 600*100/150 = 400. Integer
      // division rounds down, so 7 gives 4.
      return this.getBuildTime(level) * 100L / (GameSync.boostState.getTotalBoost(BoostType.build_speed) + 100L);
   }

   public int getWorkers(int level) {
      // Returns 0 on an invalid level, not the 1 that most other getters return.
      return this.isInvalidLevel(level)?0:CsvLoader.getBuildingInfo(this.type, level).getHp();
   }

   public long getBoostedUpgradeTime(int level) {
      return this.getUpgradeTime(level) * 100L / (GameSync.boostState.getTotalBoost(BoostType.build_speed) + 100L);
   }

   public long getDiscountedFoodCost(int level) {
      long cost = this.getFoodCost(level) * (100L - GameSync.boostState.getTotalBoost(BoostType.build_cost)) / 100L;
      return cost <= 0L?0L:cost;
   }

   public int getMaxWorkers(int level) {
      return this.isInvalidLevel(level)?1:CsvLoader.getBuildingInfo(this.type, level).getEfficiency();
   }

   public long getDiscountedIronCost(int level) {
      long cost = this.getIronCost(level) * (100L - GameSync.boostState.getTotalBoost(BoostType.build_cost)) / 100L;
      return cost <= 0L?0L:cost;
   }

   public int getProductionLevel(int level) {
      return this.isInvalidLevel(level)?1:CsvLoader.getBuildingInfo(this.type, level).getSpeed();
   }

   public ArrayList<SimpleEntry<BuildingType, Integer>> getRequiredBuildings(int level) {
      // Returns null on an invalid level, like getRequiredResources.
      return this.isInvalidLevel(level)?null:CsvLoader.getBuildingInfo(this.type, level).getRequiredBuildings();
   }

   public long getDiscountedStoneCost(int level) {
      long cost = this.getStoneCost(level) * (100L - GameSync.boostState.getTotalBoost(BoostType.build_cost)) / 100L;
      return cost <= 0L?0L:cost;
   }

   public long getDiscountedWoodCost(int level) {
      long cost = this.getWoodCost(level) * (100L - GameSync.boostState.getTotalBoost(BoostType.build_cost)) / 100L;
      return cost <= 0L?0L:cost;
   }

   public long getCost(int level) {
      // getDiscountedCost is built on this column.
      return this.isInvalidLevel(level)?1L:CsvLoader.getBuildingInfo(this.type, level).getMaxCount();
   }

   // Logs and reports levels outside 1..max level.
   public boolean isInvalidLevel(int level) {
      // The tables' levels start at 1, so 0 fails this check and the max level itself passes.
      if(level < 1 || level > this.getMaxLevel()) {
         GameLog.error("error-------->   type == " + this.type.toString() + ", level == " + level);
         return true;
      } else {
         return false;
      }
   }
}

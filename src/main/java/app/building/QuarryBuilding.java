/*
 * Quarry rules plus city-wide stone totals. Both production methods walk GameSync's building list
 * and add the hourly income of each quarry that is not under construction, either plain or with
 * the stone boost. getStoneStock reads the current stone amount from GameSync.resourceState.
 */
package app.building;

import app.city.GameSync;
import app.config.table.CsvLoader;
import app.config.table.ResourceBuildingData;

import com.syvalia.protobuf.BoostType;
import com.syvalia.protobuf.BuildingEventType;
import com.syvalia.protobuf.BuildingInfo;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo;

public class QuarryBuilding extends BuildingStats {
   public QuarryBuilding() {
      super(BuildingType.Quarry);
   }

   /**
    * The cast and a non-null result depend on BuildingRegistry.reset having registered a
    * QuarryBuilding.
    */
   public static QuarryBuilding get() {
      return (QuarryBuilding)BuildingRegistry.get(BuildingType.Quarry);
   }

   public long getStoneProduction() {
      int count = GameSync.buildingState.getBuildings().size();
      long total = 0L;

      for(int index = 0; index < count; ++index) {
         BuildingInfo info = (BuildingInfo)GameSync.buildingState.getBuildings().get(index);
         // A quarry under construction adds nothing. One being upgraded counts at its current
         // level.
         if(info.type == this.type && info.event.type != BuildingEventType.constructing) {
            total += this.getStonePerLevel(info.level);
         }
      }

      return total;
   }

   /**
    * Each quarry is boosted and rounded down on its own. For example, two quarries at 25 with a
    * boost of 10 give 27 + 27 = 54, not 55.
    */
   public long getStoneProductionBoosted() {
      int count = GameSync.buildingState.getBuildings().size();
      long total = 0L;

      for(int index = 0; index < count; ++index) {
         BuildingInfo info = (BuildingInfo)GameSync.buildingState.getBuildings().get(index);
         if(info.type == this.type && info.event.type != BuildingEventType.constructing) {
            total += this.getStoneBoosted(info.level);
         }
      }

      return total;
   }

   public long getStoneStock() {
      return GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Stone).amount;
   }

   public long getStoneBase(int level) {
      // Capacity column of the resource table, with 1 for an invalid level.
      return this.isInvalidLevel(level)?1L:((ResourceBuildingData)CsvLoader.getBuildingInfo(this.type, level)).getCapacity();
   }

   public long getStonePerLevel(int level) {
      return this.isInvalidLevel(level)?1L:((ResourceBuildingData)CsvLoader.getBuildingInfo(this.type, level)).getHourlyIncome();
   }

   public long getStoneBoosted(int level) {
      // Example: 200 per hour with a stone boost of 25 gives 200*125/100 = 250.
      return this.getStonePerLevel(level) * (GameSync.boostState.getTotalBoost(BoostType.stone_production) + 100L) / 100L;
   }
}

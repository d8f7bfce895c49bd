/*
 * Logging camp rules plus city-wide wood totals. Both production methods walk GameSync's building
 * list and add the hourly income of each logging camp that is not under construction, either raw
 * or boosted. getWoodStock reads the current wood amount from GameSync.resourceState.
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

public class LoggingCampBuilding extends BuildingStats {
   public LoggingCampBuilding() {
      super(BuildingType.LoggingCamp);
   }

   /**
    * The cast and a non-null result depend on BuildingRegistry.reset having registered a
    * LoggingCampBuilding.
    */
   public static LoggingCampBuilding get() {
      return (LoggingCampBuilding)BuildingRegistry.get(BuildingType.LoggingCamp);
   }

   public long getWoodProduction() {
      int count = GameSync.buildingState.getBuildings().size();
      long total = 0L;

      for(int index = 0; index < count; ++index) {
         BuildingInfo info = (BuildingInfo)GameSync.buildingState.getBuildings().get(index);
         // A camp under construction is skipped. An upgrading camp counts at its current level.
         if(info.type == this.type && info.event.type != BuildingEventType.constructing) {
            total += this.getWoodPerLevel(info.level);
         }
      }

      return total;
   }

   /**
    * Each camp is boosted and rounded down before it is added. For example, three camps at 9 with
    * a boost of 10 give 3 * 9 = 27, not 29.
    */
   public long getWoodProductionBoosted() {
      int count = GameSync.buildingState.getBuildings().size();
      long total = 0L;

      for(int index = 0; index < count; ++index) {
         BuildingInfo info = (BuildingInfo)GameSync.buildingState.getBuildings().get(index);
         if(info.type == this.type && info.event.type != BuildingEventType.constructing) {
            total += this.getWoodBoosted(info.level);
         }
      }

      return total;
   }

   public long getWoodStock() {
      return GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Wood).amount;
   }

   public long getWoodBase(int level) {
      // Capacity column of the resource table, or 1 when the level is out of range.
      return this.isInvalidLevel(level)?1L:((ResourceBuildingData)CsvLoader.getBuildingInfo(this.type, level)).getCapacity();
   }

   public long getWoodPerLevel(int level) {
      return this.isInvalidLevel(level)?1L:((ResourceBuildingData)CsvLoader.getBuildingInfo(this.type, level)).getHourlyIncome();
   }

   public long getWoodBoosted(int level) {
      // Example: 400 per hour with a wood boost of 50 gives 400*150/100 = 600.
      return this.getWoodPerLevel(level) * (GameSync.boostState.getTotalBoost(BoostType.wood_production) + 100L) / 100L;
   }
}

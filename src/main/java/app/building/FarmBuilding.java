/*
 * Farm rules plus city-wide food totals. The production methods scan GameSync's building list for
 * farms that are not under construction and add up each one's hourly income, raw or boosted.
 * getFoodStock reads the current food amount from GameSync.resourceState.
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

public class FarmBuilding extends BuildingStats {
   public FarmBuilding() {
      super(BuildingType.Farm);
   }

   /**
    * The cast and a non-null result depend on BuildingRegistry.reset having registered a
    * FarmBuilding.
    */
   public static FarmBuilding get() {
      return (FarmBuilding)BuildingRegistry.get(BuildingType.Farm);
   }

   public long getFoodProduction() {
      int count = GameSync.buildingState.getBuildings().size();
      long total = 0L;

      for(int index = 0; index < count; ++index) {
         BuildingInfo info = (BuildingInfo)GameSync.buildingState.getBuildings().get(index);
         // A farm under construction adds nothing. A farm being upgraded adds the income of its
         // current level.
         if(info.type == this.type && info.event.type != BuildingEventType.constructing) {
            total += this.getFoodPerLevel(info.level);
         }
      }

      return total;
   }

   /**
    * The boost is applied to each farm separately with integer division, so the total can fall
    * short of boosting the raw sum. For example, two farms at 5 with a boost of 10 give 5 + 5 =
    * 10, not 11.
    */
   public long getFoodProductionBoosted() {
      int count = GameSync.buildingState.getBuildings().size();
      long total = 0L;

      for(int index = 0; index < count; ++index) {
         BuildingInfo info = (BuildingInfo)GameSync.buildingState.getBuildings().get(index);
         if(info.type == this.type && info.event.type != BuildingEventType.constructing) {
            total += this.getFoodBoosted(info.level);
         }
      }

      return total;
   }

   public long getFoodStock() {
      return GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Food).amount;
   }

   public long getFoodBase(int level) {
      // Capacity column of the resource table, or 1 on an invalid level.
      return this.isInvalidLevel(level)?1L:((ResourceBuildingData)CsvLoader.getBuildingInfo(this.type, level)).getCapacity();
   }

   public long getFoodPerLevel(int level) {
      return this.isInvalidLevel(level)?1L:((ResourceBuildingData)CsvLoader.getBuildingInfo(this.type, level)).getHourlyIncome();
   }

   public long getFoodBoosted(int level) {
      // Example: 500 per hour with a food boost of 20 gives 500*120/100 = 600.
      return this.getFoodPerLevel(level) * (GameSync.boostState.getTotalBoost(BoostType.food_production) + 100L) / 100L;
   }
}

/*
 * Mine rules plus city-wide iron totals. The two production methods add up the hourly income of
 * every mine in GameSync's building list that is not under construction, without or with the iron
 * boost. getIronStock reads the current iron amount from GameSync.resourceState.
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

public class MineBuilding extends BuildingStats {
   public MineBuilding() {
      super(BuildingType.Mine);
   }

   /**
    * The cast and a non-null result depend on BuildingRegistry.reset having registered a
    * MineBuilding.
    */
   public static MineBuilding get() {
      return (MineBuilding)BuildingRegistry.get(BuildingType.Mine);
   }

   public long getIronProduction() {
      int count = GameSync.buildingState.getBuildings().size();
      long total = 0L;

      for(int index = 0; index < count; ++index) {
         BuildingInfo info = (BuildingInfo)GameSync.buildingState.getBuildings().get(index);
         // Mines still under construction are skipped. A mine being upgraded adds its current
         // level's income.
         if(info.type == this.type && info.event.type != BuildingEventType.constructing) {
            total += this.getIronPerLevel(info.level);
         }
      }

      return total;
   }

   /**
    * Rounding happens for each mine, so the result can be below boosting the raw total. For
    * example, two mines at 15 with a boost of 10 give 16 + 16 = 32, not 33.
    */
   public long getIronProductionBoosted() {
      int count = GameSync.buildingState.getBuildings().size();
      long total = 0L;

      for(int index = 0; index < count; ++index) {
         BuildingInfo info = (BuildingInfo)GameSync.buildingState.getBuildings().get(index);
         if(info.type == this.type && info.event.type != BuildingEventType.constructing) {
            total += this.getIronBoosted(info.level);
         }
      }

      return total;
   }

   public long getIronStock() {
      return GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Iron).amount;
   }

   public long getIronBase(int level) {
      // Capacity column of the resource table, with 1 for an invalid level.
      return this.isInvalidLevel(level)?1L:((ResourceBuildingData)CsvLoader.getBuildingInfo(this.type, level)).getCapacity();
   }

   public long getIronPerLevel(int level) {
      return this.isInvalidLevel(level)?1L:((ResourceBuildingData)CsvLoader.getBuildingInfo(this.type, level)).getHourlyIncome();
   }

   public long getIronBoosted(int level) {
      // Example: 300 per hour with an iron boost of 20 gives 300*120/100 = 360.
      return this.getIronPerLevel(level) * (GameSync.boostState.getTotalBoost(BoostType.iron_production) + 100L) / 100L;
   }
}

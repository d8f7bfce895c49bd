/*
 * Hospital rules: the troop capacity for each level comes from the table, is summed over all built
 * hospitals, and is then boosted.
 */
package app.building;

import app.city.GameSync;
import app.config.table.BarracksInfo;
import app.config.table.CsvLoader;

import com.syvalia.protobuf.BoostType;
import com.syvalia.protobuf.BuildingEventType;
import com.syvalia.protobuf.BuildingInfo;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class HospitalBuilding extends BuildingStats {
   public HospitalBuilding() {
      super(BuildingType.Hospital);
   }

   public long getHospitalCapacity() {
      ArrayList<BuildingInfo> buildings = GameSync.buildingState.getBuildings();
      int count = buildings.size();
      long total = 0L;

      for(int index = 0; index < count; ++index) {
         BuildingInfo info = buildings.get(index);
         // Hospitals still under construction are left out of the sum.
         if(info.type == this.type && info.event.type != BuildingEventType.constructing) {
            total += this.getHospitalBase(info.level);
         }
      }

      // The boost is applied once to the sum. For example, bases of 1000 and 1500 with a boost of
      // 10 give 2500*110/100 = 2750.
      return total * (GameSync.boostState.getTotalBoost(BoostType.hospital_up_per) + 100L) / 100L;
   }

   public long getHospitalBase(int level) {
      return this.isInvalidLevel(level)?1L:((BarracksInfo)CsvLoader.getBuildingInfo(this.type, level)).getTroopCapacity();
   }
}

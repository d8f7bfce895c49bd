/*
 * Barracks rules: the capacity for each level is read from the wall strength column of the
 * barracks table, and getTotalCapacity sums it over every barracks that is already built.
 */
package app.building;

import app.city.GameSync;
import app.config.table.CsvLoader;
import app.config.table.WallInfo;

import com.syvalia.protobuf.BuildingEventType;
import com.syvalia.protobuf.BuildingInfo;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class BarracksBuilding extends BuildingStats {
   public BarracksBuilding() {
      super(BuildingType.Barracks);
   }

   public long getTotalCapacity() {
      ArrayList<BuildingInfo> buildings = GameSync.buildingState.getBuildings();
      int count = buildings.size();
      long total = 0L;
      for(int index = 0; index < count; ++index) {
         BuildingInfo info = buildings.get(index);
         // Barracks still under construction add nothing to the total. One that is being upgraded
         // adds the capacity of its current level.
         if(info.type == this.type && info.event.type != BuildingEventType.constructing) {
            total += this.getCapacity(info.level);
         }
      }
      return total;
   }

   public long getCapacity(int level) {
      // An invalid level counts as 1, so a building with a bad level still raises the total by
      // one.
      return this.isInvalidLevel(level)?1L:((WallInfo)CsvLoader.getBuildingInfo(this.type, level)).getWallStrength();
   }
}

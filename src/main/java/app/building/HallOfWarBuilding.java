/*
 * Hall of war rules: a typed registry accessor, plus the shield column for each level, which gives
 * 1 on an invalid level.
 */
package app.building;

import app.config.table.CsvLoader;
import app.config.table.DefenseRecord;

import com.syvalia.protobuf.BuildingType;

public class HallOfWarBuilding extends BuildingStats {
   public HallOfWarBuilding() {
      super(BuildingType.HallOfWar);
   }

   public static HallOfWarBuilding get() {
      // Depends on BuildingRegistry.reset having registered this type.
      return (HallOfWarBuilding)BuildingRegistry.get(BuildingType.HallOfWar);
   }

   public int getHallBase(int level) {
      return this.isInvalidLevel(level)?1:((DefenseRecord)CsvLoader.getBuildingInfo(this.type, level)).getShield();
   }
}

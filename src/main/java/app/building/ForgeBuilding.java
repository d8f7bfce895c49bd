/*
 * Forge rules that expose the score column of the forge table by level. getForgeLevel only returns
 * getForgeBase.
 */
package app.building;

import app.config.table.CsvLoader;
import app.config.table.ScoreData;

import com.syvalia.protobuf.BuildingType;

public class ForgeBuilding extends BuildingStats {
   public ForgeBuilding() {
      super(BuildingType.Forge);
   }

   public long getForgeBase(int level) {
      // Returns 1 when the level is outside the table's range.
      return this.isInvalidLevel(level)?1L:((ScoreData)CsvLoader.getBuildingInfo(this.type, level)).getScore();
   }

   public long getForgeLevel(int level) {
      return this.getForgeBase(level);
   }
}

/*
 * Academy rules. getResearchSpeed returns the city-wide research speed boost total and does not
 * use the level passed in.
 */
package app.building;

import app.city.GameSync;

import com.syvalia.protobuf.BoostType;
import com.syvalia.protobuf.BuildingType;

public class AcademyBuilding extends BuildingStats {
   public AcademyBuilding() {
      super(BuildingType.Academy);
   }

   public long getResearchSpeed(int level) {
      return GameSync.boostState.getTotalBoost(BoostType.research_speed);
   }
}

/*
 * Storehouse rules that read two table columns for each level, plus a protected amount adjusted by
 * two opposing boosts.
 */
package app.building;

import app.city.GameSync;
import app.config.table.CsvLoader;
import app.config.table.Hero;

import com.syvalia.protobuf.BoostType;
import com.syvalia.protobuf.BuildingType;

public class StoreHouseBuilding extends BuildingStats {
   public StoreHouseBuilding() {
      super(BuildingType.StoreHouse);
   }

   public long getStoreProtectedBase(int level) {
      return this.isInvalidLevel(level)?1L:((Hero)CsvLoader.getBuildingInfo(this.type, level)).getExperience();
   }

   public long getStoreBase(int level) {
      return this.isInvalidLevel(level)?1L:((Hero)CsvLoader.getBuildingInfo(this.type, level)).getLevel();
   }

   // Protected amount after the protection boost minus the protection penalty.
   public long getStoreProtected(int level) {
      // Example: base 1000 with a boost of 30 and a penalty of 10 gives 1000*120/100 = 1200.
      // Nothing clamps this result, so a penalty larger than the boost plus 100 gives a negative
      // amount.
      return this.getStoreProtectedBase(level) * (GameSync.boostState.getTotalBoost(BoostType.storehouse_protect_per) - GameSync.boostState.getTotalBoost(BoostType.storehouse_protect_per_down) + 100L) / 100L;
   }
}

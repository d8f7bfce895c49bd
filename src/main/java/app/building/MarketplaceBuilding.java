/*
 * Marketplace rules that read the garrison size and fortress level columns of its table. Each
 * falls back to 1 on an invalid level.
 */
package app.building;

import app.config.table.CsvLoader;
import app.config.table.FortressInfo;

import com.syvalia.protobuf.BuildingType;

public class MarketplaceBuilding extends BuildingStats {
   public MarketplaceBuilding() {
      super(BuildingType.Marketplace);
   }

   public static MarketplaceBuilding get() {
      // Returns the instance that BuildingRegistry.reset registered, so it is null before reset
      // has run.
      return (MarketplaceBuilding)BuildingRegistry.get(BuildingType.Marketplace);
   }

   public int getMarketBase(int level) {
      return this.isInvalidLevel(level)?1:((FortressInfo)CsvLoader.getBuildingInfo(this.type, level)).getGarrisonSize();
   }

   public int getMarketLevel(int level) {
      return this.isInvalidLevel(level)?1:((FortressInfo)CsvLoader.getBuildingInfo(this.type, level)).getFortressLevel();
   }
}

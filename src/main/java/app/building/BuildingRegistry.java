/*
 * Holds one shared BuildingStats instance per building type in a static map that reset fills. The
 * typed get() helpers in the subclasses cast entries from this map, so reset must have run before
 * they are used.
 */
package app.building;

import com.syvalia.protobuf.BuildingType;

import java.util.HashMap;

public class BuildingRegistry {
   /**
    * reset puts 15 entries in this map. It clears the map before refilling it, so calling reset
    * again replaces every instance.
    */
   private static HashMap<BuildingType, BuildingStats> buildingsByType = new HashMap<>(32);

   public static void reset() {
      buildingsByType.clear();
      buildingsByType.put(BuildingType.Farm, new FarmBuilding());
      buildingsByType.put(BuildingType.LoggingCamp, new LoggingCampBuilding());
      buildingsByType.put(BuildingType.Mine, new MineBuilding());
      buildingsByType.put(BuildingType.Quarry, new QuarryBuilding());
      buildingsByType.put(BuildingType.Villa, new Villa());
      buildingsByType.put(BuildingType.Hospital, new HospitalBuilding());
      buildingsByType.put(BuildingType.Barracks, new BarracksBuilding());
      buildingsByType.put(BuildingType.Academy, new AcademyBuilding());
      buildingsByType.put(BuildingType.Wall, new Wall());
      buildingsByType.put(BuildingType.WatchTower, new WatchTower());
      buildingsByType.put(BuildingType.StrongHold, new StrongHold());
      buildingsByType.put(BuildingType.StoreHouse, new StoreHouseBuilding());
      buildingsByType.put(BuildingType.Forge, new ForgeBuilding());
      buildingsByType.put(BuildingType.HallOfWar, new HallOfWarBuilding());
      buildingsByType.put(BuildingType.Marketplace, new MarketplaceBuilding());
   }

   public static BuildingStats get(BuildingType type) {
      // Returns null for a type that reset did not register, and for every type before the first
      // reset, as HashMap.get does for missing keys.
      return buildingsByType.get(type);
   }
}

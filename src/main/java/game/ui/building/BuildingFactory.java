/*
 * Maps each building type to a pooled instance. obtainBuilding returns the interactive building
 * actor, and obtainBuildingEffect returns a separate BuildingActor view. Both draw from libGDX
 * Pools keyed by class, and the release methods return objects to those pools. Each object goes
 * back through the release method matching how it was obtained, and a type with no case yields
 * null.
 */
package game.ui.building;

import app.ui.building.BuildingLevelTwoView;
import app.ui.building.AnimatedBuildingView;
import app.ui.building.BuildingActor;
import app.ui.building.AnimatedSlotLow;
import app.ui.building.AnimatedSlotMid;
import app.ui.building.AnimatedSlotHigh;
import app.ui.building.StaticSlotRight;
import app.ui.building.SingleLayerLevelView;
import app.ui.building.AnimatedLevelView;
import app.ui.building.ShieldedLevelView;
import app.ui.building.ProducerPanel;
import app.ui.building.StoragePanel;
import app.ui.building.VillaPanel;
import app.ui.building.BuildingLevelOneView;

import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.BuildingType;

public class BuildingFactory {

    /**
     * Each listed type gets its own class, so a Wall comes from the BarracksPanel pool and a
     * Barracks from BarracksPanel2's; Pools.obtain reuses a freed instance or creates a new one.
     */
    public static BuildingActor2 obtainBuilding(BuildingType type) {
        switch (type) {
            case Farm:
                return Pools.obtain(FarmBuilding.class);
            case LoggingCamp:
                return Pools.obtain(LoggingCampBuilding.class);
            case Mine:
                return Pools.obtain(MineBuilding.class);
            case Quarry:
                return Pools.obtain(QuarryBuilding.class);

            case Villa:
                return Pools.obtain(VillaBuilding.class);

            case Hospital:
                return Pools.obtain(HospitalBuilding.class);

            case Barracks:
                return Pools.obtain(BarracksPanel2.class);

            case Academy:
                return Pools.obtain(AcademyPanel.class);
            case WatchTower:
                return Pools.obtain(WatchTowerPanel.class);
            case StrongHold:
                return Pools.obtain(StrongHoldBuilding.class);
            case StoreHouse:
                return Pools.obtain(StoreHouseBuilding.class);
            case Forge:
                return Pools.obtain(ForgeBuilding.class);
            case Wall:
                return Pools.obtain(BarracksPanel.class);
            case HallOfWar:
                return Pools.obtain(HallOfWarBuilding.class);
            case Marketplace:
                return Pools.obtain(MarketplaceBuilding.class);
        }
        // Reached only for types without a case; a null type throws from the switch instead of
        // getting here.
        return null;
    }

    /**
     * Some types share a class: Villa and Wall both get a VillaPanel, and LoggingCamp and
     * HallOfWar both get an AnimatedSlotHigh, so each pair draws from one pool.
     */
    public static BuildingActor obtainBuildingEffect(BuildingType type) {
        switch (type) {
            case Farm:
                return Pools.obtain(AnimatedSlotLow.class);
            case LoggingCamp:
                return Pools.obtain(AnimatedSlotHigh.class);
            case Mine:
                return Pools.obtain(AnimatedLevelView.class);
            case Quarry:
                return Pools.obtain(ShieldedLevelView.class);

            case Villa:
                return Pools.obtain(VillaPanel.class);
            case Hospital:
                return Pools.obtain(StaticSlotRight.class);

            case Barracks:
                return Pools.obtain(AnimatedBuildingView.class);
            case Academy:
                return Pools.obtain(BuildingLevelTwoView.class);
            case WatchTower:
                return Pools.obtain(BuildingLevelOneView.class);
            case StrongHold:
                return Pools.obtain(StoragePanel.class);
            case StoreHouse:
                return Pools.obtain(ProducerPanel.class);
            case Forge:
                return Pools.obtain(AnimatedSlotMid.class);
            case Wall:
                return Pools.obtain(VillaPanel.class);
            case HallOfWar:
                return Pools.obtain(AnimatedSlotHigh.class);
            case Marketplace:
                return Pools.obtain(SingleLayerLevelView.class);
        }
        return null;
    }

    /**
     * Pools.free puts the object back in the pool for its own class and resets it if it is
     * Poolable; passing null makes it throw.
     */
    public static void releaseBuilding(BuildingActor2 building) {
        Pools.free(building);
    }

    public static void releaseBuildingEffect(BuildingActor buildingActor) {
        Pools.free(buildingActor);
    }

}

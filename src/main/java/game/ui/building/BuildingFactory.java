package game.ui.building;

import game.client.ui.city.building.view.AcademyView;
import game.client.ui.city.building.view.BarracksView;
import game.client.ui.city.building.view.BuildingActor;
import game.client.ui.city.building.view.FarmView;
import game.client.ui.city.building.view.ForgeView;
import game.client.ui.city.building.view.HallOfWarView;
import game.client.ui.city.building.view.HospitalView;
import game.client.ui.city.building.view.LoggingCampView;
import game.client.ui.city.building.view.MarketplaceView;
import game.client.ui.city.building.view.MineView;
import game.client.ui.city.building.view.QuarryView;
import game.client.ui.city.building.view.StoreHouseView;
import game.client.ui.city.building.view.StrongHoldView;
import game.client.ui.city.building.view.VillaView;
import game.client.ui.city.building.view.WallView;
import game.client.ui.city.building.view.WatchTowerView;

import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.BuildingType;

/**
 * Building instances and their views come from the libGDX Pools, so released objects are reused
 * instead of allocated again.
 */
public class BuildingFactory {

    /**
     * Pools.obtain returns a freed instance when one exists, or creates a new one through the
     * class's no-argument constructor. A reused instance carries whatever state it had when
     * released, unless the class resets it. Passing a null type throws from the switch.
     */
    public static Building obtainBuilding(BuildingType type) {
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
                return Pools.obtain(BarracksBuilding.class);

            case Academy:
                return Pools.obtain(AcademyBuilding.class);
            case WatchTower:
                return Pools.obtain(WatchTowerBuilding.class);
            case StrongHold:
                return Pools.obtain(StrongHoldBuilding.class);
            case StoreHouse:
                return Pools.obtain(StoreHouseBuilding.class);
            case Forge:
                return Pools.obtain(ForgeBuilding.class);
            case Wall:
                return Pools.obtain(WallBuilding.class);
            case HallOfWar:
                return Pools.obtain(HallOfWarBuilding.class);
            case Marketplace:
                return Pools.obtain(MarketplaceBuilding.class);
        }
        // Any type not listed returns null, so callers must check the result.
        return null;
    }

    /**
     * Keep this switch in step with obtainBuilding. A type listed in only one of them gets a
     * building without a view, or a view without a building.
     */
    public static BuildingActor obtainBuildingEffect(BuildingType type) {
        switch (type) {
            case Farm:
                return Pools.obtain(FarmView.class);
            case LoggingCamp:
                return Pools.obtain(LoggingCampView.class);
            case Mine:
                return Pools.obtain(MineView.class);
            case Quarry:
                return Pools.obtain(QuarryView.class);

            case Villa:
                return Pools.obtain(VillaView.class);
            case Hospital:
                return Pools.obtain(HospitalView.class);

            case Barracks:
                return Pools.obtain(BarracksView.class);
            case Academy:
                return Pools.obtain(AcademyView.class);
            case WatchTower:
                return Pools.obtain(WatchTowerView.class);
            case StrongHold:
                return Pools.obtain(StrongHoldView.class);
            case StoreHouse:
                return Pools.obtain(StoreHouseView.class);
            case Forge:
                return Pools.obtain(ForgeView.class);
            case Wall:
                return Pools.obtain(WallView.class);
            case HallOfWar:
                return Pools.obtain(HallOfWarView.class);
            case Marketplace:
                return Pools.obtain(MarketplaceView.class);
        }
        // Unlisted types return null here as well.
        return null;
    }

    /**
     * Return the building only once, and stop using it afterwards; the next obtain may hand the
     * same instance out again. Pools.free rejects null.
     */
    public static void releaseBuilding(Building building) {
        Pools.free(building);
    }

    /**
     * The same rules apply to views: free each one once, and never free null.
     */
    public static void releaseBuildingEffect(BuildingActor buildingActor) {
        Pools.free(buildingActor);
    }

}

/*
 * Keeps one info panel per building type in a static map. initAll clears the map, then builds a
 * fresh panel for each of fifteen building types. It gives each panel the same asset context
 * before storing it. getPanel is a plain lookup into that map, so it is only useful after initAll
 * has run.
 */
package app.ui.building.info;

import app.castle.assets.CastleAssets;
import com.syvalia.protobuf.BuildingType;

import java.util.HashMap;

public class BuildingPanels {

    /**
     * The map is created once in the static initializer and then refilled by initAll, never
     * replaced.
     */
    private static HashMap<BuildingType, BuildingPanel> panels;

    static {
        panels = new HashMap<BuildingType, BuildingPanel>(32);
    }

    public static void initAll(CastleAssets ctx) {
        // Clearing first means a repeat call swaps in new instances. Their cached building entries
        // and detail views start empty again.
        panels.clear();
        FarmPanel farm = new FarmPanel();
        // The context is set before the panel is stored, so any panel returned by getPanel can
        // create labels and look up icons.
        farm.setContext(ctx);
        panels.put(BuildingType.Farm, farm);
        LoggingCampPanel logging = new LoggingCampPanel();
        logging.setContext(ctx);
        panels.put(BuildingType.LoggingCamp, logging);
        // The types registered here include some whose panel classes are named with an Info
        // suffix; each is stored under its own building type.
        MineInfo mineI = new MineInfo();
        mineI.setContext(ctx);
        panels.put(BuildingType.Mine, mineI);
        QuarryInfo quarryI = new QuarryInfo();
        quarryI.setContext(ctx);
        panels.put(BuildingType.Quarry, quarryI);
        VillaInfo villaI = new VillaInfo();
        villaI.setContext(ctx);
        panels.put(BuildingType.Villa, villaI);
        BarracksPanel barracks = new BarracksPanel();
        barracks.setContext(ctx);
        panels.put(BuildingType.Barracks, barracks);
        HospitalPanel hospital = new HospitalPanel();
        hospital.setContext(ctx);
        panels.put(BuildingType.Hospital, hospital);
        AcademyPanel academy = new AcademyPanel();
        academy.setContext(ctx);
        panels.put(BuildingType.Academy, academy);
        WallInfo wall = new WallInfo();
        wall.setContext(ctx);
        panels.put(BuildingType.Wall, wall);
        WatchTowerInfo2 tower = new WatchTowerInfo2();
        tower.setContext(ctx);
        panels.put(BuildingType.WatchTower, tower);
        StrongHoldInfo stronghold = new StrongHoldInfo();
        stronghold.setContext(ctx);
        panels.put(BuildingType.StrongHold, stronghold);
        StoreHouseInfo storeHouse = new StoreHouseInfo();
        storeHouse.setContext(ctx);
        panels.put(BuildingType.StoreHouse, storeHouse);
        ForgePanel forge = new ForgePanel();
        forge.setContext(ctx);
        panels.put(BuildingType.Forge, forge);
        HallOfWarPanel hallOfWar = new HallOfWarPanel();
        hallOfWar.setContext(ctx);
        panels.put(BuildingType.HallOfWar, hallOfWar);
        MarketplacePanel marketplace = new MarketplacePanel();
        marketplace.setContext(ctx);
        panels.put(BuildingType.Marketplace, marketplace);
    }

    public static BuildingPanel getPanel(BuildingType type) {
        // Returns null for a type not registered in initAll, or for any type before initAll has
        // run.
        return panels.get(type);
    }

}

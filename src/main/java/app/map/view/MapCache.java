/*
 * Keeps static per-maplet caches of tile data and army data, each an outer LongMap from
 * MapCoords.keyOf(maplet) to an inner LongMap of entries. reindexAll rebuilds both outer maps so
 * they hold exactly the given maplets, reusing the inner map a maplet already had and giving new
 * maplets an empty one, while clear drops everything. The getters hand out the live static maps,
 * so every caller reads and writes the same shared state.
 */
package app.map.view;

import app.ui.worldmap.MapCoords;

import com.badlogic.gdx.utils.LongMap;
import com.syvalia.protobuf.ArmyData;
import com.syvalia.protobuf.MapletInfo;
import com.syvalia.protobuf.TileData;

import java.util.ArrayList;
import java.util.List;

public class MapCache {

    private static LongMap<LongMap<TileData>> tilesByMap = new LongMap<>();
    private static LongMap<LongMap<ArmyData>> armiesByMap = new LongMap<>();

    public static void clear() {
        tilesByMap.clear();
        armiesByMap.clear();
    }

    public static LongMap<LongMap<ArmyData>> getArmiesByMap() {
        return armiesByMap;
    }

    public static LongMap<LongMap<TileData>> getTilesByMap() {
        return tilesByMap;
    }

    /**
     * Example: with maps for A and B cached and maplets [B, C], B keeps its map, C gets an empty
     * one and A is dropped.
     */
    private static void reindexArmies(List<MapletInfo> maplets) {
        List<LongMap<ArmyData>> dataMapTemp = new ArrayList<>();
        //step 1: collect the existing maps in maplet order, new maplets get an empty map
        for (int i = 0, size = maplets.size(); i < size; i++) {
            MapletInfo maplet = maplets.get(i);
            long key = MapCoords.keyOf(maplet);
            LongMap<ArmyData> value = armiesByMap.get(key);
            if (value != null) {
                dataMapTemp.add(value);
            } else {
                dataMapTemp.add(new LongMap<>());
            }
        }

        //step 2: rebuild the index keyed by the given maplets
        armiesByMap.clear();
        // Collecting must finish before the clear above, since clearing first would lose every
        // existing inner map.
        for (int i = 0, size = maplets.size(); i < size; i++) {
            MapletInfo maplet = maplets.get(i);
            // remove(0) takes the maps in the order step 1 collected them, so each maplet gets the
            // map found under its own key; if two maplets share a key, the later put wins.
            armiesByMap.put(MapCoords.keyOf(maplet), dataMapTemp.remove(0));
        }
    }

    /**
     * Same two-step rebuild as reindexArmies, applied to the tile data.
     */
    private static void reindexTiles(List<MapletInfo> maplets) {
        List<LongMap<TileData>> tileMapTemp = new ArrayList<>();
        //step 1: collect the existing maps in maplet order, new maplets get an empty map
        for (int i = 0, size = maplets.size(); i < size; i++) {
            MapletInfo maplet = maplets.get(i);
            long key = MapCoords.keyOf(maplet);
            LongMap<TileData> value = tilesByMap.get(key);
            if (value != null) {
                tileMapTemp.add(value);
            } else {
                tileMapTemp.add(new LongMap<>());
            }
        }

        //step 2: rebuild the index keyed by the given maplets
        tilesByMap.clear();
        for (int i = 0, size = maplets.size(); i < size; i++) {
            MapletInfo maplet = maplets.get(i);
            tilesByMap.put(MapCoords.keyOf(maplet), tileMapTemp.remove(0));
        }
    }

    public static void reindexAll(List<MapletInfo> maplets) {
        reindexTiles(maplets);
        reindexArmies(maplets);
    }
}

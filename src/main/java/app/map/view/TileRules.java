package app.map.view;

/**
 * Terrain rules of the world map tiles. The client carries no terrain data, so every tile inside a
 * district is open plain land: no water, nothing blocked. Sector 0 lies outside every district
 * and is blocked.
 */
public class TileRules {

    /**
     * 1 is plain, 2 forest, 3 hill and 4 mountain.
     */
    public static int terrainTypeAt(int sector, int tileX, int tileY) {
        return 1;
    }

    /**
     * Negative for tiles that can be neither entered nor teleported to.
     */
    public static int getBlockValue(int sector, int tileX, int tileY) {
        return sector == 0 ? -1 : 0;
    }

    /**
     * 0 for land; -1 to -15 select a water tile picture.
     */
    public static int waterIndex(int sectorX, int sectorY, int tileX, int tileY) {
        return 0;
    }
}

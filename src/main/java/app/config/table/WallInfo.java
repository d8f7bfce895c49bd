/*
 * Building record with one extra integer, wall strength, read from column 15.
 */
package app.config.table;

public class WallInfo extends BuildingInfo2 {
    private int wallStrength;

    public void setWallStrength(int i) {
        wallStrength = i;
    }

    public int getWallStrength() {
        return wallStrength;
    }
}

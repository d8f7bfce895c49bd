/*
 * Extends the shared building record with one extra integer, the troop capacity, filled by
 * BarracksInfoParser.
 */
package app.config.table;

public class BarracksInfo extends BuildingInfo2 {
    private int troopCapacity;

    public void setTroopCapacity(int i) {
        troopCapacity = i;
    }

    public int getTroopCapacity() {
        return troopCapacity;
    }
}

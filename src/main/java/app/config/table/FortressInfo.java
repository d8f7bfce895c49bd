/*
 * Building record with two extra integers, garrison size and fortress level, read by
 * FortressInfoParser from columns 15 and 16.
 */
package app.config.table;

public class FortressInfo extends BuildingInfo2 {
    private int garrisonSize;
    private int fortressLevel;

    public void setGarrisonSize(int i) {
        garrisonSize = i;
    }


    public void setFortressLevel(int i) {
        fortressLevel = i;
    }

    public int getGarrisonSize() {
        return garrisonSize;
    }

    public int getFortressLevel() {
        return fortressLevel;
    }
}

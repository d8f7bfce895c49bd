/*
 * Adds a shield value to the fields inherited from BuildingInfo2.
 */
package app.config.table;

public class DefenseRecord extends BuildingInfo2 {

    private int shield;

    public void setShield(int shield) {
        this.shield = shield;
    }

    public int getShield() {
        return shield;
    }

}

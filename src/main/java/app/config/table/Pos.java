/*
 * Holds a row of three int values, x, y and z, that PosLoader sets.
 */
package app.config.table;

public class Pos {
    private int x;
    private int y;
    private int z;

    public void setY(int y) {
        this.y = y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setZ(int z) {
        this.z = z;
    }
}

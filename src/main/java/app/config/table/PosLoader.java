/*
 * Reads x, y and z from the first three columns of a row with Integer.parseInt.
 */
package app.config.table;


public class PosLoader implements RowParser<Pos> {
    @Override
    public Pos parse(String... arr) {
        Pos r = new Pos();
        r.setX(Integer.parseInt(arr[0]));
        r.setY(Integer.parseInt(arr[1]));
        r.setZ(Integer.parseInt(arr[2]));
        return r;
    }
}

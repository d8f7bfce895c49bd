/*
 * Reads four columns; Boolean.valueOf yields true only for "true" in any letter case, so other
 * text such as "1" turns the flag off.
 */
package app.config.table;


public class FlagLoader implements RowParser<Flag> {
    @Override
    public Flag parse(String... arr) {
        Flag r = new Flag();
        r.setEnabled(Boolean.valueOf(arr[0]));
        r.setFirst(Integer.parseInt(arr[1]));
        r.setSecond(Integer.parseInt(arr[2]));
        r.setThird(Integer.parseInt(arr[3]));
        return r;
    }
}

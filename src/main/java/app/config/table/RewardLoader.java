/*
 * Parses columns 0, 1 and 2 as ints into first, second and third; a non-numeric cell throws
 * NumberFormatException.
 */
package app.config.table;


public class RewardLoader implements RowParser<Reward> {
    @Override
    public Reward parse(String... arr) {
        Reward r = new Reward();
        r.setFirst(Integer.parseInt(arr[0]));
        r.setSecond(Integer.parseInt(arr[1]));
        r.setThird(Integer.parseInt(arr[2]));
        return r;
    }
}

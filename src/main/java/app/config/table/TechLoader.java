/*
 * Fills a Tech from ten columns. Every cell goes through Integer.parseInt except the name in
 * column 1, which is kept as written. The id comes from column 7, while column 0 holds the level.
 */
package app.config.table;


public class TechLoader implements RowParser<Tech>
{
    @Override
    public Tech parse(final String... arr) {
        final Tech s = new Tech();
        s.setLevel(Integer.parseInt(arr[0]));
        s.setName(arr[1]);
        s.setCost(Integer.parseInt(arr[2]));
        s.setDuration(Integer.parseInt(arr[3]));
        s.setReward(Integer.parseInt(arr[4]));
        s.setRequirement(Integer.parseInt(arr[5]));
        s.setTier(Integer.parseInt(arr[6]));
        s.setId(Integer.parseInt(arr[7]));
        s.setSlot(Integer.parseInt(arr[8]));
        s.setOrder(Integer.parseInt(arr[9]));
        return s;
    }
}

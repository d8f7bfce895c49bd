/*
 * Builds a TitleConfig from three columns: an integer id, a name kept as written, and an integer
 * count.
 */
package app.config.table;


public class TitleConfigParser implements RowParser<TitleConfig>
{
    @Override
    public TitleConfig parse(String... parts)
    {
        TitleConfig ret = new TitleConfig();
        ret.setId(Integer.parseInt(parts[0]));
        ret.setName(parts[1]);
        ret.setCount(Integer.parseInt(parts[2]));
        return ret;
    }
}

/*
 * Builds a Config from a table row, parsing column 0 as the integer id and keeping column 1 as the
 * name.
 */
package app.config.table;


public class AchievementDataParser implements RowParser<Config> {
    @Override
    public Config parse(String... strings) {
        Config ac = new Config();
        ac.setId(Integer.parseInt(strings[0]));
        ac.setName(strings[1]);
        return ac;
    }
}

/*
 * Builds a GroupConfig from a row: column 0 is the int count, column 1 the name, and column 2 goes
 * through ConfigParseUtils.parseIntArray to give the members.
 */
package app.config.table;


public class GroupConfigParser implements RowParser<GroupConfig>{
    @Override
    public GroupConfig parse(String... strings) {
        GroupConfig gc = new GroupConfig();
        gc.setCount(Integer.parseInt(strings[0]));
        gc.setName(strings[1]);
        gc.setMembers(ConfigParseUtils.parseIntArray(strings[2]));
        return gc;
    }
}

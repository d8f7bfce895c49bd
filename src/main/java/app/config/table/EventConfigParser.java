/*
 * Builds an EventConfig from one row of eight columns, taken in a fixed order.
 */
package app.config.table;

import app.guild.ui.RouteArrow;


public class EventConfigParser implements RowParser<EventConfig>
{
    @Override
    public EventConfig parse(String... parts)
    {
        EventConfig ret = new EventConfig();
        ret.setId(Integer.parseInt(parts[0]));
        // Boolean.valueOf gives true only for "true" in any letter case; any other text, such as
        // "1", gives false.
        ret.setEnabled(Boolean.valueOf(parts[1]));
        ret.setDirection(RouteArrow.Direction.valueOf(parts[2]));
        ret.setName(parts[3]);
        ret.setSlots(ConfigParseUtils.parseIntArray(parts[4]));
        ret.setWidth(Integer.parseInt(parts[5]));
        ret.setHeight(Integer.parseInt(parts[6]));
        ret.setPriority(Integer.parseInt(parts[7]));
        return ret;
    }
}

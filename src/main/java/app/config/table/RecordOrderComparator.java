/*
 * Orders shop records by ascending duration for the sorted lists that ShopItemParser builds.
 */
package app.config.table;

import java.util.Comparator;

class RecordOrderComparator implements Comparator<ItemInfoBase>
{
    final ShopItemParser parser;

    RecordOrderComparator(ShopItemParser parser)
    {
        this.parser = parser;
    }

    @Override
    public int compare(ItemInfoBase o1, ItemInfoBase o2)
    {
        // Both arguments are cast to RelicInfo, so any other ItemInfoBase throws
        // ClassCastException.
        return Long.compare(((RelicInfo)o1).getDuration(), ((RelicInfo)o2).getDuration());
    }
}

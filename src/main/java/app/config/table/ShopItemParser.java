/*
 * Parses shop rows into RelicInfo and, as a side effect, writes some of them into static game
 * state. Four effects record the row's code in ItemHelper fields. Listed speed_up and resource
 * items are appended to ItemRegistry.itemsByType under their effect, and each of those lists is
 * kept in ascending order of duration.
 */
package app.config.table;

import app.ui.window.ItemWindow;


import com.syvalia.protobuf.ItemInfo;

import game.data.ItemEffect;
import game.data.ItemHelper;
import game.data.ItemRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ShopItemParser implements RowParser<RelicInfo>
{
    private Comparator<ItemInfoBase> comparator = new RecordOrderComparator(this);

    @Override
    public RelicInfo parse(String... parts)
    {
        RelicInfo ret = new RelicInfo();
        ret.setCode(Integer.parseInt(parts[0]));
        ret.setItemType(ItemInfo.ItemType.valueOf(parts[1]));
        ret.setAmount(Integer.parseInt(parts[2]));
        ret.setEffect(ItemEffect.valueOf(parts[3]));
        ret.setDuration(Long.parseLong(parts[4]));
        ret.setExpireTime(Long.parseLong(parts[5]));
        ret.setRank(Integer.parseInt(parts[6]));
        ret.setTier(Integer.parseInt(parts[7]));
        ret.setPriority(Integer.parseInt(parts[8]));
        ret.setTitle(parts[9].trim());
        ret.setKind(ItemWindow.ShopTabType.valueOf(parts[10]));
        // Only a column value of exactly 1 marks the item as listed; 0, 2 or -1 all leave it
        // unlisted.
        ret.setListed(Integer.parseInt(parts[11]) == 1);

        switch (ret.getEffect())
        {
            // A later row with the same effect overwrites the code stored by an earlier one, so
            // the last such row parsed wins.
            case rename:
                ItemHelper.cachedCount = ret.getCode();
                break;
            case reface:
                ItemHelper.maxCount = ret.getCode();
                break;
            case teleport_random:
                ItemHelper.minCount = ret.getCode();
                break;
            case speed_up:
                if (ret.listed) addSorted(ret);
                break;
            case fireball_scroll:
                ItemHelper.selectedIndex = ret.getCode();
                break;
            case food:
            case wood:
            case ore:
            case gold:
            case stone:
                if (ret.listed) addSorted(ret);
                break;
        }
        return ret;
    }

    private void addSorted(RelicInfo ret)
    {
        ArrayList<ItemInfoBase> records = ItemRegistry.itemsByType.get(ret.getEffect());

        if (records == null)
        {
            // Created only for the first item of an effect and stored by the put below; nothing
            // checks for an existing entry with the same code.
            records = new ArrayList<>();
        }

        records.add(ret);
        // The whole list is sorted again on every insert; Collections.sort is stable, so items
        // with equal durations keep their insertion order.
        Collections.sort(records, comparator);
        ItemRegistry.itemsByType.put(ret.getEffect(), records);
    }
}

/*
 * Static helpers for items. addItem indexes each RelicInfo by code and sorts it into one of
 * ItemRegistry's per-effect lists, and clearLists empties those same lists. getSelectedItemAmount
 * and getItemAmount read owned amounts from GameSync.itemState. getSelectedItemAmount depends on
 * talentResetItem, which only addItem sets, so a talent_reset item must be registered before it
 * runs on a non-empty item list. The remaining methods pick message text by id offsets and icon
 * regions with a fallback.
 */
package game.data;

import app.city.GameSync;
import app.castle.assets.CastleAssets;
import app.config.table.RelicInfo;
import app.i18n.Messages;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.ItemInfo;

import java.util.ArrayList;
import java.util.Comparator;

public class ItemHelper {

  public static int selectedIndex;
  public static int minCount;
  public static int maxCount;
  public static int cachedCount;
  /**
   * Set by addItem when it sees the talent_reset effect; a later item with that effect replaces
   * it, and clearLists leaves it as is.
   */
  public static RelicInfo talentResetItem;

  /**
   * Treats type as a 1-based index into miscIcons; any type out of range, such as 0 or size + 1,
   * falls back to the first region.
   */
  public static TextureAtlas.AtlasRegion getAtlasRegion(int type, CastleAssets assets) {
    if (type - 1 < 0 || type - 1 >= assets.miscIcons.size) {
      return assets.miscIcons.get(0);
    }
    return assets.miscIcons.get(type - 1);
  }

  /**
   * Empties all ten effect lists that addItem fills, plus itemsByType, after removing Misc items
   * from the registry.
   */
  public static void clearLists() {
    ItemRegistry.removeItemsOfType(ItemInfo.ItemType.Misc);
    ItemRegistry.sortedMiscItemsA.clear();
    ItemRegistry.sortedMiscItemsB.clear();
    ItemRegistry.sortedMiscItemsC.clear();
    ItemRegistry.sortedMiscItemsD.clear();
    ItemRegistry.sortedMiscItemsE.clear();
    ItemRegistry.sortedMiscItemsG.clear();
    ItemRegistry.sortedMiscItemsH.clear();
    ItemRegistry.sortedMiscItemsI.clear();
    ItemRegistry.sortedMiscItemsJ.clear();
    ItemRegistry.sortedMiscItemsK.clear();
    ItemRegistry.itemsByType.clear();
  }

  public static CharSequence getNameText(int id) {
    // Message id is 1767 plus id, so id 3 reads message 1770.
    return Messages.getMessage(1767 + id);
  }

  public static CharSequence getItemName(RelicInfo item) {
    // Message id is 2002 plus the item code, and the item title is passed as the format argument.
    return Messages.formatMessage(2002 + item.getCode(), item.getTitle());
  }

  /**
   * Linear scan for the owned item whose id equals talentResetItem's code; returns 0 when none is
   * owned.
   */
  public static long getSelectedItemAmount() {
    ArrayList<ItemInfo> items = GameSync.itemState.getItems();
    int size = items.size();
    for (int i = 0; i < size; i++) {
      ItemInfo item = items.get(i);
      if (item.id.intValue() == talentResetItem.getCode()) {
        return item.amount;
      }
    }
    return 0L;
  }

  /**
   * True for the five resource effects, which addItem sorts into lists G to K.
   */
  public static boolean isResourceType(ItemEffect effect) {
    switch (effect) {
      case food:
      case wood:
      case stone:
      case ore:
      case gold:
        return true;
      default:
        return false;
    }
  }

  /**
   * Every item is indexed by code first, replacing any entry with the same code; then it is
   * appended to at most one list by effect. Effects without a case are only indexed.
   */
  public static void addItem(RelicInfo item) {
    ItemRegistry.itemsById.put(item.getCode(), item);

    switch (item.getEffect()) {
      case speed_up:
        ItemRegistry.sortedMiscItemsA.add(item);
        break;

      case army_speed_up:
        ItemRegistry.sortedMiscItemsB.add(item);
        break;

      case talent_reset:
        talentResetItem = item;
        break;

      case hero_exp_add:
        ItemRegistry.sortedMiscItemsC.add(item);
        break;

      case action_arrows:
        ItemRegistry.sortedMiscItemsD.add(item);
        break;

      case fireball_scroll:
        ItemRegistry.sortedMiscItemsE.add(item);
        break;

      case food:
        ItemRegistry.sortedMiscItemsG.add(item);
        break;

      case wood:
        ItemRegistry.sortedMiscItemsH.add(item);
        break;

      case stone:
        ItemRegistry.sortedMiscItemsI.add(item);
        break;

      case ore:
        ItemRegistry.sortedMiscItemsJ.add(item);
        break;

      case gold:
        ItemRegistry.sortedMiscItemsK.add(item);
        break;
    }
  }

  /**
   * Same 1-based lookup with fallback as getAtlasRegion, but over miscIconBgs.
   */
  public static TextureAtlas.AtlasRegion getIconRegion(int type, CastleAssets assets) {
    if (type - 1 < 0 || type - 1 >= assets.miscIconBgs.size) {
      return assets.miscIconBgs.get(0);
    }
    return assets.miscIconBgs.get(type - 1);
  }

  /**
   * Returns the amount of the first owned item whose id equals itemType, or 0 if there is none.
   */
  public static long getItemAmount(int itemType) {
    ArrayList<ItemInfo> items = GameSync.itemState.getItems();
    int size = items.size();
    for (int i = 0; i < size; i++) {
      ItemInfo item = items.get(i);
      if (item.id.intValue() == itemType) {
        return item.amount;
      }
    }
    return 0L;
  }

  /**
   * Sorts by duration ascending, then by expire time. For example, durations 60 and 60 with expire
   * times 10 and 5 put the second item first; equal on both gives 0.
   */
  public static class ItemComparator implements Comparator<RelicInfo> {

    public static ItemComparator INSTANCE = new ItemComparator();

    @Override
    public int compare(RelicInfo a, RelicInfo b) {
      long durationA = a.getDuration();
      long durationB = b.getDuration();

      if (durationA < durationB) {
        return -1;
      } else if (durationA > durationB) {
        return 1;
      } else {
        long expireA = a.getExpireTime();
        long expireB = b.getExpireTime();

        if (expireA < expireB) {
          return -1;
        } else if (expireA > expireB) {
          return 1;
        }
      }
      return 0;
    }
  }
}

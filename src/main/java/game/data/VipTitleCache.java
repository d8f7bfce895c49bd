/*
 * Groups VIP title records per VipTitle in load order and keeps a flat list of all records. From
 * these it builds VIP text, icons and expiry notices. Most lookups take a title's first record
 * through getItem, which assumes at least one record was added for that title. notifyVipExpiring
 * reads the player's title and VIP event from GameSync.vipState and schedules a local alarm
 * through AlarmScheduler.
 */
package game.data;

import app.billing.AlarmScheduler;
import app.castle.assets.CastleAssets;
import app.config.table.VipTitleRecord;
import app.city.GameSync;
import app.i18n.Messages;
import app.support.TextFormatter;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.VipEvent;
import com.syvalia.protobuf.VipTitle;

import java.util.ArrayList;
import java.util.HashMap;

public class VipTitleCache
{
    public static HashMap<VipTitle, ArrayList<VipTitleRecord>> itemsByTitle = new HashMap<>(8);

    /**
     * Ordered lowest to highest. highestTitle takes the last entry, and the getFirst methods scan
     * in this order.
     */
    public static final VipTitle[] titleLevels = {
            VipTitle.knight,
            VipTitle.baron,
            VipTitle.viscount,
            VipTitle.earl,
            VipTitle.marquis,
            VipTitle.duke,
    };

    public static final VipTitle highestTitle = titleLevels[titleLevels.length-1];

    public static Array<VipTitleRecord> allItems = new Array<VipTitleRecord>(16);

    /**
     * Creates the per-title list on first use. Records keep their insertion order within each
     * title.
     */
    public static void addItem(VipTitleRecord data) {

        ArrayList<VipTitleRecord> items = itemsByTitle.get(data.getTitle());

        if (items == null) {
            items = new ArrayList<>();
            itemsByTitle.put(data.getTitle(), items);
        }

        items.add(data);

        allItems.add(data);
    }

    public static ArrayList<VipTitleRecord> getItems(VipTitle title) {
        return itemsByTitle.get(title);
    }

    public static void clearAll() {
        itemsByTitle.clear();
        allItems.clear();
    }

    /**
     * Runs only on Android, and does nothing for knight or when there is no VIP event. Example:
     * begin 0, totalTime 172800000 and synced time 36000000 leave 136800000 ms. That is at least a
     * day, so an alarm is set one day before expiry, 50400000 ms from the device clock's current
     * time. With under two hours left, nothing is scheduled.
     */
    public static void notifyVipExpiring() {

        if (Gdx.app.getType() != Application.ApplicationType.Android) {
            return;
        }

        VipTitle title  = GameSync.vipState.getVipTitle();
        VipEvent event = GameSync.vipState.getVipEvent();
        if (title == VipTitle.knight || event == null) {
            return;
        }

        VipTitleRecord itemData = getItem(title);
        CharSequence titleName  = VipTitleCache.getTitleName(itemData.getRank());

        long timeLeft = event.totalTime - (GameSync.getSyncedTime() - event.beginTime);

        // notify one day, or else two hours, before expiry
        if (timeLeft >= 86400000L) {
            sendExpiryNotice(titleName, timeLeft, 86400000L);

        } else if (timeLeft >= 7200000L) {
            sendExpiryNotice(titleName, timeLeft, 7200000L);
        }
    }

    public static boolean isCurrentTitleEnabled() {

        VipTitleRecord title = getItem(GameSync.vipState.getVipTitle());
        return  title.isEnabled();
    }

    /**
     * Here and in getTitleName and getTitleTip the message id is a base plus icon minus one, so
     * icon 1 reads the base id itself.
     */
    public static CharSequence getTitleDesc(int icon) {
        return Messages.getMessage(2332-1+icon);
    }

    /**
     * Returns the name of the lowest title whose first record has power above zero, or an empty
     * string if there is none.
     */
    public static CharSequence getFirstAvailableDesc() {

        for (int i = 0; i < titleLevels.length; i++) {

            VipTitleRecord record = VipTitleCache.getItem(VipTitleCache.titleLevels[i]);

            if (record.getPower() > 0) {
                return VipTitleCache.getTitleName(record.getRank());
            }
        }

        return "";
    }

    public static CharSequence getTitleName(int icon) {
        return Messages.getMessage(2324-1+icon);
    }

    public static VipTitleRecord getItem(VipTitle title) {
        return getItemAt(title, 0);
    }

    /**
     * Throws when the title has no list or when idx is outside that list.
     */
    public static VipTitleRecord getItemAt(VipTitle title, int idx) {
        return itemsByTitle.get(title).get(idx);
    }

    /**
     * Icon 1 maps to index 0. Unlike the other icon helpers, there is no range fallback, so icon
     * must be within the loaded icons.
     */
    public static TextureAtlas.AtlasRegion getTitleIcon(int icon, CastleAssets castleAssets) {
        return castleAssets.vipNumIcons.get(icon-1);
    }

    public static CharSequence getTitleTip(int icon) {
        return Messages.getMessage(2340-1+icon);
    }

    /**
     * Scans all records in order and returns null when no id matches.
     */
    public static VipTitleRecord findItemById(int itemId) {

        for (int i = 0; i < allItems.size; i++) {

            VipTitleRecord vipTitleRecord = allItems.get(i);

            if (vipTitleRecord.getId() == itemId) {
                return vipTitleRecord;
            }
        }

        return null;
    }

    /**
     * Same scan as getFirstAvailableDesc, but picks the first title whose first record has any
     * bonus ids.
     */
    public static CharSequence getFirstTitleWithItemsText() {

        for (int i = 0; i < titleLevels.length; i++) {

            VipTitleRecord record = VipTitleCache.getItem(VipTitleCache.titleLevels[i]);

            if (record.getBonusIds().size > 0) {
                return VipTitleCache.getTitleName(record.getRank());
            }
        }

        return "";
    }

    private static StringBuilder titleBuilder       = new StringBuilder();
    private static StringBuilder bodyBuilder        = new StringBuilder();

    /**
     * delta is in milliseconds and is passed to the formatter in seconds. The alarm fires delta
     * before expiry. Both static builders are overwritten on each call, and the alarm info object
     * comes from the libGDX pool.
     */
    private static void sendExpiryNotice(CharSequence titleName, long timeLeft, long delta) {

        titleBuilder.setLength(0);
        titleBuilder.append(Messages.getMessage(1303));

        bodyBuilder.setLength(0);
        bodyBuilder.append(Messages.formatMessage(2592, titleName, TextFormatter.formatSeconds(delta/1000)));

        AlarmScheduler.AlarmInfo info = Pools.obtain(AlarmScheduler.AlarmInfo.class);
        info.type       = 7;
        info.title      = titleBuilder;
        info.content    = bodyBuilder;
        info.time       = System.currentTimeMillis() + timeLeft - delta;

        AlarmScheduler.addAlarm(info);
    }
}

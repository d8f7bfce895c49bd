/*
 * Item record for relics: beyond the ItemInfoBase fields it holds an ItemEffect, a duration and an
 * expiry time as longs, rank, tier, title, a shop tab kind, an amount, a priority and a visibility
 * flag. Each field is plain storage with no checks or derived values.
 */
package app.config.table;

import game.data.ItemEffect;

import app.ui.window.ItemWindow;

public class RelicInfo extends ItemInfoBase {
    private ItemEffect effect;
    private long duration;
    private long expireTime;
    private int rank;
    private int tier;
    private String title;
    private ItemWindow.ShopTabType kind;
    private int amount;
    private int priority;
    /**
     * Package-private with no modifier; isAlwaysVisible returns it, so setListed(true) makes that
     * method report true.
     */
    boolean listed;

    public void setEffect(ItemEffect e) {
        effect = e;
    }

    public void setExpireTime(long l) {
        expireTime = l;
    }

    public void setRank(int i) {
        rank = i;
    }

    public void setTier(int i) {
        tier = i;
    }

    public long getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public ItemWindow.ShopTabType getKind() {
        return kind;
    }

    public ItemEffect getEffect() {
        return effect;
    }

    public int getRank() {
        return rank;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getTier() {
        return tier;
    }


    public void setDuration(long l) {
        duration = l;
    }

    public void setTitle(String s) {
        title = s;
    }

    public void setKind(ItemWindow.ShopTabType w) {
        kind = w;
    }

    public void setAmount(int i) {
        amount = i;
    }

    public void setPriority(int i) {
        priority = i;
    }

    public void setListed(boolean b) {
        listed = b;
    }

    public boolean isAlwaysVisible() {
        return listed;
    }
}

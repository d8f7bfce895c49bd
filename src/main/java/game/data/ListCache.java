/*
 * Keeps TitleConfig records in a static list in insertion order. getAll hands out the live list,
 * and clearAll empties that same list.
 */
package game.data;

import app.config.table.TitleConfig;

import com.badlogic.gdx.utils.Array;

public class ListCache
{
    private static Array<TitleConfig> entries = new Array<TitleConfig>(8);

    public static void add(TitleConfig data) {
        entries.add(data);
    }

    public static void clearAll() {
        entries.clear();
    }

    public static Array<TitleConfig> getAll() {
        return entries;
    }
}

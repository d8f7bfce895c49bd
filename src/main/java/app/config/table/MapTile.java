/*
 * Public-field record of one map tile row. The three static maps are shared by all instances and
 * are not filled by this class.
 */
package app.config.table;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;

public class MapTile {

    public static IntMap<MapTile> byId = new IntMap<>();

    public static IntMap<MapTile> byName = new IntMap<>();

    public static IntMap<MapTile> byKind = new IntMap<>();

    public int id;

    public String name;

    public int kind;

    public IntArray tileIds;

    public int width;
    public int height;
}

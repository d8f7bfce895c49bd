/*
 * Holds stage layout data: width, height, level, a time limit, a tile list, an unlock flag and a
 * list of row arrays. Nothing here ties tiles or rows to width and height.
 */
package app.config.table;

import com.badlogic.gdx.utils.IntArray;

import java.util.ArrayList;

public class StageInfo {
    private int width;
    private int height;
    private int level;
    private long timeLimit;
    private IntArray tiles;
    private int unlocked;

    private ArrayList<IntArray> rows;

    public StageInfo() {
        // Starts with an empty list of initial capacity four, so getRows returns null only if
        // setRows is given null.
        rows = new ArrayList<>(4);
    }

    public void setRows(ArrayList<IntArray> c) {
        rows = c;
    }

    public int getWidth() {
        return width;
    }

    public ArrayList<IntArray> getRows() {
        return rows;
    }

    public int getLevel() {
        return level;
    }

    public IntArray getTiles() {
        return tiles;
    }

    public long getTimeLimit() {
        return timeLimit;
    }

    public boolean isUnlocked() {
        // Only the stored value 1 counts as unlocked; 0, 2 or -1 all give false.
        return unlocked == 1;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int i) {
        width = i;
    }

    public void setLevel(int i) {
        level = i;
    }

    public void setUnlocked(int i) {
        unlocked = i;
    }

    public void setHeight(int i) {
        height = i;
    }

    public void setTimeLimit(long l) {
        timeLimit = l;
    }

    public void setTiles(IntArray a) {
        tiles = a;
    }
}

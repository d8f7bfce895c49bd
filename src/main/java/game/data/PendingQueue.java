/*
 * Keeps Pos entries in arrival order in one static list; addPending appends and clearPending
 * empties it.
 */
package game.data;

import app.config.table.Pos;

import java.util.ArrayList;

public class PendingQueue {
    private static ArrayList<Pos> pending = new ArrayList<Pos>();

    public static void clearPending() {
        pending.clear();
    }

    public static void addPending(Pos data) {
        pending.add(data);
    }
}

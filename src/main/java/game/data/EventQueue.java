/*
 * Keeps Reward entries in one static list: enqueueEvent appends, clearEvents empties it, and
 * getEvents returns the live list itself rather than a copy.
 */
package game.data;

import app.config.table.Reward;

import java.util.ArrayList;

public class EventQueue {
    private static ArrayList<Reward> events = new ArrayList<Reward>();

    public static void enqueueEvent(Reward data) {
        events.add(data);
    }

    public static void clearEvents() {
        events.clear();
    }

    public static ArrayList<Reward> getEvents() {
        return events;
    }
}

/*
 * Declares the shared contract for timed events: whether one is active, refresh, description text
 * and time left.
 */
package app.building.events;

public abstract class EventTimer {


    public abstract boolean isActive();

    public abstract void refresh();

    public abstract CharSequence getDescription();

    public abstract long getTimeLeft();



}

/*
 * Single callback the controllers fire after changing event state.
 */
package app.building.events;

public interface BuildingListener {
    void onChanged();
}

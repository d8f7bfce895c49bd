/*
 * Declares the callbacks for the start, progress, speed-up and finish of construction, upgrade and
 * deconstruction, plus cancel, refresh, VIP window and timer notifications.
 */
package app.building.events;

/**
 * Receives the building event notifications that BuildingController sends to each registered
 * building.
 */
public interface BuildingEventListener {
    void onConstructionStarted();

    void onConstructionProgress();

    void onConstructionSpedUp();

    void onConstructionFinished();

    void onUpgradeStarted();

    void onUpgradeProgress();

    void onUpgradeSpedUp();

    void onUpgradeFinished();

    void onDeconstructionStarted();

    void onDeconstructionProgress();

    void onDeconstructionSpedUp();

    void onDeconstructionFinished();

    void onEventCancelled();

    void onStateRefreshed();

    void onVipWindowOpen();

    /**
     * This is the only callback that carries data: two long values, elapsed and total.
     */
    void onTimerUpdate(long elapsed, long total);
}

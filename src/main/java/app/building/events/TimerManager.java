/*
 * Drives the timer singletons as one group: per-frame updates, scheduling of device alarms, and
 * removal of listeners and observers. Each method gets every singleton through getInstance and
 * calls one matching method on each, in a fixed order.
 */
package app.building.events;

import game.data.VipTitleCache;

public class TimerManager
{

    /**
     * Passes the frame delta on. The call order decides which timer's callbacks run first within a
     * frame.
     */
    public static void updateAll(float delta)
    {
        ResearchTimer researchTimer = ResearchTimer.getInstance();
        researchTimer.update(delta);

        TrainingTimer trainingTimer = TrainingTimer.getInstance();
        trainingTimer.update(delta);

        TrainingManager trainingManager = TrainingManager.getInstance();
        trainingManager.update(delta);

        HealingTimer timer = HealingTimer.getInstance();
        timer.update(delta);

        BuildingController buildingController = BuildingController.getInstance();
        buildingController.update(delta);

        CraftController craftController = CraftController.getInstance();
        craftController.update(delta);
    }

    /**
     * Asks each timer to schedule its end-of-event alarm, then the VIP expiry notice. The timers
     * shown in this package skip the alarm when not on Android, when idle, or when no time
     * remains.
     */
    public static void showAllNotifications()
    {
        BuildingController.getInstance().scheduleCompletionAlarm();

        ResearchTimer researchTimer = ResearchTimer.getInstance();
        researchTimer.showNotification();

        TrainingTimer trainingTimer = TrainingTimer.getInstance();
        trainingTimer.showNotification();

        TrainingManager trainingManager = TrainingManager.getInstance();
        trainingManager.showNotification();

        CraftController craftController = CraftController.getInstance();
        craftController.showNotification();

        HealingTimer timer = HealingTimer.getInstance();
        timer.showNotification();

        VipTitleCache.notifyVipExpiring();
    }

    /**
     * Removes every listener and observer so the timers stop calling objects that registered
     * earlier.
     */
    public static void resetAll()
    {
        BuildingController.getInstance().clearObserver();
        BuildingController.getInstance().clearListeners();

        TrainingTimer.getInstance().clearListeners();
        TrainingTimer.getInstance().clearObserver();

        TrainingManager.getInstance().clearListeners();
        TrainingManager.getInstance().clearListener();

        HealingTimer.getInstance().clearListeners();
        HealingTimer.getInstance().clearObserver();

        ResearchTimer.getInstance().clearListeners();
        ResearchTimer.getInstance().clearObserver();

        CraftController craftController = CraftController.getInstance();
        craftController.clearListeners();
        craftController.clearObserver();
    }

    /**
     * Names six kinds of timed event.
     */
    public static enum EventType {
        build, train_soldier, train_trap, heal, research,
        craft
    }
}

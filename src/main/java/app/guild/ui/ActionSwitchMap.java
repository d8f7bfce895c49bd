package app.guild.ui;

import app.building.events.TimerManager.EventType;

/**
 * Maps {@link EventType} constants to switch case numbers.
 */
class ActionSwitchMap {
    /**
     * Constants not set below keep the default 0, so only the six listed ones have a case number
     * from 1 to 6.
     */
    static final int[] QUEUE_TYPE_CASES = new int[EventType.values().length];

    static {
        // Each assignment has its own try, so a constant absent from the loaded EventType skips
        // just that entry.
        try {
            QUEUE_TYPE_CASES[EventType.build.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            QUEUE_TYPE_CASES[EventType.research.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            QUEUE_TYPE_CASES[EventType.train_soldier.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            QUEUE_TYPE_CASES[EventType.train_trap.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            QUEUE_TYPE_CASES[EventType.heal.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            QUEUE_TYPE_CASES[EventType.craft.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}

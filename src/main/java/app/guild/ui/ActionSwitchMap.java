package app.guild.ui;

import app.queue.QueueType;

/**
 * Maps {@link QueueType} constants to switch case numbers.
 */
class ActionSwitchMap {
    /**
     * Constants not set below keep the default 0, so only the six listed ones have a case number
     * from 1 to 6.
     */
    static final int[] QUEUE_TYPE_CASES = new int[QueueType.values().length];

    static {
        // Each assignment has its own try, so a constant absent from the loaded QueueType skips
        // just that entry.
        try {
            QUEUE_TYPE_CASES[QueueType.build.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            QUEUE_TYPE_CASES[QueueType.research.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            QUEUE_TYPE_CASES[QueueType.train_soldier.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            QUEUE_TYPE_CASES[QueueType.train_trap.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            QUEUE_TYPE_CASES[QueueType.heal.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            QUEUE_TYPE_CASES[QueueType.craft.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Holds two lookup tables, filled once when the class initializes, that turn enum ordinals into
 * small case numbers: one for BuildingEventType and one for TimerManager.EventType. A slot that is
 * never assigned stays 0.
 */
package app.ui.window;

import app.building.events.TimerManager;
import com.syvalia.protobuf.BuildingEventType;

class BuildingEventSwitchMap {
    /**
     * The table is sized from values().length, so every ordinal of the enum at run time has a
     * slot.
     */
    static final int[] $SwitchMap$com$syvalia$protobuf$BuildingEventType = new int[BuildingEventType.values().length];
    static final int[] $SwitchMap$app$building$events$TimerManager$TaskType;

    static {
        // Each assignment sits in its own try, so a constant missing at run time throws
        // NoSuchFieldError and skips only its own entry. For example, constructing gets 1 and
        // upgrading gets 4.
        try {
            $SwitchMap$com$syvalia$protobuf$BuildingEventType[BuildingEventType.constructing.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$syvalia$protobuf$BuildingEventType[BuildingEventType.deconstructing.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$syvalia$protobuf$BuildingEventType[BuildingEventType.normal.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$syvalia$protobuf$BuildingEventType[BuildingEventType.upgrading.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        // This table is allocated inside the static block, after the first one is filled. Its six
        // constants get 1 to 6, from build to craft.
        $SwitchMap$app$building$events$TimerManager$TaskType = new int[TimerManager.EventType.values().length];

        try {
            $SwitchMap$app$building$events$TimerManager$TaskType[TimerManager.EventType.build.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$app$building$events$TimerManager$TaskType[TimerManager.EventType.train_soldier.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$app$building$events$TimerManager$TaskType[TimerManager.EventType.train_trap.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$app$building$events$TimerManager$TaskType[TimerManager.EventType.heal.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$app$building$events$TimerManager$TaskType[TimerManager.EventType.research.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$app$building$events$TimerManager$TaskType[TimerManager.EventType.craft.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

    }
}

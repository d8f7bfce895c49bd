/*
 * Builds, once at class load, a table indexed by resource type ordinal that gives case numbers 1
 * to 6 for Food, Wood, Stone, Iron, Gold and Diamond; any other type keeps 0.
 */
package app.ui.window;

import com.syvalia.protobuf.ResourceInfo;

/** Maps ResourceInfo.ResourceType ordinals to switch case indices. */
class ResourceTypeSwitchMap4 {
    /**
     * Sized from the enum's value count at runtime, so every ordinal of the loaded enum is in
     * range.
     */
    static final int[] $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType = new int[ResourceInfo.ResourceType.values().length];

    static {
        // Each entry sits in its own try so a constant absent at runtime, raising
        // NoSuchFieldError, skips only that entry and leaves it 0.
        try {
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Food.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Wood.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Stone.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Iron.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Gold.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Diamond.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Maps ResourceType ordinals to 1 through 5 for Food, Wood, Stone, Iron and Gold; any other type
 * keeps 0.
 */
package app.ui.window;

import com.syvalia.protobuf.ResourceInfo;

class ResourceTypeMapping2 {
    /**
     * The array is sized from the enum's values at runtime, so every ordinal has a slot. Each
     * assignment is wrapped on its own because a constant missing at runtime throws
     * NoSuchFieldError, and the catch leaves only that slot at 0.
     */
    static final int[] $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType = new int[ResourceInfo.ResourceType.values().length];

    static {
        try {
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Food.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Wood.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Stone.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Iron.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Gold.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}

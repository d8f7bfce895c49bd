/*
 * Builds, once when the class initializes, a table that maps QuestReward.QuestRewardType ordinals
 * to the case numbers 1 to 8, from Diamond to Wood. A slot for any constant not listed stays 0.
 */
package app.ui.window;

import com.syvalia.protobuf.QuestReward;

class QuestRewardTypeSwitchMap {
    /**
     * The length is taken from the enum at run time, so every ordinal present then indexes inside
     * the array.
     */
    static final int[] $SwitchMap$com$syvalia$protobuf$QuestReward$QuestRewardType = new int[QuestReward.QuestRewardType.values().length];

    static {
        // Each entry is guarded on its own. If a constant such as Diamond is absent at run time,
        // NoSuchFieldError skips only that slot and the rest are still filled, so Wood still gets
        // 8.
        try {
            $SwitchMap$com$syvalia$protobuf$QuestReward$QuestRewardType[QuestReward.QuestRewardType.Diamond.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$syvalia$protobuf$QuestReward$QuestRewardType[QuestReward.QuestRewardType.exp.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$syvalia$protobuf$QuestReward$QuestRewardType[QuestReward.QuestRewardType.Food.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$syvalia$protobuf$QuestReward$QuestRewardType[QuestReward.QuestRewardType.Gold.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$syvalia$protobuf$QuestReward$QuestRewardType[QuestReward.QuestRewardType.Iron.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$syvalia$protobuf$QuestReward$QuestRewardType[QuestReward.QuestRewardType.power.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$syvalia$protobuf$QuestReward$QuestRewardType[QuestReward.QuestRewardType.Stone.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$syvalia$protobuf$QuestReward$QuestRewardType[QuestReward.QuestRewardType.Wood.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

    }
}

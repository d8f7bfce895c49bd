/*
 * Fills an array with one slot per WatchTowerInfoType constant, indexed by ordinal, giving five
 * constants the case numbers 1 to 5. The array is sized to the enum's current values, so any other
 * constant maps to 0. Each assignment sits in its own try block that swallows NoSuchFieldError, so
 * a constant missing from the enum at run time leaves its slot at 0 instead of failing class
 * initialization.
 */
package app.ui.window;

import com.syvalia.protobuf.WatchTowerInfo;

/**
 * Switch table that maps each WatchTowerInfoType ordinal to its case label.
 */
class WatchTowerTypeMap {
    static final int[] $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType = new int[WatchTowerInfo.WatchTowerInfoType.values().length];

    static {
        try {
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.givingSupply2U.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.givingResource2U.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.marching2U.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.scouting2U.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.heroMarching2U.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

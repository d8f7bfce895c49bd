/*
 * Builds two lookup tables, indexed by enum ordinal, that turn protobuf enum constants into fixed
 * small numbers. ResourceType Food through Diamond become 1 to 6, and twelve WatchTowerInfoType
 * constants become 1 to 12. Constants not listed keep 0. Both arrays are sized from values() of
 * their enum, so every ordinal is a valid index, and both are filled once in the static
 * initializer when the class is first used.
 */
package app.guild.ui;

import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.WatchTowerInfo;

class ProtoSwitchMaps
{
    /**
     * Sized from the enum itself, so an ordinal lookup never goes out of bounds for a constant of
     * the loaded enum.
     */
    static final int[] $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType = new int[ResourceInfo.ResourceType.values().length];
    /**
     * Left unassigned here because a final static field may be set exactly once, and the static
     * block creates it only after the resource table is filled.
     */
    static final int[] $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType;

    static
    {
        try
        {
            // Each store sits in its own try, so a NoSuchFieldError raised when the loaded enum
            // lacks the named constant skips just that entry and leaves its slot 0 instead of
            // failing class initialization.
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Food.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Wood.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Stone.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Iron.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Gold.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$syvalia$protobuf$ResourceInfo$ResourceType[ResourceInfo.ResourceType.Diamond.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {}
        // Sizing from values() makes the table follow however many constants the loaded enum has,
        // not the twelve mapped below.
        $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType = new int[WatchTowerInfo.WatchTowerInfoType.values().length];
        try
        {
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.armyCamping.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.armyCollecting.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.armyMarching.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.armyReturning.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.givingSupply2Target.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.givingSupplyReturning.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.scoutingTarget.ordinal()] = 7;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.scoutingTargetReturn.ordinal()] = 8;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.heroMarching.ordinal()] = 9;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.heroBattling.ordinal()] = 10;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.heroReturning.ordinal()] = 11;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // Last mapped constant; any other WatchTowerInfoType reads as 0.
            $SwitchMap$com$syvalia$protobuf$WatchTowerInfo$WatchTowerInfoType[WatchTowerInfo.WatchTowerInfoType.givingResource2Target.ordinal()] = 12;
        }
        catch (NoSuchFieldError e) {}
    }
}

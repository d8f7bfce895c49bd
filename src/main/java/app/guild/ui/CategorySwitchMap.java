/*
 * Table indexed by BuildingCategory ordinal that gives military 1, traps 2 and economic 3 and
 * leaves every other category 0; each store catches NoSuchFieldError, so a constant absent at run
 * time only leaves its slot 0.
 */
package app.guild.ui;

import game.data.BuildingCategory;

class CategorySwitchMap
{
    static final int[] $SwitchMap$game$data$BuildingCategory = new int[BuildingCategory.values().length];

    static
    {
        try
        {
            $SwitchMap$game$data$BuildingCategory[BuildingCategory.military.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$game$data$BuildingCategory[BuildingCategory.traps.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$game$data$BuildingCategory[BuildingCategory.economic.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
    }
}

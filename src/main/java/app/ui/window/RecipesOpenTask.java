/*
 * Switches the recipes window to the equipment type of the owning equipment window, with the flag
 * off.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class RecipesOpenTask implements Runnable
{
    final EquipWindow owner;

    RecipesOpenTask(EquipWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        CraftWindow3 craftWindow3 = (CraftWindow3) WindowManager.getWindow(WindowManager.WindowType.recipesWindow);
        craftWindow3.switchType(owner.equipmentType, false);
    }
}

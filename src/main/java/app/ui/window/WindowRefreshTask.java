/*
 * Refreshes the window the hero selection was opened from. The item window is refreshed, the hero
 * change info window is shown again, and any other value does nothing.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class WindowRefreshTask implements Runnable
{
    final HeroSelectWindow owner;

    WindowRefreshTask(HeroSelectWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if(owner.selectedCallback == WindowManager.WindowType.itemWindow)
        {
            ItemWindow w = (ItemWindow) WindowManager.getWindow(WindowManager.WindowType.itemWindow);
            // A window lookup that returns null is skipped.
            if(w != null) w.refreshWindow();
        }
        else if(owner.selectedCallback == WindowManager.WindowType.heroChangeInfoWindow)
        {
            SetupScreen w= (SetupScreen) WindowManager.getWindow(WindowManager.WindowType.heroChangeInfoWindow);
            if(w != null) w.showWindow();
        }
    }
}

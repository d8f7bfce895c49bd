/*
 * When run, looks up the title description window as a TimedBoostWindow and shows it through
 * show3.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class HonnorTitleRefreshTask implements Runnable
{
    final TroopBoostWindow owner;

    HonnorTitleRefreshTask(TroopBoostWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        ((TimedBoostWindow) WindowManager.getWindow(WindowManager.WindowType.honnorTitleDescWindow)).show3();
    }
}

/*
 * Runnable that fetches the window registered as honnorTitleWindow, casts it to TroopBoostWindow
 * and opens it with rankWindow as the argument.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class OpenRankTask2 implements Runnable
{
    final RankingScreen parent;

    OpenRankTask2(RankingScreen parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        TroopBoostWindow gui = (TroopBoostWindow) WindowManager.getWindow(WindowManager.WindowType.honnorTitleWindow);
        gui.openWith(WindowManager.WindowType.rankWindow);
    }
}

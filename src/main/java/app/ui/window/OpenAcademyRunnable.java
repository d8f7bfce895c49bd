/*
 * Runnable that opens the academy skill tree window on the economic category, passing the strategy
 * panel's current data and false, and it expects that window to be a TroopsWindow.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import game.data.BuildingCategory;

/**
 * アカデミーのスキルツリーウィンドウを経済カテゴリで開くランナブル実装です。
 */
class OpenAcademyRunnable implements Runnable {
    final StrategyPanel owner;

    OpenAcademyRunnable(StrategyPanel strategypanel) {
        owner = strategypanel;
    }

    @Override
    public final void run() {
        ((TroopsWindow) WindowManager.getWindow(WindowManager.WindowType.academySkillTreeWindow))
                .showTypeSelectionWithRefresh(owner.currentData, BuildingCategory.economic, false);
    }
}

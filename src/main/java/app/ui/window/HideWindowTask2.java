/*
 * Hides the claim ribbon, makes the fractal banner touchable again and clears
 * QuestManager.fractalCompleted.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import app.city.GameSync;
import game.data.QuestManager;

class HideWindowTask2 implements Runnable {
    final QuestRefreshListener listener;

    HideWindowTask2(QuestRefreshListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.outer.claimBannerFractalRibbon.hide();
        this.listener.outer.claimBannerFractal.setTouchable(Touchable.enabled);
        QuestManager.fractalCompleted = false;
        // Redraws the fractal rows from the current personal quest only when the progress tab is
        // the selected tab.
        if (this.listener.outer.selectedTab == this.listener.outer.tabProgress) {
            this.listener.outer.showFractalRows(GameSync.questState.getPersonalQuestDoing(), true);
        }
    }
}

/*
 * Turns on flick scrolling in the hero talent tree window when WindowManager returns one.
 * Otherwise nothing happens.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class OpenTalentTreeRunnable implements Runnable {
    final TalentDetailWindow rewardWindow;

    OpenTalentTreeRunnable(TalentDetailWindow rewardWindow) {
        this.rewardWindow = rewardWindow;
    }

    @Override
    public void run() {
        TalentScreen screen = (TalentScreen) WindowManager.getWindow(WindowManager.WindowType.heroTalentTreeWindow);
        if (screen != null) {
            screen.enableFlickScroll();
        }
    }
}

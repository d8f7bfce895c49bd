/*
 * Click handler for the timer panel that opens the online bonus reward window.
 */
package app.patrol;

import app.city.hud.WindowManager;
import app.input.touch.ClickHandler;
import app.ui.window.RewardPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BonusClickListener extends ClickHandler {

    final TimerPanel thisPanel;
    BonusClickListener(TimerPanel thisPanel) {
        this.thisPanel = thisPanel;
    }

    /**
     * When the window manager returns no window for this type, the click does nothing; the cast
     * assumes the registered window is a RewardPanel.
     */
    @Override public void clicked(InputEvent event, float x, float y) {
        RewardPanel window = (RewardPanel) WindowManager.getWindow(WindowManager.WindowType.onlineBonusWindow);
        if (window != null) window.open(true);
    }

}

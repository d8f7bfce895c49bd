/*
 * Shows the honor title dialog for the currently active timed boost when clicked; with no active
 * boost the click does nothing and no dialog is opened. The dialog is fetched from the window
 * manager on each click.
 */
package app.city2;

import app.city.hud.WindowManager;
import game.data.TimedBoostCache;
import app.input.touch.ClickHandler;
import app.ui.window.HonorTitleDialogWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.TimedBoostType;

class HonorTitleListener extends ClickHandler {
    final LaunchPanel screen;

    HonorTitleListener(LaunchPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        TimedBoostType boostType = TimedBoostCache.getActiveBoost();
        if (boostType == null)
            return;

        HonorTitleDialogWindow title = (HonorTitleDialogWindow) WindowManager.getWindow(WindowManager.WindowType.honnorTitleDialogWindow);
        title.showBoost(boostType, true);
    }
}

/*
 * Opens the stronghold overview window on click by handing the stored stronghold actor to its
 * setModel with the flag true.
 */
package game.ui.building;

import app.city.hud.WindowManager;
import app.input.touch.ClickHandler;
import app.ui.window.ResourceTabScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class StrongHoldClickListener extends ClickHandler {
    final StrongHoldBuilding strongHold;

    StrongHoldClickListener(StrongHoldBuilding strongHold) {
        this.strongHold = strongHold;
    }

    @Override public void clicked(InputEvent event, float x, float y) {
        ((ResourceTabScreen) WindowManager.getWindow(WindowManager.WindowType.strongHoldOverviewWindow)).setModel(strongHold, true);
    }
}

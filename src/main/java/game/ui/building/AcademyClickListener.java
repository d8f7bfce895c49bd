/*
 * Opens the academy research window when its actor is clicked, by fetching that window from the
 * window manager and passing it the stored academy panel with the flag true.
 */
package game.ui.building;

import app.city.hud.WindowManager;
import app.input.touch.ClickHandler;
import app.ui.window.StrategyPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class AcademyClickListener extends ClickHandler {
    final AcademyPanel academy;

    AcademyClickListener(AcademyPanel academy) {
        this.academy = academy;
    }

    @Override public void clicked(InputEvent event, float x, float y) {
        ((StrategyPanel) WindowManager.getWindow(WindowManager.WindowType.academyResearchWindow)).showData(academy, true);
    }
}

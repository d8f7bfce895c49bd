package app.city.hud;

import app.ui.window.RankingScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

/**
 * Click handler that opens the ranking window from the window manager with true and does nothing
 * if that window is unavailable. It plays no button sound.
 */
class RankButtonListener extends ClickHandler {
    final CityOverlay cityOverlay;

    RankButtonListener(CityOverlay cityOverlayInstance) {
        super();
        cityOverlay = cityOverlayInstance;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        RankingScreen rankingWindow = (RankingScreen) WindowManager.getWindow(WindowManager.WindowType.rankWindow);
        if (rankingWindow != null) {
            rankingWindow.open(true);
        }
    }
}

package app.city.hud;

import app.ui.window.ResourceShopWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

/**
 * Click handler that fetches the window registered as gameSettingWindow, casts it to
 * ResourceShopWindow and opens it with true. Nothing happens if the manager returns null.
 */
class SettingsButtonListener extends ClickHandler {
    final CityOverlay cityOverlay;

    SettingsButtonListener(CityOverlay cityOverlayInstance) {
        super();
        cityOverlay = cityOverlayInstance;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ResourceShopWindow settingsWindow = (ResourceShopWindow) WindowManager.getWindow(WindowManager.WindowType.gameSettingWindow);
        if (settingsWindow != null) {
            settingsWindow.open(true);
        }
    }
}

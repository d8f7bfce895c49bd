package app.city.hud;

import app.ui.window.BoostScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

/**
 * Click handler that shows the time-boost window through show3 when the window manager has one. It
 * plays the generic button sound whether or not the window was found.
 */
class TimeBoostButtonListener extends ClickHandler {
    final CityOverlay cityOverlay;

    TimeBoostButtonListener(CityOverlay cityOverlayInstance) {
        super();
        cityOverlay = cityOverlayInstance;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        BoostScreen boostWindow = (BoostScreen) WindowManager.getWindow(WindowManager.WindowType.timeBoostWindow);
        if (boostWindow != null) {
            boostWindow.show3();
        }
        SoundPlayer.play("audio/generic_button.ogg");
    }
}

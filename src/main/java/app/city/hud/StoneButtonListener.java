package app.city.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;
import app.input.touch.ClickHandler;

/**
 * Click handler for the stone resource button that opens the overlay's resource window for Stone
 * and plays the generic button sound.
 */
class StoneButtonListener extends ClickHandler {
    final CityOverlay cityOverlay;

    StoneButtonListener(CityOverlay cityOverlayInstance) {
        super();
        cityOverlay = cityOverlayInstance;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        cityOverlay.openResourceWindow(ResourceInfo.ResourceType.Stone);
        SoundPlayer.play("audio/generic_button.ogg");
    }
}

/*
 * Click handler for the iron resource button that opens the overlay's resource window for Iron and
 * plays the generic button sound.
 */
package app.city.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;
import app.input.touch.ClickHandler;

class IronButtonListener extends ClickHandler {
    final CityOverlay cityOverlay;

    IronButtonListener(CityOverlay cityOverlayInstance) {
        super();
        cityOverlay = cityOverlayInstance;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        cityOverlay.openResourceWindow(ResourceInfo.ResourceType.Iron);
        SoundPlayer.play("audio/generic_button.ogg");
    }
}

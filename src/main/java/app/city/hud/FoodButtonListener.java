/*
 * Click handler for the food resource button that opens the overlay's resource window for Food and
 * plays the generic button sound.
 */
package app.city.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;
import app.input.touch.ClickHandler;

class FoodButtonListener extends ClickHandler {
    final CityOverlay cityOverlay;

    FoodButtonListener(CityOverlay cityOverlayInstance) {
        super();
        cityOverlay = cityOverlayInstance;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        cityOverlay.openResourceWindow(ResourceInfo.ResourceType.Food);
        SoundPlayer.play("audio/generic_button.ogg");
    }
}

/*
 * Each click asks the held building to show its event confirmation, ignoring the event and click
 * coordinates; nothing else happens here.
 */
package game.ui.building;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BuildingSecondaryClickListener extends ClickHandler {
    final BuildingActor2 building;

    BuildingSecondaryClickListener(BuildingActor2 building) {
        this.building = building;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        building.showEventConfirm();
    }
}

/*
 * Forwards each click to the held building's onTap, ignoring the input event and the click
 * coordinates entirely.
 */
package game.ui.building;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BuildingActionClickListener extends ClickHandler {
    final BuildingActor2 building;

    BuildingActionClickListener(BuildingActor2 building) {
        this.building = building;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.building.onTap();
    }
}

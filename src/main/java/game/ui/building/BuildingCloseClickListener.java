/*
 * On click, clears the building's stage selection first and then asks its parent view to remove
 * the overlay, in that order.
 */
package game.ui.building;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BuildingCloseClickListener extends ClickHandler {
    final BuildingActor2 building;

    BuildingCloseClickListener(BuildingActor2 building) {
        this.building = building;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.building.clearStageSelection();
        this.building.getParentView().removeOverlay();
    }
}

package game.ui.building;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * The action button forwards its click straight to the building's own tap handling.
 */
class BuildingActionClickListener extends ClickHandler {
    final Building building;

    BuildingActionClickListener(Building building) {
        this.building = building;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.building.onTap();
    }
}

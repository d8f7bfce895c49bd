/*
 * Handles tap and long-press on a building without any dragging; both act only when the building's
 * event tracker is not pending.
 */
package game.ui.building;

import app.input.touch.GestureEventListener;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BuildingTapListener extends GestureEventListener {
    final BuildingActor2 building;

    BuildingTapListener(BuildingActor2 building) {
        this.building = building;
    }

    @Override
    public void onTap(InputEvent event, float x, float y, int pointer, int button) {
        // A tap on a ready building deselects it; otherwise it selects the building unless the
        // parent view already has a selected press.
        if (!this.building.eventTracker.isPending()) {
            if (building.ready) {
                building.deselect();
            } else if (!this.building.getParentView().isSelectedPressed()) {
                building.select();
            }
        }
    }

    @Override
    public boolean onLongPress(Actor actor, float x, float y, int pointer) {
        // Long-press only selects and never deselects.
        if (!this.building.eventTracker.isPending() && !building.ready && !this.building.getParentView().isSelectedPressed()) {
            this.building.select();
        }
        return super.onLongPress(actor, x, y, pointer);
    }
}

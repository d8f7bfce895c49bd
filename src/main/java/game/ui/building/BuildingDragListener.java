/*
 * Turns touch gestures on a building into drag moves. A touch-down records the start position, and
 * pans drag a building that is pending an event or is ready. A pan stop on a ready, non-pending
 * building whose occupancy check returns 1 commits the new spot through the building API. Only the
 * first pointer down is tracked until its own touch-up. Long-press and tap select or deselect the
 * building.
 */
package game.ui.building;

import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.city2.CityStage;
import app.input.touch.GestureEventListener;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BuildingDragListener extends GestureEventListener {

    final BuildingActor2 building;

    /**
     * Pointer that owns the current gesture; -1 means none, and while it is set, another finger's
     * touch-down is ignored.
     */
    public int activePointer = -1;

    BuildingDragListener(BuildingActor2 building) {
        this.building = building;
    }

    @Override
    public boolean onLongPress(Actor actor, float x, float y, int pointer) {
        // Long-press selects only a building that is neither pending nor ready, and skips select
        // if the parent view already reports a selected press.
        if (!this.building.eventTracker.isPending() && !building.ready) {
            CityStage.addTouchId(pointer);
            if (!this.building.getParentView().isSelectedPressed()) {
                this.building.select();
            }
        }
        return super.onLongPress(actor, x, y, pointer);
    }

    @Override
    public void onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (activePointer != -1) {
            return;
        }

        building.hasMoved = false;
        activePointer = pointer;

        // Pending and ready buildings both clear CityStage.touching and register the pointer;
        // other buildings leave the stage state untouched.
        if (this.building.eventTracker.isPending()) {
            CityStage.touching = false;
            CityStage.addTouchId(pointer);
        } else if (building.ready) {
            CityStage.touching = false;
            CityStage.addTouchId(pointer);
        }

        // Every accepted touch-down restarts the drag from the building's current position with
        // zero offset.
        building.dragStart.set(building.getX(), building.getY());
        building.dragOffsetX = 0;
        building.dragOffsetY = 0;
    }

    @Override
    public void onTouchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (activePointer != pointer) {
            return;
        }

        activePointer = -1;

        CityStage.removeTouchId(pointer);

        this.building.hasMoved = false;
    }

    @Override
    public void onPan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        if (this.building.eventTracker.isPending()) {
            this.building.dragBy(x, y, deltaX, deltaY);
        } else if (building.ready) {
            building.dragBy(x, y, deltaX, deltaY);
        }
    }

    @Override
    public void onPanStop(float x, float y, int pointer, int button) {
        // The move is committed only when the occupancy check gives 1; any other result leaves the
        // building where dragBy put it, and hasMoved is reset either way.
        if (!this.building.eventTracker.isPending() && building.ready && building.checkOccupancy() == 1) {
            this.building.bodyImage.hide();
            this.building.buildingSprite.show();

            this.building.clearStageSelection();
            this.building.onBeforeShow();
            // The building API gets the new span coordinates before the local grid position is set
            // to the same values.
            GameApis.buildingApi.changeBuildingLocation(
                this.building.eventTracker.getBuildingIndex(),
                this.building.getSpanX(),
                this.building.getSpanY()
            );
            this.building.buildingView.playPopEffect();
            this.building.setGridPosition(this.building.getSpanX(), this.building.getSpanY());
            SoundPlayer.play("audio/generic_button.ogg");
        }
        this.building.hasMoved = false;
    }

    @Override
    public void onTap(InputEvent event, float x, float y, int pointer, int button) {
        if (!this.building.eventTracker.isPending()) {
            if (building.ready) {
                building.deselect();
            } else if (!this.building.getParentView().isSelectedPressed()) {
                building.select();
            }
        }
    }
}

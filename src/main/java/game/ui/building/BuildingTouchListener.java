/*
 * Tracks whether a building is pressed by claiming the first pointer on touch-down and releasing
 * it only on that same pointer's touch-up.
 */
package game.ui.building;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class BuildingTouchListener extends InputListener {

    final BuildingActor2 building;

    public int pointerId = -1;

    BuildingTouchListener(BuildingActor2 building) {
        this.building = building;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (pointerId == -1) {
            pointerId = pointer;
            this.building.pressed = true;
            // Returning true makes scene2d send this pointer's later touchUp here; a second
            // pointer gets false and is ignored.
            return true;
        }
        return false;
    }

    @Override
    public void touchUp(InputEvent event, float stageX, float stageY, int pointer, int button) {
        if (pointerId != pointer) {
            return;
        }

        pointerId = -1;
        this.building.pressed = false;
    }
}

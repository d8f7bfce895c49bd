/*
 * Click handler for a barracks panel. Each click opens the troop-training window for that
 * barracks, and if the soldier-training tutorial step is still pending it also clears the city
 * renderer's transition screen.
 */
package game.ui.building;

import app.city.hud.GameStage;
import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import app.city2.CityStage;
import app.input.touch.ClickHandler;
import app.patrol.TutorialStep;
import app.ui.window.TroopTrainingPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BarracksTrainClickListener extends ClickHandler {
    final BarracksPanel2 barracks;

    BarracksTrainClickListener(BarracksPanel2 barracks) {
        this.barracks = barracks;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        boolean tutorialActive = true;
        ((TroopTrainingPanel) WindowManager.getWindow(WindowType.barracksTrainTroopsWindow)).openBuilding(this.barracks, true);
        // The window is opened first; tutorialActive ends up equal to the pending check.
        if (!GameStage.isTutorialPending(TutorialStep.training_soldier)) {
            tutorialActive = false;
        }
        if (tutorialActive) {
            CityStage stage = (CityStage) this.barracks.getStage();
            // getStage is null while the panel is off stage, and then the clear is skipped.
            if (stage != null) {
                stage.game.getCityRenderer().getTransition().clearScreen();
            }
        }
    }
}

/*
 * Click handler that opens the finish-now countdown dialog for whichever timed activity the
 * production panel shows. The panel's mode picks the singleton controller handed to the dialog:
 * building, soldier training, trap training, healing, research or crafting.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.building.events.BuildingController;
import app.building.events.CraftController;
import app.building.events.HealingTimer;
import app.building.events.ResearchTimer;
import app.building.events.TrainingManager;
import app.building.events.TrainingTimer;
import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import app.input.touch.ClickHandler;

class FinishNowClickListener extends ClickHandler {
    final ProductionPanel parent;

    FinishNowClickListener(ProductionPanel panel) {
        this.parent = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The dialog is looked up before the mode is checked, so if it is absent, no mode opens
        // anything.
        CountdownDialog countdownDialog = (CountdownDialog)(WindowManager.getWindow(WindowType.finishNowWindow));
        if (countdownDialog != null) {
            switch (this.parent.mode) {
                case build:
                    // All six cases pass true as the second argument; only the controller differs.
                    countdownDialog.show(BuildingController.getInstance(), true);
                    break;
                case train_soldier:
                    countdownDialog.show(TrainingTimer.getInstance(), true);
                    break;
                case train_trap:
                    countdownDialog.show(TrainingManager.getInstance(), true);
                    break;
                case heal:
                    countdownDialog.show(HealingTimer.getInstance(), true);
                    break;
                case research:
                    countdownDialog.show(ResearchTimer.getInstance(), true);
                    break;
                case craft:
                    countdownDialog.show(CraftController.getInstance(), true);
                    break;
                // A mode outside these six leaves the dialog unopened.
                default:
                    break;
            }

        }
    }
}

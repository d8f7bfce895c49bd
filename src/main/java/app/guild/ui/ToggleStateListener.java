/*
 * Click handler whose action depends on the panel's task. For build it checks BuildingController,
 * and for research ResearchTimer, whether it can act now; if so it calls openHelp, hides the
 * secondary button and shows the primary one. Any other task does nothing, and the buttons change
 * only when the check passes.
 */
package app.guild.ui;

import app.building.events.BuildingController;
import app.building.events.ResearchTimer;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ToggleStateListener extends ClickHandler {
    final ProgressPanel card;

    ToggleStateListener(ProgressPanel card) {
        this.card = card;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        switch (this.card.task) {
            case build:
                if (BuildingController.getInstance().canSpeedUpNow()) {
                    BuildingController.getInstance().openHelp();
                    this.card.secondaryButton.setVisible(false);
                    this.card.primaryButton.setVisible(true);
                }
                break;
            case research:
                if (ResearchTimer.getInstance().canResearch()) {
                    ResearchTimer.getInstance().openHelp();
                    this.card.secondaryButton.setVisible(false);
                    this.card.primaryButton.setVisible(true);
                }
        }
    }
}

package app.city2;

import app.patrol.TutorialStep;
import app.city.hud.GameStage;
import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.input.touch.ClickHandler;
import app.ui.window.BarracksPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BuildButtonListener extends ClickHandler {
    final LaunchPanel screen;

    BuildButtonListener(LaunchPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The building store opens on every click. This window type must map to a BarracksPanel.
        BarracksPanel barracks = (BarracksPanel) WindowManager.getWindow(WindowManager.WindowType.buildingStore);
        barracks.show();

        // The training tutorial moves on once either the barracks step or the farm tutorial step
        // is done.
        if (GameStage.isTutorialDone(TutorialStep.construct_barracks) || GameStage.isTutorialDone(TutorialStep.construct_farm)) {
            this.screen.game.getCityRenderer().checkTrainingTutorial();
        }

        // Any building overlay on the city layer is removed on every click.
        this.screen.game.getCastleStage().removeOverlay();

        SoundPlayer.play("audio/build_button.ogg");
    }
}

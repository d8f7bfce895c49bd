/*
 * Opens the hero overview window when clicked and plays a button sound, and asks the city renderer
 * to check the equip tutorial while either the equip_equipment or the study_talent step is still
 * not done, so the check stops only once both steps are done.
 */
package app.city2;

import app.patrol.TutorialStep;
import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.city.GameSync;
import app.input.touch.ClickHandler;
import app.ui.window.HeroOverviewWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class EquipButtonListener extends ClickHandler {
    final LaunchPanel screen;

    EquipButtonListener(LaunchPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        HeroOverviewWindow equip = (HeroOverviewWindow) WindowManager.getWindow(WindowManager.WindowType.heroOverviewWindow);
        equip.show();

        if (!GameSync.newbieGuideState.isStepDone(TutorialStep.equip_equipment.ordinal()) || !GameSync.newbieGuideState.isStepDone(TutorialStep.study_talent.ordinal()))
            this.screen.game.getCityRenderer().checkEquipTutorial();

        SoundPlayer.play("audio/generic_button.ogg");
    }
}

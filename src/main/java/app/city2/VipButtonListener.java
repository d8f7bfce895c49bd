/*
 * Opens one of two VIP windows when clicked, chosen by the player's current VIP title, then checks
 * the VIP tutorial if that step isn't done, stops the bottom bar pulse and plays a sound.
 */
package app.city2;

import app.patrol.TutorialStep;
import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.city.GameSync;
import app.input.touch.ClickHandler;
import app.ui.window.VipPage;
import app.ui.window.VipPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.VipTitle;

class VipButtonListener extends ClickHandler {
    final LaunchPanel screen;

    VipButtonListener(LaunchPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Only the knight title gets the promote page; any other title opens the regular VIP
        // panel. A missing window is skipped, and the rest of the click still runs.
        if (GameSync.vipState.getVipTitle() == VipTitle.knight) {
            VipPage vip = (VipPage) WindowManager.getWindow(WindowManager.WindowType.promoteVipWindow);
            if(vip != null)
                vip.open(true);
        } else {
            VipPanel vip = (VipPanel) WindowManager.getWindow(WindowManager.WindowType.vipWindow);
            if(vip != null)
                vip.open(true);
        }

        if (!GameSync.newbieGuideState.isStepDone(TutorialStep.vip.ordinal())) {
            this.screen.game.getCityRenderer().checkVipTutorial();
        }

        // The bottom bar stops pulsing whichever window opened.
        this.screen.bottomBar.stopPulse();

        SoundPlayer.play("audio/vip_button_open.ogg");
    }
}

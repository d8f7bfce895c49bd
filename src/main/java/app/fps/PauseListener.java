/*
 * Pauses the game from the HUD's pause button, opening the pause window when the window manager
 * returns one and pausing the zombie registry in every case.
 */
package app.fps;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import app.ui.window.StatusPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PauseListener extends ClickListener {
   final HudStage hudStage;

   PauseListener(HudStage hudStage) {
      this.hudStage = hudStage;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      StatusPanel pauseWindow = (StatusPanel)WindowManager.getWindow(WindowType.fpsPauseWindow);
      if (pauseWindow != null) {
         pauseWindow.open(true);
      }

      FpsGameScreen.ZombieRegistry.setPaused(true);
   }
}

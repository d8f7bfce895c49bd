/*
 * Ties the first-person mode together: it owns a HUD stage and a game screen built over the
 * application's shared resources, and hands out their input handlers. setActive must run before
 * play so that models, audio, HUD layout and level are ready and the pause and result windows are
 * bound to the resources' listener. setupWeapons then picks the tutorial or the normal HUD flow
 * from the saved guide state.
 */
package app.fps;

import app.city.GameSync;
import app.patrol.TutorialStep;
import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import app.support.EventTracker;
import app.castle.assets.WorldScreen;
import app.ui.window.BattleResultScreen;
import app.ui.window.StatusPanel;
import app.level.WeaponStats;
import app.zombie.Player;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.syvalia.zombie.GameApplication;

public class GameController {
   private WorldScreen screen;
   private FpsResources resources;
   private HudStage hudStage;
   private FpsGameScreen gameScreen;
   /**
    * Shared switch for update; while it is false, no frame is simulated or drawn.
    */
   public static boolean started = false;

   public GameController(WorldScreen screen) {
      this.screen = screen;
      this.resources = ((GameApplication)this.screen.getGame()).resources;
      this.hudStage = new HudStage(this, this.resources, this.screen.getGame().getBatch());
      this.gameScreen = new FpsGameScreen(this.resources, this);
   }

   public void setActive(boolean active) {
      this.resources.loadModels();
      this.resources.cacheAudio();
      this.hudStage.reset(active);
      this.gameScreen.startLevel(active);
      ((StatusPanel)WindowManager.findWindow(WindowType.fpsPauseWindow)).applyScreen(this.resources.listener);
      ((BattleResultScreen)WindowManager.findWindow(WindowType.fpsResultWindow)).applyScreen(this.resources.listener);
   }

   public InputProcessor getInputProcessor() {
      return this.gameScreen.getInputHandler();
   }

   public InputAdapter getInputAdapter() {
      return this.hudStage;
   }

   public void setupWeapons() {
      boolean tutorialDone = GameSync.newbieGuideState.isStepDone(TutorialStep.action_game.ordinal());
      this.hudStage.setMenuOpen(tutorialDone);
      this.gameScreen.onFocusChanged(tutorialDone);
      EventTracker.trackGunUse("pistol", (long)WeaponStats.getMaxLevel(101));
      EventTracker.trackGunUse("machine_gun", (long)Player.weaponType);
   }

   /**
    * The world updates before the HUD acts, so the HUD reads this frame's state, and the HUD draws
    * after the world so it sits on top. The stage's no-argument act takes its own capped frame
    * delta, not the value passed here.
    */
   public void update(float delta) {
      if (started) {
         this.gameScreen.update(delta);
         this.hudStage.act();
         this.gameScreen.render();
         this.hudStage.draw();
      }
   }

   public HudStage getHud() {
      return this.hudStage;
   }
}

package app.ui.window;

import app.fps.FpsGameScreen;

class HideMenuTask implements Runnable {
   final StatusPanel panel;

   HideMenuTask(StatusPanel panel) {
      this.panel = panel;
   }

   /**
    * Resumes the game once the menu is gone; the stored panel is never used.
    */
   @Override
   public void run() {
      FpsGameScreen.ZombieRegistry.setPaused(false);
   }
}

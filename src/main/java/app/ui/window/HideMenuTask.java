package app.ui.window;

import app.fps.FpsGameScreen;

class HideMenuTask implements Runnable {
   final StatusPanel panel;

   HideMenuTask(StatusPanel panel) {
      this.panel = panel;
   }

   /**
    * Hides the global menu; the stored panel is never used.
    */
   @Override
   public void run() {
      FpsGameScreen.setMenuVisible(false);
   }
}

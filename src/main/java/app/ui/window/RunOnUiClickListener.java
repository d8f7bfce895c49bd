/*
 * Right button of the craft window. It starts the window's queued close, then posts a refresh task
 * to the Android UI thread.
 */
package app.ui.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;
import com.syvalia.zombie.MainActivity;

class RunOnUiClickListener extends ClickHandler {
   final CraftWindow owner;

   RunOnUiClickListener(CraftWindow owner) {
      this.owner = owner;
   }

   public void clicked(InputEvent event, float x, float y) {
      // This is the window's overridden close(), so it queues the open action and starts the
      // closing animation.
      this.owner.close();
      // Gdx.app is cast to the Android activity so work can be posted with runOnUiThread.
      MainActivity activity = (MainActivity)Gdx.app;
      activity.runOnUiThread(new MainActivityRefreshTask(this));
   }
}

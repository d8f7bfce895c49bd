/*
 * Click handler that switches the application's world mode to castle unless the StatusPanel has a
 * pending action, in which case the click is ignored; it sets no pending action itself.
 */
package app.ui.window;

import app.castle.assets.WorldScreen;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.zombie.GameApplication;

class OpenCastleListener extends ClickHandler {
    final StatusPanel owner;

    OpenCastleListener(StatusPanel statusPanel) {
        owner = statusPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    if (owner.pendingAction == null) {
      ((GameApplication) Gdx.app.getApplicationListener())
          .setWorldMode(WorldScreen.WorldMode.castle);
    }
  }
}

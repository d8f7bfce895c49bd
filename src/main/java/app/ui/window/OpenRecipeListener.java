/*
 * Click handler that, if no action is pending, queues the window's startAction, starts its closing
 * mode and plays the recipe sound; clicks during that close are ignored.
 */
package app.ui.window;

import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class OpenRecipeListener extends ClickHandler {
    final CraftWindow2 owner;

    OpenRecipeListener(CraftWindow2 craftWindow) {
        owner = craftWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    if (owner.pendingAction == null) {
      owner.pendingAction = owner.startAction;
      owner.setClosingMode(false, true);
      SoundPlayer.play("audio/open_craft_recipe.ogg");
    }
  }
}

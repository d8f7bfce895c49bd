/*
 * Click handler that gives the GuildSetupScreen the same handling as a back press, whatever was
 * tapped.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class NextClickListener extends ClickHandler {
  final GuildSetupScreen owner;

  NextClickListener(GuildSetupScreen owner) {
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    this.owner.onBackPressed();
  }
}

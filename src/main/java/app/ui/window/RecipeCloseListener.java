/*
 * Closes its TroopRecipeWindow on any click, wherever the click lands.
 */
package app.ui.window;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class RecipeCloseListener extends ClickHandler {
  final TroopRecipeWindow panel;
  
  RecipeCloseListener(TroopRecipeWindow panel) {
    this.panel = panel;
  }
  
  @Override
  public void clicked(InputEvent event, float x, float y) {
    this.panel.close();
  }
}

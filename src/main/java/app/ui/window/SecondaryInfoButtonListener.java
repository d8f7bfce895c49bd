package app.ui.window;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class SecondaryInfoButtonListener extends ClickHandler {
  final SecondaryInfoWindow panel;
  
  SecondaryInfoButtonListener(SecondaryInfoWindow panel) {
    this.panel = panel;
  }
  
  @Override
  public void clicked(InputEvent event, float x, float y) {
    // Forwards every click to the window's back, ignoring the click position.
    this.panel.onBackPressed();
  }
}

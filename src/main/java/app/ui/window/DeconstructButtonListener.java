/*
 * On click, looks up the deconstruct panel for the building info window through WindowManager and
 * shows it for the owning window's building, passing true. The cast result is used without a null
 * check.
 */
package app.ui.window;

import app.city.hud.WindowManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DeconstructButtonListener extends ClickListener {
  final BuildingPanel2 window;
  
  DeconstructButtonListener(BuildingPanel2 window) {
    this.window = window;
  }
  
  @Override
  public void clicked(InputEvent event, float x, float y) {
    UpgradePanel panel = (UpgradePanel)WindowManager.getWindow(WindowManager.WindowType.deconstructBuildingFromBuildingInfoWindow);
    panel.show(this.window.building, true);
  }
}

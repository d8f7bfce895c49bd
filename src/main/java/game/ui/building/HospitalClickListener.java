/*
 * On a tap, fetches the window registered for healing troops in the hospital and passes it the
 * owning building, with true as the second argument of setCity.
 */
package game.ui.building;

import app.input.touch.ClickHandler;
import app.ui.window.TroopPanel;
import app.city.hud.WindowManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class HospitalClickListener extends ClickHandler {
	final HospitalBuilding owner;
	
	HospitalClickListener(HospitalBuilding actor) {
		owner = actor;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		TroopPanel panel = (TroopPanel) WindowManager.getWindow(WindowManager.WindowType.hospitalHealTroopsWindow);
		panel.setCity(owner, true);
	}
}

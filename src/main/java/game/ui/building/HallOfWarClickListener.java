/*
 * Opens the reinforcement dialog registered for the hall of war when its card is tapped; nothing
 * happens if the window manager returns null for that window.
 */
package game.ui.building;

import app.input.touch.ClickHandler;
import app.ui.window.EnforcementDialog;
import app.city.hud.WindowManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class HallOfWarClickListener extends ClickHandler {
	final HallOfWarBuilding owner;
	
	HallOfWarClickListener(HallOfWarBuilding actor) {
		owner = actor;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		EnforcementDialog window = (EnforcementDialog) WindowManager.getWindow(WindowManager.WindowType.hallOfWarReinforceWindow);
		if (window != null) {
			window.show3();
		}
	}
}

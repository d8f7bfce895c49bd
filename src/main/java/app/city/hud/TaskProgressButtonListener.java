/*
 * On a tap, opens the production queue window when the window manager returns one; a missing
 * window makes the tap do nothing, and no sound is played.
 */
package app.city.hud;

import app.input.touch.ClickHandler;
import app.ui.window.ProductionQueueWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class TaskProgressButtonListener extends ClickHandler {
	final CityOverlay hud;

	TaskProgressButtonListener(CityOverlay cityOverlay) {
		this.hud = cityOverlay;
	}

	@Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener, com.badlogic.gdx.scenes.scene2d.InputListener
	public void clicked(InputEvent event, float x, float y) {
		ProductionQueueWindow p = (ProductionQueueWindow) WindowManager.getWindow(WindowManager.WindowType.taskProgressWindow);
		if (p != null) {
			p.open(true);
		}
	}
}

/*
 * Click handler that, when the craft window has no pending action, stores its cancel action as
 * pending and puts the window into closing mode.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class WindowFieldSwapClickListener extends ClickHandler {
	final CraftWindow2 window;
	WindowFieldSwapClickListener(CraftWindow2 window0){
		super();
		window = window0;
	}
	@Override public void clicked(InputEvent event, float x, float y) {
		// Once an action is pending, further clicks are ignored, so the first stored action is
		// never replaced.
		if (window.pendingAction==null){
			window.pendingAction = window.cancelAction;
			window.setClosingMode(false, true);
		}
	}
}

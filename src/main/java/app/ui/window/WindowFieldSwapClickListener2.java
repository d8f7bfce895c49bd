/*
 * Click handler that, when the talent screen has no pending action, stores its update action as
 * pending and puts the screen into closing mode.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class WindowFieldSwapClickListener2 extends ClickHandler {
	final TalentScreen window;
	WindowFieldSwapClickListener2(TalentScreen window0){
		super();
		window = window0;
	}
	
	@Override public void clicked(InputEvent event, float x, float y) {
		// Once an action is pending, further clicks are ignored, so the first stored action is
		// never replaced.
		if (window.pendingAction==null){
			window.pendingAction = window.updateAction;
			window.setClosingMode(false, true);
		}
	}

}

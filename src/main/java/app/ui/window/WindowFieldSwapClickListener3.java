/*
 * Click handler that, when the ranking screen has no pending action, stores its return action as
 * pending and puts the screen into closing mode.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class WindowFieldSwapClickListener3 extends ClickHandler {
	final RankingScreen window;
	WindowFieldSwapClickListener3(RankingScreen window0){
		super();
		window = window0;
	}
	
	@Override public void clicked(InputEvent event, float x, float y) {
		// Once an action is pending, further clicks are ignored, so the first stored action is
		// never replaced.
		if (window.pendingAction==null){
			window.pendingAction = window.onReturn;
			window.setClosingMode(false, true);
		}
	}
}

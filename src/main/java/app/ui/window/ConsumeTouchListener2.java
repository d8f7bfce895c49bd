/*
 * Touch listener that stops a touch-down event from propagating to other actors. It returns false,
 * so it also does not claim the touch for later touch events.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ConsumeTouchListener2 extends InputListener {
	final GatherDialog.GatherRow owner;

	ConsumeTouchListener2(GatherDialog.GatherRow owner) {
		this.owner = owner;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		event.stop();
		return false;
	}
}

/*
 * Touch listener for a BattlePanel enforcement slot that stops each touch-down event from
 * propagating and returns false, so it does not claim the touch.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class StopTouchListener extends InputListener {
	final BattlePanel.EnforcementSlot owner;

	StopTouchListener(BattlePanel.EnforcementSlot owner) {
		this.owner = owner;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		event.stop();
		return false;
	}
}

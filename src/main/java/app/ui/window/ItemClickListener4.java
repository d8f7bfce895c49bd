package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * The ItemClickListener4 class forwards a click on a slot to the slot's owner.
 */
class ItemClickListener4 extends ClickHandler {

	final BattlePanel.EnforcementSlot owner;

	ItemClickListener4(BattlePanel.EnforcementSlot owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Clicks are ignored while the slot has no owner; otherwise the slot itself is passed to
		// openInput.
		if (owner.owner != null) {
			owner.owner.openInput(owner);
		}
	}
}

/*
 * Click handler that calls the owning QuestScreen's onTimedTab on any click, ignoring the event
 * and coordinates.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ButtonClickAction extends ClickHandler {
	final QuestScreen owner;

	ButtonClickAction(QuestScreen owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent e, float x, float y) {
		owner.onTimedTab();
	}
}

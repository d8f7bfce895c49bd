package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * The SecondaryClickListener class implements a click listener that switches to the achievements tab.
 */
class SecondaryClickListener extends ClickHandler {

	final QuestScreen owner;

	SecondaryClickListener(QuestScreen owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.onAchievementsTab();
	}
}

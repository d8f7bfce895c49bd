package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * The PrimaryClickListener class implements a click listener that shows the troop tab.
 */
class PrimaryClickListener extends ClickHandler {

	final GatherDialog owner;

	PrimaryClickListener(GatherDialog owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.showTroopTab();
	}
}

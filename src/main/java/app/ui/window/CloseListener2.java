package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Closes the troops window on any click.
 */
class CloseListener2 extends ClickListener {
	final TroopsWindow owner;

	CloseListener2(TroopsWindow window) {
		super();
		owner = window;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.close();
	}
}

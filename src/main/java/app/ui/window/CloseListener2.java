package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Goes back from the troops window on any click, as the back key does.
 */
class CloseListener2 extends ClickListener {
	final TroopsWindow owner;

	CloseListener2(TroopsWindow window) {
		super();
		owner = window;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.onBackPressed();
	}
}

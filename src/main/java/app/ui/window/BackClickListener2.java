package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Goes back from the wonder report window on any click, as the back key does.
 */
class BackClickListener2 extends ClickListener {
	final WonderReportWindow owner;

	BackClickListener2(WonderReportWindow window) {
		super();
		owner = window;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.onBackPressed();
	}
}

/*
 * Click listener for TroopDetailScreen whose handler has an empty body. Clicks reach it and
 * nothing happens.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * ClickListener that does nothing on click.
 */
class NoOpClickListener2 extends ClickListener {
	final TroopDetailScreen owner;

	NoOpClickListener2(TroopDetailScreen owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {}
}

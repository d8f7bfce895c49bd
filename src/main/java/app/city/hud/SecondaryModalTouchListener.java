/*
 * Input listener whose touchDown returns true for every press, so it takes touch focus for the
 * rest of that touch.
 */
package app.city.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class SecondaryModalTouchListener extends InputListener {
	final SceneStage layout;

	SecondaryModalTouchListener(final SceneStage layout) {
		this.layout = layout;
	}

	@Override
	public boolean touchDown(final InputEvent inputEvent, final float n, final float n2, final int n3, final int n4) {
		return true;
	}
}

/*
 * Input listener that claims every press by returning true from touchDown, giving it touch focus
 * for the rest of that touch.
 */
package app.city.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ModalTouchListener extends InputListener {
	final SceneStage layout;

	ModalTouchListener(final SceneStage layout) {
		this.layout = layout;
	}

	@Override
	public boolean touchDown(final InputEvent inputEvent, final float n, final float n2, final int n3, final int n4) {
		return true;
	}
}

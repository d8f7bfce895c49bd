/*
 * Forwards every click on the attached actor to the owning window's close.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PanelClickListener extends ClickListener {

	final AnimatedWindow owner;

	PanelClickListener(AnimatedWindow owner) {
		this.owner = owner;
	}

	public void clicked(InputEvent event, float x, float y) {
		owner.close();
	}
}

/*
 * Click listener that closes its owning NearbyPointsPanel on any click, ignoring the event and the
 * touch coordinates.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseClickListener6 extends ClickListener {
	final NearbyPointsPanel owner;

	CloseClickListener6(NearbyPointsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.close();
	}
}

/*
 * Click handler that tells its BarracksPanel owner to show its second tab on every click.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BuildFarmClickListener extends ClickHandler {
	final BarracksPanel owner;

	BuildFarmClickListener(BarracksPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.owner.showSecondTab();
	}
}

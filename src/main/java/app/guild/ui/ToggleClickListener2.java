/*
 * On a click, plays the flip on its BuildingPanel, with no guard or other checks.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleClickListener2 extends ClickListener {
	final BuildingPanel owner;

	ToggleClickListener2(BuildingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.owner.playFlip();
	}
}

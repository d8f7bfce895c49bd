/*
 * Click handler for a location row that tells the row's parent screen to select this row's index,
 * and skips rows that have no parent.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ItemSlotClickListener extends ClickHandler {
	final GuildSetupScreen.LocationRow owner;

	ItemSlotClickListener(GuildSetupScreen.LocationRow owner) {
		this.owner = owner;
	}

	public void clicked(InputEvent event, float x, float y) {
		if (this.owner.owner != null) {
			this.owner.owner.setLocation(this.owner.index);
		}

	}
}

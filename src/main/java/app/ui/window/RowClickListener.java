/*
 * Click listener a hero overview window keeps for its rows; a click only runs the base
 * ClickListener's own handling.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RowClickListener extends ClickListener {
	final HeroOverviewWindow owner;

	RowClickListener(HeroOverviewWindow owner) {
		this.owner = owner;
	}

	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
	}
}

/*
 * On a click, passes the panel's info to its owner's selectTower; the click is ignored while the
 * panel has no owner.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SecondaryClickListener extends ClickListener {
	final ArmyInfoPanel3 owner;

	SecondaryClickListener(ArmyInfoPanel3 owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (this.owner.owner != null) {
			this.owner.owner.selectTower(this.owner.info);
		}
	}
}

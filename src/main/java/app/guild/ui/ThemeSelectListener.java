/*
 * On a click, starts a purchase of the product id at the card's index, so that index must fall
 * within BillingManager.productIds.
 */
package app.guild.ui;

import app.billing.BillingManager;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ThemeSelectListener extends ClickHandler {
	final CardInfoPanel panel;

	ThemeSelectListener(CardInfoPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		BillingManager.purchase(BillingManager.productIds[this.panel.index]);
	}
}

/*
 * A buy-button click starts a store purchase only when the monthly diamond cooldown has run out.
 */
package app.guild.ui;

import app.billing.BillingManager;
import app.city.GameSync;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class PurchaseCooldownListener extends ClickHandler {
	
	/** The parent object. */
	final TimedOfferCard owner;
	
	/**
	 * Constructor
	 * @param timedOfferCard the parent
	 */
	PurchaseCooldownListener(TimedOfferCard timedOfferCard) {
		super();
		owner = timedOfferCard;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Any time left above zero ignores the click, so no purchase flow opens.
		if(GameSync.loginGiftState.getMonthlyDiamondTimeLeft() > 0) // still on cooldown
			return;
		BillingManager.purchase(BillingManager.productIds[12]);
	}
}

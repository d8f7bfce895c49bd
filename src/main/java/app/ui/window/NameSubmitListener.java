/*
 * Validates a name typed into the AppointmentWindow's status label. If the name passes, it asks
 * the entitlement API to grant the owner's boost type under that name, and EntitlementCallback2
 * handles the reply.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.game.api.GameApis;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import game.data.WordFilter;

/**
 * On Android, submits the entered name once it has at least 3 characters
 * and passes the word filter.
 */
class NameSubmitListener extends ClickHandler {
	final AppointmentWindow owner;

	NameSubmitListener(AppointmentWindow owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// On any platform other than Android the tap is ignored.
		if (Gdx.app.getType() != Application.ApplicationType.Android) return;
		String name = owner.statusLabel.getText().toString().trim();
		// Length is counted after trimming, so "  ab " is rejected as 2 characters.
		if (name.length() < 3) {
			MessageLog.showMessage(Messages.getMessage(2646), Color.RED);
			return;
		}
		if (WordFilter.containsBadWord(name)) {
			MessageLog.showMessage(Messages.getMessage(2626), Color.RED);
			return;
		}
		// Input is locked and the mask shown only after both checks pass, so a rejected name
		// leaves the edit text usable.
		WindowManager.disableEditTextAndShowMask();
		GameApis.entitlementApi.grantEntitlement(name, owner.boostType,
				new EntitlementCallback2(this, name));
	}
}

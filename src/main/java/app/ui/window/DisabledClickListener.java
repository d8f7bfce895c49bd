/*
 * Gives feedback for taps on the HeroSelectWindow confirm button. While that button's touchable
 * state is disabled, message 1615 is shown in red; when the button is enabled, this listener does
 * nothing.
 */
package app.ui.window;

import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Shows message 1615 when tapped while the confirm button is disabled.
 */
class DisabledClickListener extends ClickHandler {
	final HeroSelectWindow owner;

	DisabledClickListener(HeroSelectWindow owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (owner.confirmButton.getTouchable() == Touchable.disabled) {
			MessageLog.showMessage(Messages.getMessage(1615), Color.RED);
		}
	}
}

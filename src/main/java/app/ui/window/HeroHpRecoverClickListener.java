/*
 * Click handler that either reports, in green through the message log, that hero stamina is
 * already full, or opens the hero HP recover window when WindowManager has one.
 */
package app.ui.window;

import app.city.GameSync;
import app.city.hud.WindowManager;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HeroHpRecoverClickListener extends ClickListener {
	final HeroOverviewWindow owner;

	HeroHpRecoverClickListener(HeroOverviewWindow outer) {
		owner = outer;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// A stamina of 100 or more counts as full, so the recover window is not opened at all.
		if (GameSync.heroState.getStamina() >= 100) {
			MessageLog.showMessage(
					Messages.getMessage(3022),
					Color.GREEN);
			return;
		}

		GuildInfoWindow recoverWindow = (GuildInfoWindow) WindowManager
				.getWindow(WindowManager.WindowType.heroHpRecoverWindow);
		if (recoverWindow != null) {
			recoverWindow.open(true);
		}
	}
}

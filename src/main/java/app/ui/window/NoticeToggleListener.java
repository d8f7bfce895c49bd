/*
 * Click handler that flips the notice setting, restyling the owner's third button for the new
 * state and storing the opposite boolean under the notice setting key.
 */
package app.ui.window;

import app.patrol.GameSettings;
import app.support.Prefs;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

class NoticeToggleListener extends ClickHandler {
	final ResourceShopWindow owner;

	NoticeToggleListener(ResourceShopWindow owner) {
		this.owner = owner;
	}

	public void clicked(InputEvent event, float x, float y) {
		// Turning notices off restyles with initButton, and turning them on uses initAltButton.
		if (GameSettings.isNoticeOn()) {
			this.owner.initButton(this.owner.thirdButton);
			Prefs.putBoolean2(GameSettings.SettingKey.notice_setting.name(), "gameofwartwo", false);
		} else {
			this.owner.initAltButton(this.owner.thirdButton);
			Prefs.putBoolean2(GameSettings.SettingKey.notice_setting.name(), "gameofwartwo", true);
		}

	}
}

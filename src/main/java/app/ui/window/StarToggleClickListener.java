package app.ui.window;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

/**
 * Toggles the star of the invitation mail shown in the owning view.
 */
class StarToggleClickListener extends ClickHandler {
	final GuildInvitationView owner;

	StarToggleClickListener(GuildInvitationView owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// isNew acts as a one-shot guard until the UI-thread task sets it again.
		if (!owner.isNew) return;
		owner.isNew = false;
		boolean oldStar = owner.mail.is_starred;
		if (!owner.mail.is_starred) {
			owner.starButton.setRegion(owner.assets.starYellow);
		} else {
			owner.starButton.setRegion(owner.assets.starGrey);
		}
		owner.mail = owner.mail.newBuilder()
				.is_starred(!oldStar)
				.build();
		Activity activity = (Activity) Gdx.app;
		activity.runOnUiThread(new ShowMailTask(this, activity, oldStar));
	}
}

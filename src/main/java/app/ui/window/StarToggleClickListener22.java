/*
 * Click handler that flips the star on the owning BattleReportPanel's mail. It swaps the star
 * image, rebuilds the mail with the flipped flag, and posts a MailVisibilityTask to the Android UI
 * thread.
 */
package app.ui.window;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

class StarToggleClickListener22 extends ClickHandler
	{
		final BattleReportPanel owner;

		StarToggleClickListener22 (BattleReportPanel owner)
		{
			this.owner = owner;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);

			// visible is a one-shot guard cleared before any work, so repeat clicks do nothing
			// until it is set again.
			if (!owner.visible) return;
			owner.visible = false;

			// The pre-flip value is kept for the posted task.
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
			activity.runOnUiThread(new MailVisibilityTask(this, activity, oldStar));
		}
	}

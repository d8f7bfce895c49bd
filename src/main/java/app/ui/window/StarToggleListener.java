/*
 * Toggles the starred flag of the mail shown in a mail screen. The first click while the screen is
 * enabled disables it, swaps the star icon, rebuilds the mail with the flag flipped, and posts the
 * view update to the Android UI thread.
 */
package app.ui.window;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class StarToggleListener extends ClickHandler {
    final MailRewardScreen owner;

    StarToggleListener(MailRewardScreen ql) {
        owner = ql;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // Clicks are ignored once the screen is disabled, so one toggle runs per enabled period.
        if (!owner.enabled) {
            return;
        }

        owner.enabled = false;

        // The old state is captured before the mail is rebuilt; the icon shows the new state,
        // yellow when becoming starred.
        boolean b = owner.mail.is_starred;
        if (!owner.mail.is_starred) {
            owner.starButton.setRegion(owner.assets.starYellow);
        } else {
            owner.starButton.setRegion(owner.assets.starGrey);
        }

        owner.mail = owner.mail.newBuilder()
                .is_starred(!b)
                .build();
        // The libGDX application is the Android activity here, and view changes must go through
        // runOnUiThread, so the old state travels with the task.
        Activity activity = (Activity) Gdx.app;
        Runnable updateTask = new MailLayoutRunnable(this, activity, b);
        activity.runOnUiThread(updateTask);
    }
}

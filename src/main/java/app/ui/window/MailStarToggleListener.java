/*
 * Click handler that flips the star state of the report screen's mail: it swaps the star image at
 * once, rebuilds the mail with the flag inverted, then updates the Android mail view.
 */
package app.ui.window;

import android.app.Activity;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class MailStarToggleListener extends ClickHandler {
    final ScoutReportScreen owner;

    MailStarToggleListener(ScoutReportScreen reportScreen) {
        owner = reportScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (!owner.initialized)
            return;
        // initialized acts as a busy flag; it stays false until MailStarUpdater finishes, so
        // clicks in between are ignored.
        owner.initialized = false;
        boolean wasStarred = owner.mail.is_starred;
        if (!owner.mail.is_starred)
            owner.starButton.setRegion(owner.assets.starYellow);
        else
            owner.starButton.setRegion(owner.assets.starGrey);
        owner.mail = owner.mail.newBuilder().is_starred(!wasStarred).build();
        Activity activity = (Activity) Gdx.app;
        // libGDX runs on its own render thread, so the Android view change is posted to the UI
        // thread.
        activity.runOnUiThread(new MailStarUpdater(this, activity, wasStarred));
    }
}

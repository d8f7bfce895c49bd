/*
 * Runnable that displayOnUiThread posts to the UI thread. It makes the small view visible, adds it
 * to the activity's content at full display size with gravity 17, and tracks an Appear event.
 */
package app.fullscreen;

import android.view.View;
import android.widget.FrameLayout;

import app.platform.Analytics;

class ShowViewTask implements Runnable {
	final FullScreenSmallView owner;

	ShowViewTask(FullScreenSmallView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(owner.metrics.widthPixels, owner.metrics.heightPixels, 17);
		owner.activity.addContentView(owner, params);

		Analytics.trackEvent(2, owner.gameInfo.packageName, "Appear", "FullScreen_Small_" + owner.gameInfo.packageName, false);

	}
}

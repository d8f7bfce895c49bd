/*
 * Updates the help activity's title and progress bar while the page loads; from 80 percent on, the
 * final guide title replaces "Loading...".
 */
package com.syvalia.zombie;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HelpChromeClient extends WebChromeClient {
    final GameHelpActivity activity;

    HelpChromeClient(GameHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        activity.setTitle("Loading...");
        // Progress arrives as 0–100 and is multiplied by 100 to fit the window's 0–10000 progress
        // range; for example, 45 becomes 4500.
        activity.setProgress(progress * 100);
        if (progress >= 80) {
            activity.setTitle("Zombie Shooter Guide");
        }
    }
}

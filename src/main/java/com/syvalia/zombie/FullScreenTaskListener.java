/*
 * Hide callback that only writes a log entry saying the task begins; the stored activity is never
 * read.
 */
package com.syvalia.zombie;

import android.util.Log;

import app.fullscreen.FullScreenManager.HideListener;

class FullScreenTaskListener implements HideListener {
    final BaseGameActivity activity;

    FullScreenTaskListener(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
        Log.e("FullScreen", "task begin now");
    }
}

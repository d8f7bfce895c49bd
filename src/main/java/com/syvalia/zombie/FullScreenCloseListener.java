/*
 * Dismiss callback for the full-screen manager. When a dismiss arrives while the activity's
 * fullScreenShowing flag is false, it posts exitRunnable to the libGDX thread; in every case it
 * then logs the close.
 */
package com.syvalia.zombie;

import android.util.Log;

import app.fullscreen.FullScreenManager.DismissListener;

import com.badlogic.gdx.Gdx;

class FullScreenCloseListener implements DismissListener {
    final BaseGameActivity activity;

    FullScreenCloseListener(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (!activity.fullScreenShowing) Gdx.app.postRunnable(activity.exitRunnable);
        Log.e("FullScreen", "FullScreen Closed!");
    }
}

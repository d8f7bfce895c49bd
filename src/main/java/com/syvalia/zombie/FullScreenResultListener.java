/*
 * Load callback that only logs the result string; the response code and the stored activity are
 * not used.
 */
package com.syvalia.zombie;

import android.util.Log;

import app.fullscreen.FullScreenManager.LoadListener;

class FullScreenResultListener implements LoadListener {
    final BaseGameActivity activity;

    FullScreenResultListener(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(String result, int responseCode) {
        Log.e("FullScreen", "Result is: " + result);
    }
}

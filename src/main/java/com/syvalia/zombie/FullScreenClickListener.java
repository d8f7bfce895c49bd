/*
 * Click callback for the full-screen manager that only writes an error-level log entry; the stored
 * activity is never read.
 */
package com.syvalia.zombie;

import android.util.Log;

import app.fullscreen.FullScreenManager.ClickListener2;

class FullScreenClickListener implements ClickListener2 {
    final BaseGameActivity activity;

    FullScreenClickListener(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        Log.e("FullScreen", "FullScreen Clicked!");
    }
}

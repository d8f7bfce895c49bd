package com.syvalia.zombie;

import android.util.Log;

import app.sdk.platform.fullscreen.callback.TaskListener;

class FullScreenTaskListener implements TaskListener {
    final BaseGameActivity activity;

    FullScreenTaskListener(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskBegin() {
        // Only logs the start of a full-screen task. No state changes here.
        Log.e("FullScreen", "task begin now");
    }
}

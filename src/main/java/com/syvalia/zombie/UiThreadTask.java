package com.syvalia.zombie;

import android.content.Intent;

/**
 * Opens the help pages (GameHelpActivity) from the Android UI thread.
 */
class UiThreadTask implements Runnable {
    final BaseGameActivity activity;

    UiThreadTask(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startActivity(new Intent(this.activity, GameHelpActivity.class));
    }
}

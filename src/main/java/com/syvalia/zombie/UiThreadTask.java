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
        this.activity.canExit = false; // the help covers the game: its stop is not the game's end, as for more games
        this.activity.startActivity(new Intent(this.activity, GameHelpActivity.class));
    }
}

package com.syvalia.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;

/**
 * Platform actions started from the game: opening this game's store page to rate it.
 */
public class PlatformActions {

    public static void openRating() {
        // The cast only works when the libGDX application is an Android Activity; otherwise it
        // throws ClassCastException.
        final Activity activity = (Activity) Gdx.app;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri marketUri = Uri.parse("market://details?id=" + activity.getPackageName());
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Base libGDX Android activity that ties the ad platform to the lifecycle. onCreate initializes
 * Platform, asks for any missing permissions and registers listener objects that each hold a
 * reference back to this activity. onStart and onStop open and close the Flurry session and
 * Platform, while onPause and onResume pause and resume ads. Full-screen, ad and pause requests
 * are posted to Platform's handler as numbered messages. The fields fullScreenAllowed,
 * fullScreenShowing, canExit and exitRunnable are shared with those listeners and with
 * MainActivity.
 */
package com.syvalia.zombie;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import app.support.EventTracker;
import app.platform.Platform;
import app.storage.AppPrefs;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.flurry.android.FlurryAgent;

public class BaseGameActivity extends AndroidApplication {
    /**
     * Built in onCreate. FullScreenCloseListener posts it to the libGDX thread when a full-screen
     * view is dismissed while fullScreenShowing is false.
     */
    Runnable exitRunnable;
    private boolean resumed = true;
    /**
     * One-shot gate: showFullScreen clears it, and it stays false until setFullScreenAllowed(true)
     * is called, which MainActivity does on every resume.
     */
    private boolean fullScreenAllowed = true;
    public boolean fullScreenShowing;
    /**
     * When false, MainActivity's next onStop re-arms it instead of killing the process; pauseGame
     * clears it.
     */
    protected boolean canExit = true;

    /**
     * Asks for both permissions in one dialog when both are missing, or for only the missing one,
     * always under request code 257. External storage is marked disabled in AppPrefs as soon as
     * write access is found missing, before the user answers.
     */
    private void requestPermissions() {
        boolean first = false;
        boolean second = false;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AppPrefs.setExternalStorageEnabled(false);
            first = true;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            second = true;
        }
        if (first && second) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 257);
        } else if (first) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 257);
        } else if (second) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 257);
        }
    }

    public boolean getFullScreenAllowed() {
        return fullScreenAllowed;
    }

    public void setFullScreenAllowed(boolean value) {
        fullScreenAllowed = value;
    }

    /**
     * A second call before setFullScreenAllowed(true) does nothing, which limits the game to one
     * show per resume.
     */
    public void showFullScreen() {
        if (fullScreenAllowed) {
            fullScreenAllowed = false;
            fullScreenShowing = true;
            EventTracker.trackShowAds();
            Platform.getHandler(this).sendEmptyMessage(9);
        }
    }

    /**
     * This leaves fullScreenAllowed unchanged, so closing does not reopen the gate; message 17
     * carries Boolean true as its object.
     */
    public void closeFullScreen() {
        fullScreenShowing = false;
        EventTracker.trackShowAds();
        Message message = Platform.getHandler(this).obtainMessage(17, Boolean.valueOf(true));
        Platform.getHandler(this).sendMessage(message);
    }

    public void showAd() {Platform.getHandler(this).sendEmptyMessage(16);}

    public void runOnUiThreadTask() {
        runOnUiThread(new UiThreadTask(this));
    }

    /**
     * Clearing canExit lets the next stop pass without ending the process.
     */
    public void pauseGame() {
        canExit = false;
        EventTracker.trackMoreGames();
        Platform.getHandler(this).sendEmptyMessage(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad unit id is a setting, set before the platform's init asks for the interstitial.
        Platform.platformTag = System.getProperty("game.adunit");
        Platform.init(this, true, true);
        // Permissions are requested only after Platform.init. Each listener registered below keeps
        // this activity so it can read and change the shared fields.
        requestPermissions();
        Platform.setLoadCallback(new ServerTimeListener(this));
        Platform.setUpdateCallback(new FullScreenTaskListener(this));
        Platform.setEventCallback(new FullScreenResultListener(this));
        Platform.setErrorCallback(new FullScreenCloseListener(this));
        Platform.setCloseCallback(new FullScreenClickListener(this));
        exitRunnable = new GameExitRunnable(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Platform is torn down after the libGDX backend's own onDestroy has run.
        Platform.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Platform.pauseAds();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Platform.resumeAds();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        Platform.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        Platform.onStop();
    }
}

/*
 * Main game activity. On create it starts the libGDX GameApplication, sets up billing, Facebook
 * and push registration, and lays a hidden WarMainLayout and the Android-side managers over the
 * game view. dispatchKeyEvent offers Back to those overlays first, and onKeyDown then forwards
 * what is left to libGDX. On stop it shows timer notifications, schedules alarms and, unless
 * skipExitCheck or a cleared canExit holds it back, ends the process; onStart cancels those alarms
 * and notifications again.
 */
package com.syvalia.zombie;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import app.cloud.messaging.push.PushRegistrar;
import app.network.ServerConnection;
import app.building.events.TimerManager;
import app.billing.AlarmScheduler;
import app.billing.BillingManager;
import app.billing.FacebookManager;
import app.billing.NotificationHelper;
import app.support.AudioMessenger;
import app.support.DevicePerformance;
import app.support.EditTextOverlay;
import app.support.GameLog;
import app.platform.Platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.flurry.android.FlurryAgent;
import com.syvalia.android.ChatWindow;
import com.syvalia.android.MapLabelChooseLayout;
import com.syvalia.android.MapLabelShowLayout;
import com.syvalia.android.panels.DialogManager;
import com.syvalia.android.panels.MailLayoutController;

public class MainActivity extends BaseGameActivity {
    /**
     * Built in onCreate; dispatchKeyEvent and onResume call into it, so both depend on onCreate
     * having run first.
     */
    public EditTextOverlay gameManager;

    public ChatWindow uiManager;
    public AudioMessenger dataManager;

    /**
     * Set to true before a stop that must not end the process; onStop resets it after one use.
     */
    public boolean skipExitCheck = false;

    /**
     * Finishes the activity and then kills its own process, so static state held by the managers
     * does not carry over to the next launch.
     */
    private void exitApp() {
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private Preferences prefs;
    private WarMainLayout mainLayout;
    /**
     * RegisterTask.onPostExecute sets this back to null when the task ends.
     */
    AsyncTask<Void, Void, Boolean> registerTask;

    /**
     * An empty stored id means the device has no push registration yet, so registration with the
     * push service starts. A stored id is instead sent to the game server in the background by
     * RegisterTask. Any exception, including one from checkDevice or checkManifest, is printed and
     * push setup is skipped.
     */
    private void registerForPush() {
        try {
            PushRegistrar.checkDevice(getApplicationContext());
            PushRegistrar.checkManifest(getApplicationContext());
            final String regId = PushRegistrar.getRegistrationId(getApplicationContext());
            Log.w("GCM-WAR", "regId : " + regId + " isRegistered : " + (!regId.equals("")));
            if (regId.equals("")) PushRegistrar.register(getApplicationContext(), "YOUR_GCM_SENDER_ID");
            else {
                registerTask = new RegisterTask(this, regId);
                registerTask.execute(new Void[]{null, null, null});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of a Back press is handled here, and the overlays are tried in
        // a fixed order. The first one that consumes the press ends the search, so an open chat
        // window wins over the input overlay, the map labels and mail. If none consumes it, the
        // event takes the default dispatch and then reaches onKeyDown.
        if (event.getRepeatCount() == 0 && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (uiManager.onBackPressed()) {
                return true;
            }

            if (gameManager.dismissPendingInput()) {
                return true;
            }

            if (MapLabelChooseLayout.isVisibleOnScreen()) {
                MapLabelChooseLayout.hideOnUiThread();
                return true;
            }

            if (MapLabelShowLayout.isVisibleOnScreen()) {
                MapLabelShowLayout.hideOnUiThread();
                return true;
            }

            if (MailLayoutController.isMailLayoutShown(this)) {
                MailLayoutController.dismissMailLayout();
                return true;
            }

            // With the platform ready and a full-screen view showing, Back sends message 16
            // instead of reaching the game.
            if (Platform.isReady() && fullScreenShowing) {
                showAd();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void lockLandscapeOrientation() {
        try {
            // A landscape orientation is requested only on devices below Gingerbread (API 9).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openMarket() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
        try {
            super.startActivity(marketIntent);
        } catch (Exception e) {
            Toast.makeText(this, "Market Not Work", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Billing gets first claim on the result, and only results it does not claim reach the
        // superclass. Facebook sees every result whatever billing did.
        if (!BillingManager.dispatchActivityResult(requestCode, resultCode, result)) {
            super.onActivityResult(requestCode, resultCode, result);
        } else {
            BillingManager.handleActivityResult(requestCode, resultCode, result);
        }
        FacebookManager.dispatchActivityResult(requestCode, resultCode, result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockLandscapeOrientation();
        DevicePerformance.measureDevice(this);
        FacebookManager.init(this, savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Sensors are off, GLES 2.0 is used and multisampling is off. initialize sets the content
        // view, so it must run before addContentView for the overlay to sit above the game.
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useImmersiveMode = true;
        config.useGL30 = false;
        config.numSamples = 0;
        initialize(new GameApplication(), config);
        BillingManager.init(this);
        registerForPush();
        mainLayout = (WarMainLayout) View.inflate(this, R.layout.main_layout, null);
        // Added full-size and GONE, so the overlay layer takes no input until its visibility is
        // changed.
        mainLayout.setVisibility(android.view.View.GONE);
        addContentView(mainLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gameManager = new EditTextOverlay(this);
        uiManager = new ChatWindow(this);
        dataManager = new AudioMessenger();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // libGDX preferences under this name. onStart reads isFirstOpen from them, so they must
        // exist before onStart runs.
        prefs = getPreferences("zombie_stooter_log");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FacebookManager.release();
        BillingManager.dispose();
        // Ends the process once Facebook and billing have been released.
        exitApp();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        GameLog.info("activity on key down");
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ((AndroidInput) Gdx.input).onKey(((AndroidGraphics) Gdx.graphics).getView(), com.badlogic.gdx.Input.Keys.BACK, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        FacebookManager.logAppDeactivated(this);
        // The server connection is closed on every pause.
        ServerConnection.disconnect();
    }

    @Override
    public void onResume() {
        // Dialogs and overlays are cleared and the full-screen gate reopened before super.onResume
        // resumes ads, so one more showFullScreen can go through in each resumed session.
        DialogManager.dismissCurrent();
        gameManager.hideAll();
        uiManager.hideAll();
        setFullScreenAllowed(true);
        super.onResume();
        FacebookManager.logAppActivated(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FacebookManager.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        NotificationHelper.cancelNotifications(this);
        AlarmScheduler.cancelAllAlarms(this);
        // The flag defaults to true, so first_open_game is logged once per install. The flag is
        // flushed right away so that it survives the process kill in onStop.
        if (prefs.getBoolean("isFirstOpen", true)) {
            prefs.putBoolean("isFirstOpen", false);
            prefs.flush();
            FlurryAgent.logEvent("first_open_game");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Before the activity may exit, timer notifications are shown and alarms scheduled;
        // onStart cancels both when the game comes back.
        TimerManager.showAllNotifications();
        NotificationHelper.cancelNotifications(this);
        AlarmScheduler.scheduleAlarms(this);
        showAd();
        // skipExitCheck spares one stop and a cleared canExit spares one stop and is then
        // re-armed; otherwise the process is killed. Example: after pauseGame, the first onStop
        // sets canExit to true and returns, and the next onStop exits.
        if (skipExitCheck) {
            skipExitCheck = false;
            return;
        } else {
            if (!canExit) {
                canExit = true;
            } else {
                exitApp();
            }
        }
    }
}

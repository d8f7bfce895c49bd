/*
 * Takes the server time reported by the platform and turns it into a local time that drives the
 * daily bonus bookkeeping in AppPrefs.
 */
package com.syvalia.zombie;

import android.util.Log;

import app.fullscreen.FullScreenManager.TimeListener;
import app.storage.AppPrefs;

class ServerTimeListener implements TimeListener {
    final BaseGameActivity activity;

    ServerTimeListener(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTime(long serverTimeSeconds) {
        Log.e("ServerTime", "ServerTime: " + serverTimeSeconds);
        // Negative values, -1 included, count as failure and leave AppPrefs.lastTime unchanged.
        // Example: 1000 seconds with an offset of 3600 stores 4600, which then feeds the bonus day
        // index and the bonus count.
        if (serverTimeSeconds != -1 && serverTimeSeconds >= 0) {
            AppPrefs.lastTime = serverTimeSeconds + AppPrefs.getTimeZoneOffsetSeconds();
            AppPrefs.getBonusDayIndex(AppPrefs.lastTime);
            AppPrefs.updateBonusCount(AppPrefs.lastTime);
        } else {
            Log.e("ServerTime", "Get ServerTime failed, you should ues local time instead.");
        }
    }
}

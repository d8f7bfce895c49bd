/*
 * Receives alarm broadcasts and passes the context and intent unchanged to
 * NotificationHelper.showNotification; it keeps no state of its own.
 */
package com.syvalia.zombie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.billing.NotificationHelper;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper.showNotification(context, intent);
    }
}

/*
 * Sends a stored push registration id to the game's registration server off the UI thread.
 * doInBackground calls RegistrationClient.register and turns any exception into false.
 * onPostExecute runs back on the UI thread and treats false as "not registered".
 */
package com.syvalia.zombie;

import android.os.AsyncTask;
import android.util.Log;

import app.cloud.messaging.push.PushRegistrar;
import app.game.services.android.registration.RegistrationClient;

class RegisterTask extends AsyncTask<Void, Void, Boolean> {
    final MainActivity activity;
    final String registrationId;

    RegisterTask(MainActivity activity, String regId) {
        this.activity = activity;
        this.registrationId = regId;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            return RegistrationClient.register(registrationId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // A false result marks the device as unregistered on the server and asks the push service
        // for a new registration; a true result changes nothing. registerTask is cleared either
        // way, so the activity sees no task in flight.
        if (!result) {
            Log.w("GCM-WAR", "is registered on Game Registration Server = " + result);
            PushRegistrar.setRegisteredOnServer(activity.getApplicationContext(), false);
            PushRegistrar.register(activity.getApplicationContext(), "YOUR_GCM_SENDER_ID");
        }
        activity.registerTask = null;
    }
}

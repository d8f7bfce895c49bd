// Stand-in for the Facebook Android SDK's LoginManager: sign-in never succeeds, the user stays signed out.
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback != null) {
            // Cancels at once; the SDK's logInWithReadPermissions opens the sign-in activity
            // instead.
            callback.onCancel();
        }
    }

    public void logOut() {
    }
}

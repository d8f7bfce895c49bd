/*
 * Sends the login request with a LoginCallback, which calls back into showNetworkFailure on an
 * unknown failure or a timeout.
 */
package app.castle.assets;

import app.game.api.GameApis;

import com.syvalia.android.panels.DialogManager;

class LoginTask implements Runnable {

    final LoadingScreen owner;

    LoginTask(LoadingScreen ls) {
        owner = ls;
    }

    @Override
    public void run() {
        GameApis.loginApi.login(new LoginCallback(this));

    }

    final void showNetworkFailure() {
            // Reconnect reruns the screen's login task; Quit exits through LoginExitPoster.
            DialogManager.showDialog("Network Failed", "Reconnect or Quit?",
                    "Reconnect", "Quit",
                    owner.loginTask, new LoginExitPoster(this));
    }

}

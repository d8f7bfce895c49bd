/*
 * Sends the pre-login request; if sending fails at once it shows the reconnect dialog itself,
 * otherwise PreLoginCallback handles the reply.
 */
package app.castle.assets;

import app.game.api.GameApis;

import com.syvalia.android.panels.DialogManager;

class PreLoginTask implements Runnable {

    final LoadingScreen owner;

    PreLoginTask(LoadingScreen ls) {
        owner = ls;
    }

    @Override
    public void run() {
        if (!GameApis.loginApi.sendPreLogin(new PreLoginCallback(this))) {
            showNetworkFailure();
        }
    }

    final void showNetworkFailure() {
        // Reconnect reruns the screen's pre-login task; Quit exits through ExitAppPoster.
        DialogManager.showDialog("Network Failed", "Reconnect or Quit?",
                "Reconnect", "Quit",
                owner.preloginTask, new ExitAppPoster(this));
    }

}

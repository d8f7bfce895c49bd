/*
 * Handles the login response: on success it marks the screen ready, applies the response to game
 * state and starts the session. On failure it chooses a dialog by the prefix of the reason, with
 * the reconnect dialog for any unknown reason.
 */
package app.castle.assets;

import app.city.GameSync;
import app.device.FacebookIdStore;
import app.network.ProtobufClient;

import com.syvalia.protobuf.LoginResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class LoginCallback extends ProtobufClient.ResponseCallback {

    final LoginTask owner;

    LoginCallback(LoginTask lt) {
        owner = lt;
    }

    @Override
    public void onPush(Field f, Msg msg) {
        LoginResponse lr = msg.loginResponse;
        if (lr.success) {
            owner.owner.ready = true;
            GameSync.applyLogin(lr);
            owner.owner.startSession();
        } else {
            // A null reason is treated as empty, so every prefix check fails and the reconnect
            // dialog is shown.
            String reason = lr.reason != null ? lr.reason : "";
            if(reason.startsWith("facebook issue:")) {
                // Resets the stored Facebook id before offering reconnect.
                FacebookIdStore.setFacebookId("");
                owner.showNetworkFailure();
            } else if (reason.startsWith("too low client version!")) {
                owner.owner.showNewVersionDialog();
            } else if (reason.startsWith("server is shutting down!")) {
                owner.owner.showMaintenanceDialog();
            } else {
                owner.showNetworkFailure();
            }
        }
    }

    @Override
    public void onTimeOut(Field f, Msg msg) {
        super.onTimeOut(f,msg);
        // A timeout gets the same reconnect-or-quit dialog, after the base timeout handling.
        owner.showNetworkFailure();
    }
}

/*
 * Handles the pre-login response: stores the latest CSV checksum and update time, then either
 * shows a dialog chosen by the failure reason or marks pre-login done and moves on to login.
 */
package app.castle.assets;

import app.city.GameSync;
import app.network.ProtobufClient;

import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.PreLoginResponse;

import java.lang.reflect.Field;

class PreLoginCallback extends ProtobufClient.ResponseCallback {

    final PreLoginTask owner;
    PreLoginCallback(PreLoginTask plt) {
        owner = plt;
    }

    @Override
    public void onPush(Field f, Msg msg) {

        PreLoginResponse pr = msg.preLoginResponse;
        // Stored before the success check, so a failed response still updates these values.
        GameSync.csvMd5 = pr.lastCSVmd5md5;
        GameSync.csvVersion = pr.lastCSVUpdateTime;

        // success is a Boolean: only an explicit false counts as failure, and null is treated as
        // success.
        if (pr.success != null && pr.success == false) {
            String reason = pr.reason != null ? pr.reason : "";
                if (reason.startsWith("too low client version!")) {
                    owner.owner.showNewVersionDialog();
                } else if (reason.startsWith("server is shutting down!")) {
                    owner.owner.showMaintenanceDialog();
                } else {
                    owner.showNetworkFailure();
                }
        } else {
            owner.owner.preloginDone = true;
            owner.owner.prepareLogin();
        }
    }

    @Override
    public void onTimeOut(Field f, Msg msg) {
        super.onTimeOut(f,msg);
        owner.showNetworkFailure();
    }

}

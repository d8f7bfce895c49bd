/*
 * Handles the reply to a request sent through RequestSender. A successful
 * DefaultCastleInfoResponse is applied to GameSync, and then the optional onComplete runs.
 * Failures and timeouts also run onComplete and clear the application's loading flag, unless a
 * fail handler claims the failure reason.
 */
package app.game.api;

import app.city.GameSync;
import app.network.ProtobufClient;
import app.support.GameLog;
import com.badlogic.gdx.Gdx;
import com.syvalia.protobuf.DefaultCastleInfoResponse;
import com.syvalia.protobuf.Msg;
import com.syvalia.zombie.GameApplication;

import java.lang.reflect.Field;

final class CastleInfoCallback extends ProtobufClient.ResponseCallback {

    final Runnable onComplete;
    final RequestSender.FailReasonHandler failHandler;
    final String requestName;

    CastleInfoCallback(Runnable onComplete, RequestSender.FailReasonHandler failHandler, String requestName) {
        this.onComplete = onComplete;
        this.failHandler = failHandler;
        this.requestName = requestName;
    }

    @Override
    public void onPush(Field ownerField, Msg response) {
        DefaultCastleInfoResponse resp = response.defaultCastleInfoResponse;
        // A failed reply never applies castle info. If failHandler returns true for the reason,
        // nothing else runs here: no log, no onComplete and no loading reset.
        if (!resp.success) {
            // A handler that accepts the fail reason takes over the failure handling
            if (failHandler == null || !failHandler.handleFailReason(resp.fail_reason)) {
                GameLog.info(requestName + " failed, reason: " + resp.fail_reason);
                if (onComplete != null) onComplete.run();
                ((GameApplication) Gdx.app.getApplicationListener()).setLoading(false);
            }
            return;
        }
        // On success the loading flag is not touched here, and onComplete runs only after the
        // castle info is applied.
        GameSync.applyCastleInfo(resp.castleInfo);
        if (onComplete != null) onComplete.run();
    }

    @Override
    public void onTimeOut(Field ownerField, Msg request) {
        super.onTimeOut(ownerField, request);
        if (onComplete != null) onComplete.run();
        ((GameApplication) Gdx.app.getApplicationListener()).setLoading(false);
    }

}

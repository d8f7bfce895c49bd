/*
 * Passes the delete reply's mailResponse straight to the MailListener; the local deletion flags
 * were already set by MailApi.delete before sending.
 */
package app.game.api;

import app.network.ProtobufClient;

import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class MailDeleteCallback extends ProtobufClient.ResponseCallback {
    final MailApi.MailListener callback;
    final MailApi api;

    MailDeleteCallback(MailApi api, MailApi.MailListener callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onPush(Field index, Msg msg) {
        this.callback.onResponse(msg.mailResponse);
    }
}

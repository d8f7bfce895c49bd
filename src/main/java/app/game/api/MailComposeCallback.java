/*
 * Forwards the compose reply's mailResponse unchanged to the MailListener. If the reply lacks that
 * field, the listener receives null.
 */
package app.game.api;

import app.network.ProtobufClient;

import com.syvalia.protobuf.MailResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class MailComposeCallback extends ProtobufClient.ResponseCallback {
    final MailApi.MailListener callback;
    final MailApi api;

    MailComposeCallback(MailApi api, MailApi.MailListener callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onPush(Field index, Msg msg) {
        MailResponse response = msg.mailResponse;
        this.callback.onResponse(response);
    }
}

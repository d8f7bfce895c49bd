/*
 * Opens and closes the socket session and builds the login message. sendPreLogin is the only
 * method here that connects. It reports false without sending if both connect attempts fail. login
 * only sends, so it relies on an open connection; otherwise the failure goes to the push handler.
 * buildLoginRequest gathers the device identity, timezone, debug flag and language, and
 * BuildQueueConfig.maxSlots is sent as the version in both requests.
 */
package app.game.api;

import app.city.BuildQueueConfig;
import app.city.GameConfig;
import app.device.IdentitySnapshot;
import app.network.ProtobufClient;
import app.network.ServerConnection;
import app.support.TimeZoneOffset;

import com.syvalia.protobuf.LoginRequest;
import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.PreLoginRequest;

import java.util.Locale;

public class LoginApi {
    public void logout() {
        ServerConnection.disconnect();
    }

    public void login(ProtobufClient.ResponseCallback callback) {
        LoginRequest request = buildLoginRequest();
        ServerConnection.sendWithCallback(new Msg.Builder().loginRequest(request).build(), callback);
    }

    public boolean sendPreLogin(ProtobufClient.ResponseCallback callback) {
        // ServerConnection.connect makes up to two attempts, each replacing the client and
        // discarding its pending callbacks.
        if (!ServerConnection.connect()) {
            return false;
        }
        ServerConnection.sendWithCallback(new Msg.Builder()
                .preLoginRequest(new PreLoginRequest.Builder().version(BuildQueueConfig.maxSlots).build())
                .build(), callback);
        return true;
    }

    public LoginRequest buildLoginRequest() {
        IdentitySnapshot identity = IdentitySnapshot.capture();
        LoginRequest.Builder builder = new LoginRequest.Builder()
                .version(BuildQueueConfig.maxSlots)
                .android_id(identity.getDeviceId());
        // The linked-account session id is set only when the identity reports a link; otherwise
        // the field is left unset.
        if (identity.isFacebookLinked()) {
            builder.facebook_session(identity.getFacebookId());
        }
        builder.timezone(TimeZoneOffset.getTimeZoneOffsetHours());
        builder.isNoActionVersion(GameConfig.debugEnabled);
        // Falls back to "en" when the default locale lookup throws, so the request always carries
        // a language.
        String language = "en";
        try {
            language = Locale.getDefault().getLanguage();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        builder.language(language);
        return builder.build();
    }
}

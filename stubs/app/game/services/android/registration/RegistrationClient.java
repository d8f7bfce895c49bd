// Stand-in for the push registration client of the game's registration server: the register request goes to the game server by HTTP POST.
package app.game.services.android.registration;

import app.game.api.GameApis;
import app.network.ServerConnection;
import com.syvalia.protobuf.GCMActionRequest;
import com.syvalia.protobuf.Msg;
import java.io.IOException;

public final class RegistrationClient {
    public static boolean register(String registrationId) throws IOException {
        Msg r = ServerConnection.postMessage(new Msg.Builder().gcmActionRequest(new GCMActionRequest.Builder()
                .action(GCMActionRequest.GCMAction.register).regId(registrationId)
                .loginRequest(GameApis.loginApi.buildLoginRequest()).build()).build());
        return r != null && Boolean.TRUE.equals(r.defaultCastleInfoResponse.success);
    }
}

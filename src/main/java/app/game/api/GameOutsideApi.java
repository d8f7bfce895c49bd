/*
 * Sends the two outside-game requests. fetchData waits for a reply through GameOutsideCallback.
 * loseBattle sends without a callback and updates local hero and game state straight away.
 */
package app.game.api;

import app.city.GameSync;
import app.network.ServerConnection;
import com.syvalia.protobuf.ActionGameOutsideRequest;
import com.syvalia.protobuf.ActionGameOutsideRequestType;
import com.syvalia.protobuf.Msg;

public class GameOutsideApi {
    public interface GameOutsideListener {
        void onFailure();

        void onSuccess(int i);
    }

    public void fetchData(GameOutsideListener listener) {
        ServerConnection.sendWithCallback(new Msg.Builder().actionGameOutsideRequest(new ActionGameOutsideRequest.Builder().type(ActionGameOutsideRequestType.fetch_data).build()).build(), new GameOutsideCallback(this, listener));
    }

    public void loseBattle(boolean isWin, boolean isOutside, long hpLeft) {
        // The arrow count is always reported as 0, whatever the caller's state.
        ServerConnection.send(new Msg.Builder().actionGameOutsideRequest(new ActionGameOutsideRequest.Builder().hp_left(Long.valueOf(hpLeft)).is_outside(Boolean.valueOf(isOutside)).arrow_left(Long.valueOf(0)).is_win(Boolean.valueOf(isWin)).type(ActionGameOutsideRequestType.lose_battle).build()).build());
        // Local hp is set right after sending, without waiting for any reply.
        GameSync.heroState.setHp(hpLeft);
        // Only a battle inside the game deactivates the action game state; an outside battle only
        // stores the hp.
        if (!isOutside) {
            GameSync.actionGameState.deactivate();
        }
    }
}

/*
 * Sends login-gift and monthly-diamond claim requests through RequestSender and updates the shared
 * login-gift state in GameSync. No reply is handled here. The local state changes right after the
 * send call returns, whatever the server later decides.
 */
package app.game.api;

import app.city.GameSync;

import com.syvalia.protobuf.LoginGiftCollectRequest;
import com.syvalia.protobuf.MonthlyDiamondClaimRequest;
import com.syvalia.protobuf.Msg;

public class LoginGiftApi {
    public void collectLoginGift() {
        LoginGiftCollectRequest.Builder builder = new LoginGiftCollectRequest.Builder();
        RequestSender.send("LoginGiftApi", new Msg.Builder().loginGiftCollectRequest(builder.build()).build());
        // Runs after the send, so the day is marked claimed locally even if the server rejects the
        // request.
        GameSync.loginGiftState.claimDay();
    }

    public void claimMonthlyDiamond() {
        MonthlyDiamondClaimRequest.Builder builder = new MonthlyDiamondClaimRequest.Builder();
        RequestSender.send("MonthlyDiamond", new Msg.Builder().monthlyDiamondClaimRequest(builder.build()).build());
        GameSync.loginGiftState.completeMonthlyDiamond();
    }
}

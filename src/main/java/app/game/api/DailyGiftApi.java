/*
 * Claims the daily gift once. If GameSync already marks it as claimed, nothing is sent. Otherwise
 * the request goes out through RequestSender and the gift is marked claimed locally before any
 * reply, so a second call returns early even while the first is pending.
 */
package app.game.api;

import app.city.GameSync;
import com.syvalia.protobuf.DailyGiftCollectRequest;
import com.syvalia.protobuf.Msg;

public class DailyGiftApi {

    public void collectDailyGift() {
        if (GameSync.dailyGiftState.isClaimed()) return;
        DailyGiftCollectRequest.Builder request = new DailyGiftCollectRequest.Builder();
        RequestSender.send("DailyGiftApi", new Msg.Builder().dailyGiftCollectRequest(request.build()).build());
        GameSync.dailyGiftState.markClaimed();
    }
}

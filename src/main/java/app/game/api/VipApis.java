/*
 * Sends VIP actions to the server and applies each one locally right away in GameSync.vipState.
 * Buying VIP also starts a VipEvent from the synced time and reports the purchase to EventTracker.
 */
package app.game.api;

import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.VipActionRequest;
import com.syvalia.protobuf.VipActionType;
import com.syvalia.protobuf.VipEvent;
import com.syvalia.protobuf.VipTitle;

public class VipApis
{
    public VipApis() {}
    
    public void buyVip(VipTitle title, int days)
    {
        VipActionRequest.Builder builder = 
            new VipActionRequest.Builder().actionType(VipActionType.buyVip).title(title).days(Integer.valueOf(days));
        sendVip(builder);
        
        // A one-day purchase is also recorded separately through markCheapBought.
        if (days == 1) app.city.GameSync.vipState.markCheapBought();
        
        VipEvent event = new VipEvent.Builder()
            .beginTime(app.city.GameSync.getSyncedTime()).title(title)
            .totalTime(days * 3600000L * 24L).build();
        app.city.GameSync.vipState.setVipEvent(event);
        // The title is tracked by its name() together with the day count.
        app.support.EventTracker.trackVipBuy(title.name(), days);
    }
    
    public void getVipGift()
    {
        VipActionRequest.Builder builder = new VipActionRequest.Builder().actionType(VipActionType.getVipGift);
        sendVip(builder);
        
        // The gift is marked as claimed locally as soon as the request is sent.
        app.city.GameSync.vipState.markPrizeClaimed();
    }
    
    public void doVipTrain() {
        VipActionRequest.Builder builder = new VipActionRequest.Builder().actionType(VipActionType.doVipTrain);
        sendVip(builder);
        
        app.city.GameSync.vipState.markTrained();
    }
    
    private void sendVip(VipActionRequest.Builder builder) {
        RequestSender.send("VipApis", new Msg.Builder().vipActionRequest(builder.build()).build());
    }
}

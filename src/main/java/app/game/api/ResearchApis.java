/*
 * Sends research actions to the server and mirrors each one at once in GameSync.researchState or
 * itemState, without waiting for a reply. Every public method builds a ResearchRequest with an id
 * and an action type. It sends the request through sendResearch or sendResearchWithCallback under
 * the tag "ResearchApis", then applies the matching local change. Actions on the current research
 * send id 0. Start, instant finish and finish-and-start send the research id.
 */
package app.game.api;

import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.ResearchActionType;
import com.syvalia.protobuf.ResearchRequest;

public class ResearchApis
{
    public ResearchApis() {}
    
    public void instantFinish(int rid)
    {
        ResearchRequest.Builder builder = new ResearchRequest.Builder();
        builder.id(rid).type(ResearchActionType.instantFinish);
        sendResearch(builder);
        
        // The local research state is updated right after sending, so the display changes before
        // any reply arrives.
        app.city.GameSync.researchState.completeResearch(rid);
    }
    
    public void startResearch(int rid, long beginTime) {
        ResearchRequest.Builder builder = new ResearchRequest.Builder();
        builder.id(rid).type(ResearchActionType.start);
        sendResearch(builder);
        
        app.city.GameSync.researchState.startResearch(rid, beginTime);
    }
    
    public void finishResearch()
    {
        ResearchRequest.Builder builder = new ResearchRequest.Builder();
        builder.id(0).type(ResearchActionType.finish);
        sendResearch(builder);
        
        app.city.GameSync.researchState.finishCurrentResearch();
    }
    
    public void finishAndStartNew(int newResearchId, long beginTime) {
        ResearchRequest.Builder builder = new ResearchRequest.Builder();
        builder.id(newResearchId).type(ResearchActionType.finishOldStartNew);
        sendResearch(builder);
        
        // The old research is finished locally before the new one is started, in the same order as
        // the finishOldStartNew request.
        app.city.GameSync.researchState.finishCurrentResearch();
        
        app.city.GameSync.researchState.startResearch(newResearchId, beginTime);
    }
    
    public void cancelResearch()
    {
        ResearchRequest.Builder builder = new ResearchRequest.Builder();
        builder.id(0).type(ResearchActionType.cancel);
        sendResearch(builder);
        
        app.city.GameSync.researchState.clearCurrentResearch();
    }
    
    public void speedUpResearch(int speedupId)
    {
        ResearchRequest.Builder builder = new ResearchRequest.Builder();
        // The request carries only the speed-up item id. Locally, one of that item is consumed,
        // and research timing is left unchanged here.
        builder.id(0).speedUpItemId(speedupId).type(ResearchActionType.researchingSpeedUp);
        sendResearch(builder);
        
        app.city.GameSync.itemState.consumeOne(speedupId);
    }
    
    /**
     * The listener goes to the sender, but the local finish below (finishResearch's, so the open
     * windows the timer refreshes read the new level) runs at once and does not wait for it.
     */
    public void normalizeResearch(Runnable listener)
    {
        ResearchRequest.Builder builder = new ResearchRequest.Builder();
        builder.id(0).type(ResearchActionType.normalize);
        sendResearchWithCallback(builder, listener);
        
        app.city.GameSync.researchState.finishCurrentResearch();
    }
    
    public void askResearchHelp()
    {
        ResearchRequest.Builder builder = new ResearchRequest.Builder();
        builder.id(0).type(ResearchActionType.askResearchHelp);
        sendResearch(builder);
        
        app.city.GameSync.researchState.requestHelp();
    }
    
    private void sendResearch(ResearchRequest.Builder builder) {
        // Passes a null listener; only normalizeResearch supplies one.
        sendResearchWithCallback(builder, null);
    }
    
    private void sendResearchWithCallback(ResearchRequest.Builder builder, Runnable listener) {
        // Every research message goes through RequestSender with the same tag.
        RequestSender.send("ResearchApis", new Msg.Builder().researchRequest(builder.build()).build(), listener);
    }
}

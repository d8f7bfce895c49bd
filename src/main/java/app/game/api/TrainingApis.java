/*
 * Sends troop and trap training actions to the server and applies the expected result at once to
 * GameSync.militaryState or itemState, without waiting for a reply. Each public method builds a
 * TrainActionRequest whose isTrap flag picks the trap queue or the army queue. It sends the
 * request through sendTraining, then makes the local change. The methods that start training also
 * build a TrainingEvent stamped with GameSync's synced time, which becomes that queue's current
 * event.
 */
package app.game.api;

import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.TrainActionRequest;
import com.syvalia.protobuf.TrainActionType;
import com.syvalia.protobuf.TrainingEvent;

public class TrainingApis
{
    public TrainingApis() {}
    
    public void dismissTroop(int troopType, long amount, boolean isTrap)
    {
        TrainActionRequest.Builder builder = new TrainActionRequest.Builder()
            .trainActionType(TrainActionType.dismissTroop).troopType(troopType)
            .amount(amount).isTrap(isTrap);
        sendTraining(new Msg.Builder().trainActionRequest(builder.build()).build());
        
        // A dismiss is recorded as adding a negative amount; for example, dismissing 50 troops
        // calls addTroops with -50.
        app.city.GameSync.militaryState.addTroops(troopType, -amount, isTrap);
    }
    
    public void startTraining(int troopType, long amount, boolean isTrap, long timeRequired)
    {
        TrainActionRequest.Builder builder = new TrainActionRequest.Builder()
            .trainActionType(TrainActionType.train).troopType(troopType)
            .amount(amount).isTrap(isTrap);
        Msg send = new Msg.Builder().trainActionRequest(builder.build()).build();
        // The event is built before sending, so its begin time is read just before the request
        // goes out. totalTime is in milliseconds: a timeRequired of 90 seconds gives 90000.
        TrainingEvent event = new TrainingEvent.Builder()
            .beginTimeStamp(app.city.GameSync.getSyncedTime()).amount(amount)
            .troopType(troopType).totalTime(timeRequired * 1000L).build();
        sendTraining(send);
        
        // isTrap chooses which of the two queue events the new training replaces.
        if (isTrap) {
            app.city.GameSync.militaryState.setTrapTrainingEvent(event);
        } else {
            app.city.GameSync.militaryState.setArmyTrainingEvent(event);
        }
    }
    
    /**
     * Ends the local queue chosen by isTrap with its troops added, the same local effect as
     * finishTraining, so the windows its timer refreshes show them before the castle sync.
     */
    public void normalizeTraining(boolean isTrap)
    {
        TrainActionRequest.Builder builder = new TrainActionRequest.Builder()
            .trainActionType(TrainActionType.normalizeTrain).isTrap(isTrap);
        sendTraining(new Msg.Builder().trainActionRequest(builder.build()).build());
        
        app.city.GameSync.militaryState.completeTraining(isTrap);
    }
    
    public void finishAndTrainNew(int troopType, long amount, boolean isTrap, long requiredSeconds)
    {
        TrainActionRequest.Builder builder = new TrainActionRequest.Builder()
            .trainActionType(TrainActionType.finishLastAndTrainNew)
            .troopType(troopType).amount(amount).isTrap(isTrap);
        Msg send = new Msg.Builder().trainActionRequest(builder.build()).build();
        TrainingEvent event = new TrainingEvent.Builder()
            .beginTimeStamp(app.city.GameSync.getSyncedTime()).amount(amount)
            .troopType(troopType).totalTime(requiredSeconds * 1000L).build();
        sendTraining(send);
        
        // Completing first matches the request's finish-last-then-train-new order; the new event
        // is installed afterwards in the queue chosen by isTrap.
        app.city.GameSync.militaryState.completeTraining(isTrap);
        if (isTrap) {
            app.city.GameSync.militaryState.setTrapTrainingEvent(event);
        } else {
            app.city.GameSync.militaryState.setArmyTrainingEvent(event);
        }
    }
    
    public void instantTrain(int troopType, long amount, boolean isTrap)
    {
        TrainActionRequest.Builder builder = new TrainActionRequest.Builder()
            .trainActionType(TrainActionType.instantTrain)
            .troopType(troopType).amount(amount).isTrap(isTrap);
        sendTraining(new Msg.Builder().trainActionRequest(builder.build()).build());
        
        // Instant training skips the queue: the troops are added straight away and no
        // TrainingEvent is created.
        app.city.GameSync.militaryState.addTroops(troopType, amount, isTrap);
    }
    
    public void finishTraining(boolean isTrap)
    {
        TrainActionRequest.Builder builder = new TrainActionRequest.Builder()
            .trainActionType(TrainActionType.finishTrain).isTrap(isTrap);
        sendTraining(new Msg.Builder().trainActionRequest(builder.build()).build());
        
        app.city.GameSync.militaryState.completeTraining(isTrap);
    }
    
    public void cancelTraining(boolean isTrap)
    {
        TrainActionRequest.Builder builder = new TrainActionRequest.Builder()
            .trainActionType(TrainActionType.cancelTrain).isTrap(isTrap);
        sendTraining(new Msg.Builder().trainActionRequest(builder.build()).build());
        
        // Cancel calls stopTraining rather than completeTraining, unlike finish and normalize.
        app.city.GameSync.militaryState.stopTraining(isTrap);
    }
    
    public void speedUpTraining(boolean isTrap, int speedUpId)
    {
        TrainActionRequest.Builder builder = new TrainActionRequest.Builder()
            .trainActionType(TrainActionType.trainingSpeedUp)
            .isTrap(isTrap).speedUpItemId(speedUpId);
        sendTraining(new Msg.Builder().trainActionRequest(builder.build()).build());
        
        // A speed-up only uses up one item locally; the queue's event is not changed here.
        app.city.GameSync.itemState.consumeOne(speedUpId);
    }
    
    private void sendTraining(Msg msg)
    {
        // All training messages use the two-argument send, so no completion listener is given.
        RequestSender.send("TrainingApis", msg);
    }
}

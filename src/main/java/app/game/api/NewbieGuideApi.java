/*
 * Reports finished tutorial steps. It sends their indexes with an accept-all fail handler, marks
 * them done locally, and logs a tracking event for each index inside TutorialStep's range.
 */
package app.game.api;

import app.city.GameSync;
import app.patrol.TutorialStep;
import app.support.EventTracker;
import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.NewbieGuideRequest;

public class NewbieGuideApi {
    public void completeGuideSteps(int... steps) {
        NewbieGuideRequest.Builder request = new NewbieGuideRequest.Builder();
        for (int step : steps) {
            request.index.add(Integer.valueOf(step));
        }
        RequestSender.send("NewbieApi", new Msg.Builder().newbieGuideRequest(request.build()).build(), null, new AcceptAllFilter(this));
        GameSync.newbieGuideState.markStepsDone(steps);
        for (int step : steps) {
            TutorialStep[] allSteps = TutorialStep.values();
            // Out-of-range indexes are still sent and marked done but not tracked; with 5
            // TutorialStep constants, step 7 would be skipped.
            if (step >= 0 && step < allSteps.length) {
                EventTracker.trackGuide(allSteps[step].name());
            }
        }
    }
}

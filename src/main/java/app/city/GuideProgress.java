/*
 * Holds per-step tutorial completion flags loaded from a NewbieGuideInfo message, indexed by step
 * id; the whole guide counts as done once the action_game step is.
 */
package app.city;

import app.patrol.TutorialStep;

import com.syvalia.protobuf.NewbieGuideInfo;

import java.util.ArrayList;

public class GuideProgress
{
  private ArrayList<Boolean> stepDone = new ArrayList();

  public void loadGuideInfo(NewbieGuideInfo guideInfo) {
    // Clearing first keeps a shorter incoming list from leaving stale flags.
    this.stepDone.clear();
    for (Boolean b : guideInfo.info) {
      this.stepDone.add(b);
    }
  }

  // Steps beyond the known list count as done.
  public boolean isStepDone(int stepId) {
    if (stepId >= this.stepDone.size())
      return true;
    return ((Boolean)this.stepDone.get(stepId)).booleanValue();
  }

  public void markStepsDone(int... stepIds) {
    for (int stepId : stepIds) {
      // Ids past the loaded list are ignored rather than growing it.
      if (stepId < this.stepDone.size())
        this.stepDone.set(stepId, Boolean.valueOf(true));
    }
  }

  public boolean isNewbieGuideDone() {
    // Uses the enum ordinal as the index, so reordering TutorialStep changes which flag is read;
    // with an empty list this returns true.
    return isStepDone(TutorialStep.action_game.ordinal());
  }
}

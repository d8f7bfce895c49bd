/*
 * Creates the two patrols once: one fast marker on the first path and three normal-speed markers
 * on the second. The controllers become children of this group so they act each frame, while their
 * markers go into the city stage's building layer.
 */
package app.patrol;

import app.castle.assets.CastleAssets;
import app.city2.CityStage;
import app.input.touch.ScalableGroup;
import app.support.DevicePerformance;

public class PatrolGroup extends ScalableGroup {
    private PatrolController patrolA;
    private PatrolController patrolB;
    private CastleAssets assets;

    public void setAssets(CastleAssets assets) {
        this.assets = assets;
    }

    private boolean started = false;

    /**
     * started is set before the performance check, so on low-performance devices no patrol is ever
     * created and later calls return at once. setAssets must have been called first.
     */
    public void start() {
        if (started) return;
        started = true;
        if (DevicePerformance.isLowPerformance()) return;

        patrolA = new PatrolController(
                PathData.getPathOneXs(),
                PathData.getPathOneYs(),
                1,
                speedsA);

        patrolA.applyFastAssets(assets);

        float PAUSE1 = 1;
        patrolA.setPauseDuration(PAUSE1);

        addToStage(patrolA.getSegments());
        addActor(patrolA);

        patrolB = new PatrolController(
                PathData.getPathTwoXs(),
                PathData.getPathTwoYs(),
                3,
                speedsB);

        patrolB.applyNormalAssets(assets);

        float PAUSE2 = 1;
        patrolB.setPauseDuration(PAUSE2);

        addToStage(patrolB.getSegments());
        addActor(patrolB);
    }

    private void addToStage(WalkingMarker[] segments){
        // If the group is not on a stage yet, the markers are quietly left out, but the
        // controllers still run.
        CityStage stage = (CityStage) getStage();
        if (stage == null) return;

        for (int i = 0, n = segments.length; i < n; i++) {
            WalkingMarker segment = segments[i];
            stage.addToBuildingLayer(segment);
        }
    }

    /**
     * The constructor takes these arrays as begin delays in seconds, not as speeds; patrol B
     * starts its markers 1, 40 and 90 seconds into each begin phase.
     */
    private final float[] speedsA = {
            1,
    };

    private final float[] speedsB = {1, 40, 90};

}

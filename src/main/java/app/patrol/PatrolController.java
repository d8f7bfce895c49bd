/*
 * Runs a group of walking markers that share one path through a repeating cycle: wait, start the
 * markers one by one, let them walk until all have stopped, rest four seconds, then start again.
 * The markers talk to this actor through the two public request flags. The first marker, the only
 * one built with animating set, raises a flag, and during the walk phase this controller applies
 * the change to every marker so they switch together.
 */
package app.patrol;

import app.castle.assets.CastleAssets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.FloatArray;

public class PatrolController extends Actor {
    enum Phase {
        ready, begin, walk, end
    }

    private WalkingMarker[] segments;

    /**
     * Begin delays in seconds, counted from entering the begin phase and not between starts; the
     * constructor replaces this default with the caller's array.
     */
    private float[] beginDelays = { 1f, 3f };
    public boolean patrolRequested = false;
    public boolean walkRequested = false;

    private Phase phase = Phase.ready;
    private float phaseTime = 0f;
    private int beginIndex = 0;
    private float pauseDuration;

    /**
     * delays must have no more entries than snakes, because the begin phase uses the same counter
     * to index segments; with fewer entries, the markers left over are never restarted. Every
     * marker gets its own copy of the path and is frozen, so none switches between walking and
     * patrolling on its own.
     */
    public PatrolController(FloatArray xs, FloatArray ys, int snakes, float[] delays) {
        this.beginDelays = delays;
        segments = new WalkingMarker[snakes];
        for (int i = 0, n = segments.length; i < n; i++) {
            segments[i] = new WalkingMarker();
        }

        segments[0].setPath(xs, ys,
                true, // pingPong
                false, // cyclic
                false, // patrolling
                true, // frozen
                true, // animating
                this);

        for (int i = 1, n = segments.length; i < n; i++) {
            segments[i].setPath(xs, ys,
                    true, // pingPong
                    false, // cyclic
                    false, // patrolling
                    true, // frozen
                    false, // animating
                    this);
        }
    }

    /**
     * True once every marker is back in its end state, which marks the end of a round.
     */
    private boolean allArrived() {
        for (WalkingMarker s : segments) {
            if (!s.isIdle()) return false;
        }
        return true;
    }

    private void enterBegin() {
        phase = Phase.begin;
        phaseTime = 0f;
        beginIndex = 0;
    }

    private void enterEnd() {
        phase = Phase.end;
        phaseTime = 0f;
    }

    private void enterWalk() {
        phase = Phase.walk;
    }

    public void applyNormalAssets(CastleAssets assets) {
        for (int i = 0, n = segments.length; i < n; i++) {
            segments[i].applyNormalAssets(assets);
        }
    }

    @Override
    public void act(float deltaTime) {
        switch (phase) {
            case ready: {
                phaseTime += deltaTime;
                if (phaseTime >= pauseDuration) {
                    enterBegin();
                }
            } break;
            case begin: {
                phaseTime += deltaTime;
                // phaseTime is not reset between starts, so with delays {1, 40, 90} the markers
                // start 1, 40 and 90 seconds into this phase. At most one marker starts per frame.
                if (phaseTime >= beginDelays[beginIndex]) {
                    segments[beginIndex].restart();
                    beginIndex++;
                    if (beginIndex == beginDelays.length) {
                        enterWalk();
                    }
                }
            } break;
            case walk: {
                // Each request is consumed once and passed to all markers; a marker ignores
                // beginPatrol unless it is walking with patrolling enabled.
                if (patrolRequested) {
                    patrolRequested = false;
                    for (WalkingMarker s : segments) {
                        s.beginPatrol();
                    }
                }
                if (walkRequested) {
                    walkRequested = false;
                    for (WalkingMarker s : segments) {
                        s.startWalking();
                    }
                }
                if (allArrived()) {
                    enterEnd();
                }
            } break;
            case end: {
                phaseTime += deltaTime;
                // Rests a fixed four seconds after the last marker stops, then starts the next
                // round.
                if (phaseTime >= 4) {
                    enterBegin();
                }
            } break;
        }
    }

    /**
     * Until this is called, pauseDuration is 0 and the first act enters the begin phase at once;
     * resetting phaseTime makes the ready wait count from this call.
     */
    public void setPauseDuration(float pauseDuration) {
        this.pauseDuration = pauseDuration;
        this.phaseTime = 0;
    }

    public WalkingMarker[] getSegments() {
        return segments;
    }

    public void applyFastAssets(CastleAssets assets) {
        for (int i = 0, n = segments.length; i < n; i++) {
            segments[i].applyFastAssets(assets);
        }
    }
}

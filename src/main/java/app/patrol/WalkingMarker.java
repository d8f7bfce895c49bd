/*
 * A grid marker that walks a copied list of waypoints at a constant speed and plays one of six
 * directional animations, chosen per segment. A state machine moves between walking, patrolling in
 * place and the idle end state. Ping-pong paths turn back at the last waypoint, and on the way
 * back waypoint 0 either starts a new forward pass or stops and hides the marker. When patrolling
 * is enabled, the switch comes after 20 seconds of walking at the end of an animation loop, either
 * directly or, for frozen markers, through the owner's request flags.
 */
package app.patrol;

import app.castle.assets.CastleAssets;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.FloatArray;

public class WalkingMarker extends BaseMarker {

/*
    Direction detection:
     135°   45°
    (up_left)|(up_right)
    ---------|----------
  225°|       |      315°
(down_left)  |   (down_right)
*/

    private float segmentTime;
    private float segmentDuration;
    private float idleTime;
    private float stateTime;

    /**
     * Null until beginSegment sets it; updateWalk and updatePatrol read its ordinal.
     */
    private PathData.Direction direction;
    // Per-direction walk offsets — index by Direction.ordinal()
    private float[][] walkOffsets = new float[][]{
        //  right right_up right_down left left_up left_down
            {65, 25}, {65, 28}, {65, 20},
            {25, 25}, {25, 30}, {25, 20},
    };

    // Per-direction patrol offsets
    private float[][] patrolOffsets = new float[][]{
        //  right right_up right_down left left_up left_down
            {65, 25}, {65, 28}, {65, 20},
            {25, 25}, {25, 30}, {25, 20},
    };

    /**
     * Path units per second; 30 unless applyNormalAssets sets 20 or applyFastAssets sets 180.
     */
    private int speed = 30;

    private PatrolController owner2;

    private int segmentIndex = 0;
    private int nextIndex = 0;
    private Vector2 position2 = new Vector2();
    private static Vector2 tmpPos = new Vector2();
    private static Vector2 tmpDir = new Vector2();
    private boolean pingPong;        // U-turn at ends
    private boolean cyclic;           // walk forward again after returning to waypoint 0
    private boolean patrolling;
    private boolean frozen;           // patrol switching is coordinated through the owner
    private boolean animating;        // plays the patrol animation and signals the owner
    private boolean reversing;        // walking segments in reverse order
    private FloatArray xs = new FloatArray(16);
    private FloatArray ys = new FloatArray(16);

    private WalkState state = WalkState.end;

    public enum WalkState {
        walk, patrol, end,
    }

    /**
     * Duration is the segment length divided by speed. On pathOne's first leg, (3,2531) to
     * (1180,1711) is about 1434.5 long, so at speed 180 it takes about 8 seconds, and its angle of
     * about 325 degrees picks right_down. The animation clock restarts only when the direction
     * changes, so back-to-back legs in the same direction animate without a jump.
     */
    private void beginSegment() {
        segmentTime = 0;
        nextIndex = reversing ? segmentIndex - 1 : segmentIndex + 1;
        float x1 = xs.get(segmentIndex);
        float y1 = ys.get(segmentIndex);
        float x2 = xs.get(nextIndex);
        float y2 = ys.get(nextIndex);
        segmentDuration = tmpPos.set(x2 - x1, y2 - y1).len() / speed;
        PathData.Direction dir = PathData.directionOf(x1, y1, x2, y2);
        if (dir != direction) { direction = dir; stateTime = 0; }
    }

    private Animation[] patrolAnims = new Animation[6];
    private Animation[] walkAnims = new Animation[6];

    /**
     * Needs at least two waypoints, and walkAnims filled by one of the asset methods.
     */
    private void updateWalk(float deltaTime) {
        // Move along current segment (uses previous frame's direction)
        float x1 = xs.get(segmentIndex);
        float y1 = ys.get(segmentIndex);
        float x2 = xs.get(nextIndex);
        float y2 = ys.get(nextIndex);
        segmentTime += deltaTime;
        // The alpha can exceed 1 on the frame that reaches the end. The length check below then
        // snaps to the waypoint, and the leftover time is dropped because beginSegment resets
        // segmentTime.
        float segmentAlpha = segmentTime / segmentDuration;
        position2.set(x1 + (x2 - x1) * segmentAlpha, y1 + (y2 - y1) * segmentAlpha);
        tmpPos.set(position2.x - x1, position2.y - y1);
        tmpDir.set(x2 - x1, y2 - y1);
        if (tmpPos.len() >= tmpDir.len()) {
            position2.set(x2, y2);
            if (reversing) {
                segmentIndex--;
                if (segmentIndex == 0) {
                    if (cyclic) {
                        reversing = false;
                        beginSegment();
                    } else {
                        stopAndHide();
                    }
                } else {
                    beginSegment();
                }
            } else {
                segmentIndex++;
                if (segmentIndex == xs.size - 1) {
                    if (pingPong) {
                        // U-turn: reverse toward waypoint 0
                        reversing = true;
                        beginSegment();
                    } else {
                        // Without ping-pong the marker stops at the last waypoint but stays
                        // visible, unlike the stop in reverse.
                        state = WalkState.end;
                    }
                } else {
                    beginSegment();
                }
            }
        }

        // Update animation (after direction is finalized for this frame)
        int dirOrdinal = direction.ordinal();
        Animation currentAnim = walkAnims[dirOrdinal];
        stateTime += deltaTime;
        // Wrapping by subtraction keeps the overshoot; looped marks the frame where a cycle ended,
        // the only time a patrol switch is allowed.
        boolean looped = stateTime >= currentAnim.getAnimationDuration();
        if (looped) stateTime -= currentAnim.getAnimationDuration();
        TextureAtlas.AtlasRegion region = (TextureAtlas.AtlasRegion) currentAnim.getKeyFrame(stateTime);
        sprite.setRegion(region);
        placeAt(position2.x, walkOffsets[dirOrdinal][0], position2.y, walkOffsets[dirOrdinal][1]);

        // After 20 s of walking, switch to patrol at the end of an animation loop
        if (patrolling) {
            if (frozen) {
                if (animating) {
                    idleTime += deltaTime;
                    // nextIndex != 0 blocks the switch on the final leg back to waypoint 0. Among
                    // frozen markers, only the animating one counts idle time and raises the
                    // request.
                    if (looped && idleTime >= 20 && nextIndex != 0) {
                        owner2.patrolRequested = true;
                    }
                }
            } else {
                idleTime += deltaTime;
                if (looped && idleTime >= 20 && nextIndex != 0) {
                    beginPatrol();
                }
            }
        }
    }

    private void updatePatrol(float deltaTime)
    {
        int dirOrdinal = direction.ordinal();
        Animation currentAnim = patrolAnims[dirOrdinal];
        stateTime += deltaTime;
        // Frozen markers that do not animate hold frame 0, but every marker judges completion by
        // stateTime, so all of them finish together.
        float playTime = frozen ? (animating ? stateTime : 0f) : stateTime;
        TextureAtlas.AtlasRegion region = (TextureAtlas.AtlasRegion) currentAnim.getKeyFrame(playTime);
        sprite.setRegion(region);
        placeAt(position2.x, patrolOffsets[dirOrdinal][0], position2.y, patrolOffsets[dirOrdinal][1]);
        if (currentAnim.isAnimationFinished(stateTime))
        {
            // Frozen markers that do not animate stay in patrol until the owner's broadcast calls
            // startWalking.
            if (frozen) { if (animating) owner2.walkRequested = true; }
            else startWalking();
        } /* switch state */
    }

    public boolean isIdle() { return state == WalkState.end; }

    public void stopAndHide() {
        state = WalkState.end;
        sprite.setVisible(false);
    }

    public void beginPatrol() {
        // Ignored unless the marker is walking with patrolling enabled, so owner broadcasts do not
        // affect markers that are idle or already patrolling.
        if (state == WalkState.walk && patrolling) { state = WalkState.patrol; stateTime = 0f; }
    }

    /**
     * Keeps the current segment and position, so a marker leaving patrol walks on from where it
     * stopped.
     */
    public void startWalking() {
        state = WalkState.walk;
        stateTime = 0f;
        idleTime = 0f;
        sprite.setVisible(true);
    }

    /**
     * Starts a fresh forward pass from waypoint 0 and makes the marker visible.
     */
    public void restart() {
        startWalking();
        reversing = false;
        segmentIndex = 0;
        position2.set(xs.get(segmentIndex), ys.get(segmentIndex));
        beginSegment();
    }

    public void setPath(FloatArray xs, FloatArray ys,
                        boolean pingPong, boolean cyclic, boolean patrolling,
                        boolean frozen, boolean animating,
                        PatrolController owner) {
        // Copy values directly — callers may reuse the source arrays
        this.xs.clear();
        this.xs.addAll(xs);
        this.ys.clear();
        this.ys.addAll(ys);
        this.pingPong = pingPong;
        this.cyclic = cyclic;
        this.patrolling = patrolling;
        this.frozen = frozen;
        this.animating = animating;
        this.owner2 = owner;
    }

    @Override
    public void act(float deltaTime) {
        super.act(deltaTime);
        switch (state)
        {
            case walk: updateWalk(deltaTime); break;
            case patrol: updatePatrol(deltaTime); break;
            case end: {} break;
        }
    }

    /**
     * The walk offsets are the per-direction sprite shifts that updateWalk passes to placeAt.
     */
    public void applyNormalAssets(CastleAssets assets) {
        walkAnims[0] = assets.fh; // right
        walkAnims[1] = assets.gh; // right_up
        walkAnims[2] = assets.hh; // right_down
        walkAnims[3] = assets.ih; // left
        walkAnims[4] = assets.kh; // left_up
        walkAnims[5] = assets.jh; // left_down
        walkOffsets = new float[][]{
            //  right right_up right_down left left_up left_down
                {25, 25}, {25, 20}, {25, 20},
                {25, 25}, {25, 30}, {25, 20},
        };
        speed = 20;
    }

    public void applyFastAssets(CastleAssets assets) {
        walkAnims[0] = assets.Ug; // right
        walkAnims[1] = assets.Vg; // right_up
        walkAnims[2] = assets.Wg; // right_down
        walkAnims[3] = assets.Xg; // left
        walkAnims[4] = assets.Zg; // left_up
        walkAnims[5] = assets.Yg; // left_down
        walkOffsets = new float[][]{
            //  right right_up right_down left left_up left_down
                {25, 25}, {25, 20}, {25, 30},
                {25, 25}, {25, 30}, {25, 20},
        };
        speed = 180;
    }
}

/*
 * Moves a point along a copied list of (x, z) waypoints in straight segments at y = 0. start loads
 * the list; each call to advance adds the elapsed time and places the point velocity × time along
 * the current segment. When the point covers the segment's length, it snaps to the next waypoint
 * and the time restarts.
 */
package app.render;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.FloatArray;

public class PathFollower {

  private FloatArray xs = new FloatArray();
  private FloatArray ys = new FloatArray();

  private int index = 0;
  private boolean moving;
  private float progress = 0;

  private Vector3 direction = new Vector3();
  private Vector3 scratch1 = new Vector3();
  private Vector3 scratch2 = new Vector3();

  public PathFollower() {
  }

  /**
   * The waypoints are copied, so the caller's arrays can be reused afterwards.
   */
  public void start(FloatArray xs, FloatArray ys, int offset, int count) {
    this.xs.clear();
    this.ys.clear();
    this.xs.addAll(xs, offset, count);
    this.ys.addAll(ys, offset, count);
    index = 0;
    progress = 0;
    moving = true;
  }

  public void getStartPosition(Vector3 output) {
    output.set(xs.get(0), 0, ys.get(0));
  }

  public boolean isMoving() {
    return moving;
  }

  public boolean getNextPosition(Vector3 next) {
    if (index < (xs.size - 1)) {
      next.set(xs.get(index + 1), 0, ys.get(index + 1));
      return true;
    } else {
      next.set(xs.get(xs.size - 1), 0, ys.get(ys.size - 1));
      return false;
    }
  }

  /**
   * For example, going from (0,0) to (3,4) gives ts2 = 25; with velocity 2, the waypoint is
   * reached once the accumulated time hits 2.5, because the distance is then 5. moving is cleared
   * on every call and set again only when a waypoint is reached with at least one more segment
   * after it.
   */
  public void advance(Vector3 current, float velocity, float time) {
    int prev;
    int next = index + 1;

    if (next >= xs.size) {
      next = xs.size - 1; // clamp
    }
    prev = index;

    progress += time;

    float x0 = xs.get(prev);
    float y0 = ys.get(prev);
    direction.x = xs.get(next) - x0;
    direction.z = ys.get(next) - y0;
    float ts2 = direction.len2();
    direction.nor();

    float step = velocity * progress;

    current.x = x0 + step * direction.x;
    current.y = 0;
    current.z = y0 + step * direction.z;

    // check if we reached next position
    moving = false;
    if (ts2 <= current.dst2(x0, 0, y0)) {
      current.set(xs.get(next), 0, ys.get(next));
      index++;
      progress = 0;
      if (index <= xs.size - 2) {
        moving = true;
      }
    }
    // With a single waypoint, next clamps to 0 and ts2 is 0, so index would become 1; this clamps
    // it back.
    if (index >= xs.size) {
      index = xs.size - 1;
    }
  }

  public boolean isFinished() {
    return index >= xs.size - 1;
  }

}

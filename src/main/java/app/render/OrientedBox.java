/*
 * Models a box with a center, half extents and three direction axes, and keeps initial copies of
 * all three so that a pose can be reapplied from scratch. transform(Matrix4) rebuilds the current
 * center, extents and axes from those initial values and a matrix, so repeated calls replace the
 * pose rather than stacking it. intersectRay projects a ray into the box's own axes, tests it
 * against an axis-aligned box of ±halfExtents, picks a rotation for the face that was hit, and
 * maps the hit point back to world space. The box starts as a unit cube of half extent 1 at the
 * origin.
 */
package app.render;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;

public class OrientedBox {

    public Vector3 center;
    public Vector3 halfExtents;
    public Vector3[] axes = new Vector3[3];

    /**
     * The pose that transform always starts from; setBox overwrites these, while transform only
     * reads them.
     */
    public Vector3 initialCenter;
    public Vector3 initialHalfExtents;
    public Vector3[] initialAxes = new Vector3[3];

    float epsilon = 0.000001f;
    /**
     * Scratch objects reused by intersectRay and transform, so each call overwrites their
     * contents.
     */
    BoundingBox bounds = new BoundingBox();
    Vector3 localDirection = new Vector3();
    Vector3 localOrigin = new Vector3();
    Vector3 tmpVector = new Vector3();

    Quaternion rotation = new Quaternion();
    Vector3 scale = new Vector3();
    Vector3 translation = new Vector3();

  public OrientedBox() {
    axes[0] = new Vector3(Directions.unitX);
    axes[1] = new Vector3(Directions.unitY);
    axes[2] = new Vector3(Directions.unitZ);

    initialAxes[0] = new Vector3(axes[0]);
    initialAxes[1] = new Vector3(axes[1]);
    initialAxes[2] = new Vector3(axes[2]);

    halfExtents = new Vector3(1,1,1);
    initialHalfExtents = new Vector3(halfExtents);
    center = new Vector3();
    initialCenter = new Vector3(center);
  }

  /**
   * Keeps the caller's center and halfExtents objects rather than copies, so a later transform
   * writes into those same vectors; the axes are reset to the world axes.
   */
  public void setBox(Vector3 center, Vector3 halfExtents) {
    this.center = center;
    this.halfExtents = halfExtents;

    axes[0] = new Vector3(1, 0, 0);
    axes[1] = new Vector3(0, 1, 0);
    axes[2] = new Vector3(0, 0, 1);

    initialCenter.set(center);
    initialAxes[0] = new Vector3(axes[0]);
    initialAxes[1] = new Vector3(axes[1]);
    initialAxes[2] = new Vector3(axes[2]);
    initialHalfExtents.set(halfExtents);
  }

  @Override
  public String toString() {
    return "c=" + center.toString() + " e=" + halfExtents.toString() + " u[0]=" + axes[0].toString() + " u[1]=" + axes[1].toString() + " u[2]=" + axes[2].toString();
  }

 /**
  * Intersects a {@link Ray} and a {@link OrientedBox} and sets the intersection point in intersection.
  * @param ray The ray
  * @param intersection Receives the intersection point in world coordinates
  * @param res Receives the rotation of the hit face
  * @return True in case and intersection is present.
  */
 public boolean intersectRay(final Ray ray, final Vector3 intersection, final Quaternion res) {
     // The ray is expressed in box space by projecting it onto each axis, so the hit test can
     // treat the box as axis-aligned.
     final boolean result;

     // Transform input to box space
     localDirection.set(
        tmpVector.set(axes[0]).dot(ray.direction),
        tmpVector.set(axes[1]).dot(ray.direction),
        tmpVector.set(axes[2]).dot(ray.direction));

     // The center is subtracted before projecting, because the projection measures the origin
     // relative to the box rather than to the world origin.
     localOrigin.set(ray.origin);
     localOrigin.sub(center);
     localOrigin.set(
        tmpVector.set(axes[0]).dot(localOrigin),
        tmpVector.set(axes[1]).dot(localOrigin),
        tmpVector.set(axes[2]).dot(localOrigin));

     // Intersect with boundingbox
     bounds.max.set(halfExtents.x, halfExtents.y, halfExtents.z);
     // In box space the box spans -halfExtents to +halfExtents on each axis; Intersector writes
     // the hit point into intersection in these local coordinates.
     bounds.min.set(-halfExtents.x, -halfExtents.y, -halfExtents.z);
     result = Intersector.intersectRayBounds(new Ray(localOrigin, localDirection), bounds, intersection);

     // Get rotation info
     if(result){
       // The face is found by comparing the local hit against each bound within MathUtils'
       // tolerance, testing x, then y, then z, so on edges and corners the earlier axis wins. For
       // example, a hit at local x = -halfExtents.x yields the rotation that turns +Y onto
       // -axes[0].
       if (MathUtils.isEqual(intersection.x, bounds.min.x)) {
         res.setFromCross(Vector3.Y, new Vector3().set(axes[0]).scl(-1));
       } else if (MathUtils.isEqual(intersection.x, bounds.max.x)) {
         res.setFromCross(Vector3.Y, new Vector3().set(axes[0]));
       } else if (MathUtils.isEqual(intersection.y, bounds.min.y)) {
         res.setFromCross(Vector3.Y, new Vector3().set(axes[1]).scl(-1));
       } else if (MathUtils.isEqual(intersection.y, bounds.max.y)) {
         res.setFromCross(Vector3.Y, new Vector3().set(axes[1]));
       } else if (MathUtils.isEqual(intersection.z, bounds.min.z)) {
         res.setFromCross(Vector3.Y, new Vector3().set(axes[2]).scl(-1));
       } else if (MathUtils.isEqual(intersection.z, bounds.max.z)) {
         res.setFromCross(Vector3.Y, new Vector3().set(axes[2]));
       } else
         res.setFromCross(Vector3.Y, new Vector3().set(ray.direction).scl(-1).nor());
     }

     // Transform intersection to world coordinates
     tmpVector.set(
      axes[0].x * intersection.x + axes[1].x * intersection.y + axes[2].x * intersection.z,
      axes[0].y * intersection.x + axes[1].y * intersection.y + axes[2].y * intersection.z,
      axes[0].z * intersection.x + axes[1].z * intersection.y + axes[2].z * intersection.z);

     // Local to world is axes[0]*x + axes[1]*y + axes[2]*z; the center is added only on a hit,
     // which leaves a missed intersection in its local form.
     if(result) intersection.set(tmpVector).add(center);

     return result;
 }

  /**
   * The rotation, translation and scale are each pulled out of the matrix separately, so the parts
   * are applied independently.
   */
  public void transform(Matrix4 mtx) {
    mtx.getRotation(rotation);
    mtx.getTranslation(translation);
    mtx.getScale(scale);

    // The extents scale per axis from their initial size, so calling this twice with the same
    // matrix gives the same box.
    halfExtents.set(initialHalfExtents).scl(scale);
    // The center becomes the matrix translation alone; initialCenter is not added.
    center.set(translation);

    // rot applies the matrix's upper 3x3, scale included, and nor removes that length so each axis
    // stays unit length.
    axes[0].set(initialAxes[0]).rot(mtx).nor();
    axes[1].set(initialAxes[1]).rot(mtx).nor();
    axes[2].set(initialAxes[2]).rot(mtx).nor();
  }
}

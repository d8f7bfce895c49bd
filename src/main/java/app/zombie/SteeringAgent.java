/*
 * Moves an agent over the horizontal plane and stores its orientation as a quaternion edited
 * through Euler-angle helpers. Each update steps toward a waypoint while seeking, snapping onto it
 * at the end, or else toward a target set by setTarget or moveBy. Scratch vectors and a quaternion
 * are static, shared by all instances.
 */
package app.zombie;

import app.fps.RotationDirection;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

public class SteeringAgent {
    protected static Quaternion tempRotation = new Quaternion();
    protected static Matrix4 tempMatrix = new Matrix4();
    static Vector3 tempVectorA = new Vector3();
    static Vector3 tempVectorB = new Vector3();
    static Vector3 tempVectorC = new Vector3();
    protected Quaternion orientation;
    protected float speed;
    /**
     * Holds the displacement of the last steering step, not a unit vector.
     */
    protected Vector3 direction;
    protected Vector3 position;
    protected Vector3 target;
    protected Vector3 waypoint;
    protected boolean hasTarget;
    protected boolean seeking;

    public SteeringAgent() {
        this.orientation = new Quaternion();
        this.speed = 3.0F;
        this.direction = new Vector3();
        this.position = new Vector3();
        this.target = new Vector3();
        this.waypoint = new Vector3();
    }

    public void render(ModelBatch batch, Environment environment) {
    }

    private void steer(float delta) {
        if (this.seeking) {
            Vector3 diff = tempVectorA.set(this.waypoint).sub(this.position);
            if (diff.len() >= 0.01F) {
                diff.y = 0.0F;
                // Height is dropped before stepping, and the step is min(speed*delta, remaining
                // distance), so with speed 3 and delta 0.016 it moves 0.048 but stops exactly on a
                // point 0.03 away.
                this.position.add(this.direction.set(diff).nor().scl(Math.min(this.speed * delta, diff.len())));
            } else {
                // Within 0.01 the agent snaps onto the waypoint, height included, and seeking
                // ends.
                this.position.set(this.waypoint);
                this.seeking = false;
            }
        } else if (this.hasTarget) {
            Vector3 diff = tempVectorA.set(this.target).sub(this.position);
            diff.y = 0.0F;
            // Steps a full speed*delta each update while hasTarget stays set; a zero difference
            // normalizes to zero, so an agent on the target stays put.
            this.position.add(this.direction.set(diff).nor().scl(this.speed).scl(delta));
        }

    }

    public void update(float delta) {
        this.steer(delta);
    }

    public Vector3 getPosition() {
        return this.position;
    }

    public Vector3 applyOrientation(Vector3 vec) {
        this.orientation.transform(vec);
        return vec;
    }

    public Vector3 applyYaw(Vector3 vec) {
        // Rotates vec in place about the vertical axis by the current yaw only, ignoring pitch and
        // roll.
        tempRotation.setEulerAngles(this.orientation.getYaw(), 0.0F, 0.0F);
        tempRotation.transform(vec);
        return vec;
    }

    public void setTarget(Vector3 pos) {
        if (pos == null) {
            // A null clears the flag but leaves the old target coordinates in place.
            this.hasTarget = false;
        } else {
            this.hasTarget = true;
            this.target.set(pos);
        }

    }

    public void setPosition(Vector3 pos) {
        if (pos == null) {
            throw new NullPointerException();
        } else {
            this.position.set(pos);
        }
    }

    public void moveBy(Vector3 delta) {
        // delta is rotated in place, so the caller's vector comes back changed.
        this.applyYaw(delta);
        this.setTarget(tempVectorA.set(this.position).add(delta));
    }

    public void setPosition(float x, float y, float z) {
        this.setPosition(tempVectorA.set(x, y, z));
    }

    public void setRotation(float yaw, float pitch, float roll) {
        this.getOrientation().setEulerAngles(yaw, pitch, roll);
    }

    public float getRoll() {
        return this.orientation.getRoll();
    }

    public void setOffset(RotationDirection rotation) {
        // Each axis component is scaled by 4 degrees and negated, so an axis of (1,0,0) turns yaw
        // by -4; pitch passes through the ±89 clamp.
        this.addYaw(-rotation.axis.x * 4.0F);
        this.addPitch(-rotation.axis.y * 4.0F);
        this.addRoll(-rotation.axis.z * 4.0F);
    }

    public void faceTowards(Vector3 v) {
        tempVectorA.set(v).sub(this.getPosition());
        // setFromCross gives the rotation carrying +Z onto the direction to v; only its yaw is
        // kept, pitch and roll stay as they were.
        tempRotation.setFromCross(Vector3.Z, tempVectorA.nor());
        this.setRotation(tempRotation.getYaw(), this.getPitch(), this.getRoll());
    }

    public void addRoll(float delta) {
        this.setRoll(this.getRoll() + delta);
    }

    public Quaternion getOrientation() {
        return this.orientation;
    }

    public void setRoll(float roll) {
        this.orientation.setEulerAngles(this.orientation.getYaw(), this.orientation.getPitch(), roll);
    }

    public void addYaw(float delta) {
        this.setYaw(this.getYaw() + delta);
    }

    public float getYaw() {
        return this.orientation.getYaw();
    }

    public void setYaw(float yaw) {
        this.orientation.setEulerAngles(yaw, this.orientation.getPitch(), this.orientation.getRoll());
    }

    public void setPitch(float pitch) {
        this.orientation.setEulerAngles(this.orientation.getYaw(), pitch, this.orientation.getRoll());
    }

    public float getPitch() {
        return this.orientation.getPitch();
    }

    public void addPitch(float delta) {
        this.setPitch(MathUtils.clamp(this.getPitch() + delta, -89.0F, 89.0F));
    }

    public Vector3 getForward(Vector3 direction) {
        direction.set(Vector3.Z);
        this.applyOrientation(direction);
        return direction;
    }
}

/*
 * Shared unit axis and zero vectors. Vector3 is mutable and these fields are public, so a change
 * made through any of them is seen by every user.
 */
package app.render;

import com.badlogic.gdx.math.Vector3;

public class Directions {
    public static Vector3 unitX = new Vector3(1.0F, 0.0F, 0.0F);
    public static Vector3 unitY = new Vector3(0.0F, 1.0F, 0.0F);
    public static Vector3 unitZ = new Vector3(0.0F, 0.0F, 1.0F);
    public static Vector3 zero = new Vector3(0.0F, 0.0F, 0.0F);
}

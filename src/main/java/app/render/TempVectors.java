/*
 * Three shared Vector3 scratch instances; the references are final, but their contents change with
 * each use.
 */
package app.render;

import com.badlogic.gdx.math.Vector3;

public class TempVectors
{
    public static final Vector3 scratchVectorA = new Vector3();
    public static final Vector3 scratchVectorB = new Vector3();
    public static final Vector3 scratchVectorC = new Vector3();
}

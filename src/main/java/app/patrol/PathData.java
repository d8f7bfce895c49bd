/*
 * Static waypoint tables for the patrol routes, authored in a 4096 by 3072 space and shifted when
 * read so they stay centred on the current stage. It also sorts a movement vector into one of six
 * walking directions.
 */
package app.patrol;

import app.city2.CityStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.FloatArray;

public class PathData {
    public static final float[][] pathOne = {
            {3,2531},{1180,1711},{1399,1869},{2444,1125},{2625,940},
            {3080,604},{2625,940},{2444,1125},{1399,1869},{1612,2021},
            {1172,2334},{2218,3068}
    };

    public static final float[][] pathTwo = {
            {2399,3},{2631,165},{2804,211},{3237,517},{3803,1133},
            {3846,1416},{3793,1686},{4030,2066},{4037,2370},{4009,2622},
            {4009,2783},{4088,2917}
    };

    /**
     * Two-point sample segments that all start at (1200, 1400), one for each of the six directions
     * directionOf can return.
     */
    public static final float[][] rightStep = {
            {1200, 1400},
            {1500, 1400},
    };

    public static final float[][] diagUpRight = {
            {1200, 1400},
            {1500, 1700},
    };

    public static final float[][] diagDownRight = {
            {1200, 1400},
            {1500, 1100},
    };

    public static final float[][] leftStep = {
            {1200, 1400},
            {900, 1400},
    };

    public static final float[][] diagUpLeft = {
            {1200, 1400},
            {900, 1700},
    };

    public static final float[][] diagDownLeft = {
            {1200, 1400},
            {900, 1100},
    };

    /**
     * Each getter clears and refills one of these two shared buffers, so a caller must copy the
     * values before the next getter for the same axis runs.
     */
    private static FloatArray xBuffer = new FloatArray(16);
    private static FloatArray yBuffer = new FloatArray(16);
    public static FloatArray getPathOneXs() {return offsetXs(pathOne);}
    public static FloatArray getPathOneYs() {return offsetYs(pathOne);}
    public static FloatArray getPathTwoXs() {return offsetXs(pathTwo);}
    public static FloatArray getPathTwoYs() {return offsetYs(pathTwo);}

    private static FloatArray offsetXs(float[][] src) {
        FloatArray buf = xBuffer;
        buf.clear();
        // Centres the 4096-wide table on the stage. A long side of 4196 gives off = 50, so the
        // first pathOne x of 3 becomes 53; a stage narrower than 4096 gives a negative shift.
        float off = (CityStage.getLongSide() - 4096) / 2;
        for (int i = 0, n = src.length; i < n; i++) {
            buf.add(src[i][0] + off);
        }
        return buf;
    }

    private static FloatArray offsetYs(float[][] src) {
        FloatArray buf = yBuffer;
        buf.clear();
        float off = (CityStage.getShortSide() - 3072) / 2;
        for (int i = 0, n = src.length; i < n; i++) {
            buf.add(src[i][1] + off);
        }
        return buf;
    }

    /**
     * Uses the vector's angle in degrees, counter-clockwise from +x in [0, 360), rounded to a
     * whole degree. Only exactly 0 and 180 count as horizontal; straight up (90) counts as left_up
     * and straight down (270) as right_down. For (1200,1400) to (1500,1100) the angle is 315,
     * which gives right_down.
     */
    public static Direction directionOf(float fromX, float fromY, float toX, float toY) {
        scratch.set(toX - fromX, toY - fromY);
        float deg = Math.round(scratch.angle());
        if (deg == 0) return Direction.right;
        if (deg < 90) return Direction.right_up;
        if (deg < 180) return Direction.left_up;
        if (deg == 180) return Direction.left;
        if (deg < 270) return Direction.left_down;
        return Direction.right_down;
    }

    /**
     * Shared scratch vector that every directionOf call overwrites.
     */
    public static Vector2 scratch = new Vector2();

    public enum Direction {
        right,
        right_up,
        right_down,
        left,
        left_up,
        left_down,
    }

}

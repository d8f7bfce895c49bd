/*
 * Static number helpers sharing one Random: inclusive random integers and ranged floats,
 * comparisons within 1e-6, rounding, clamping, squared distance and colon-separated duration
 * parsing.
 */
package app.util.math;

import java.util.Random;

public final class MathUtils2 {
    /**
     * The square root of 16384 is 128, so GRID_STEP is 1/127.
     */
    static final int GRID_SIZE = (int) Math.sqrt(16384.0D);
    private static final float GRID_STEP = 1.0F / (float) (GRID_SIZE - 1);
    public static Random random;
    private static float[] buffer = new float[8];

    static {
        random = new Random();
    }

    public final static int randomInt(int max) {
        // The bound is inclusive, so randomInt(5) returns 0 to 5; a negative max makes nextInt
        // throw.
        return random.nextInt(max + 1);
    }

    public final static float randomRange(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    public static boolean isZero(float value) {
        return Math.abs(value) <= 1.0E-6F;
    }

    // The offset keeps the truncating cast rounding correctly for negative values.
    public static int roundToInt(float value) {
        // Example: -2.7 becomes 16381.8, truncates to 16381, and minus 16384 gives -3.
        return (int) ((double) value + 16384.5D) - 16384;
    }

    public static boolean isEqual(float left, float right) {
        return Math.abs(left - right) <= 1.0E-6F;
    }

    // Parses "[[[d:]h:]m:]s" into seconds.
    public static int parseDuration(String text) {
        String[] parts = text.split(":");
        // Fields are read from the right, so "1:02:03" gives 3 + 2×60 + 1×3600 = 3723; fields
        // beyond four are ignored, and a non-numeric field throws NumberFormatException.
        return Integer.parseInt(parts[parts.length - 1]) +
                (parts.length > 1 ? Integer.parseInt(parts[parts.length - 2]) * 60 : 0) +
                (parts.length > 2 ? Integer.parseInt(parts[parts.length - 3]) * 3600 : 0) +
                (parts.length > 3 ? Integer.parseInt(parts[parts.length - 4]) * 3600 * 24 : 0);
    }

    public static float clamp(float value, float min, float max) {
        // Assumes min ≤ max; otherwise a value below min returns min without checking max.
        if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    public static float distanceSquared(float x1, float y1, float x2, float y2) {
        // The parameters are reused to hold the differences, and no square root is taken, which
        // keeps it cheap for comparing distances.
        x2 -= x1;
        y2 -= y1;
        return x2 * x2 + y2 * y2;
    }

    public static int roundPositive(float value) {
        // Adding 0.5 and truncating rounds half up only for non-negative values; -1.7 gives -1.
        return (int) (value + 0.5F);
    }
}

package app.map.view;

import app.support.Point2F;

import com.badlogic.gdx.math.MathUtils;

public class IsoMath {

    /*
     * Pseudo 3D camera, angled to give a 3D look.
     */
    /** cos of 45 degrees */
    final static float diagonalCos = MathUtils.cosDeg(45f);

    /** angle between x-axis and tilt */
    final static float baseAngle = MathUtils.atan2(140f, 240f);

    /** angle between y-axis and tilt */
    final static float tiltAngle = 0.25f * MathUtils.PI - baseAngle;

    /** slope for tilt */
    final static float tiltSlope = MathUtils.sin(tiltAngle) / MathUtils.cos(tiltAngle); 

    /** angle between top edge and 45 degree */
    final static float topAngle = MathUtils.atan2(340f, 240f) - 0.25f * MathUtils.PI;

    /** scale for the iso plane to make it appear to fit screen */
    final static float scaleY = 480f / (tiltSlope + MathUtils.sin(topAngle) / MathUtils.cos(topAngle));

    final static float originY = tiltSlope * scaleY;

    final static float originX = diagonalCos * 240;

    public final static float tileHeight = originX * 2;

    /**
     * Equal to 240 * sqrt(2), about 339.4, which is also the value of tileHeight.
     */
    final static float diagonal = (float) (240 * Math.sqrt(2));

    /**
     * Changes the point in place. When it returns false, the point is left unchanged.
     */
    public static boolean isoToScreen(Point2F point) {
        float x = point.x;
        float y = point.y;
        //center horizontally on the screen
        x -= 800f / 2;
        
        // scale the y plane for angle
        y = originX - y * diagonalCos;
        // adjust for near object
        float zadjust = diagonal - y;
        // Rejects points near or behind the eye, where the scale below would blow up or flip sign.
        if (zadjust <= 10) {
            //too close
            return false;
        }

        float scale = scaleY / zadjust;
        point.x = 800f / 2 + scale * x;
        point.y = originY - scale * y;
        return true;
    }

    /**
     * @param y at iso
     * @return 0 if should not be visible
     */
    public static float perspectiveScale(float y) {
        //adjust for near object
        float delta = tileHeight - originX + y * diagonalCos;
        // Visible only for tileHeight/2 < delta <= 2 * tileHeight, so the scale lies in [0.5, 2).
        // At y = 0, delta equals tileHeight/2, which returns 0.
        if (delta <= tileHeight / 2 || delta > tileHeight * 2) {
            //too close or too far
            return 0;
        }

        return tileHeight / delta;
    }
}

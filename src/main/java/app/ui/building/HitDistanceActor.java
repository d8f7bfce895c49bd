/*
 * Hit area sized from a footprint that records the squared distance of each successful hit from
 * its own center, readable through getDistanceFromCenter after hit.
 */
package app.ui.building;

import app.util.math.MathUtils2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class HitDistanceActor extends Actor {
    private float distanceFromCenter;

    public void resize(int columns, int rows) {
        int span = columns + rows;
        // Example: 2 columns and 3 rows give a span of 5 and a 275 by 195 area.
        this.setSize(55.0F * (float) span, 39.0F * (float) span);
    }

    public Actor hit(float x, float y, boolean touchable) {
        Actor actor = super.hit(x, y, touchable);
        if (actor != null) {
            this.distanceFromCenter = MathUtils2.distanceSquared(x, y, this.getWidth() / 2.0F, this.getHeight() / 2.0F);
        } else {
            // A miss stores Float.MAX_VALUE, so it loses any nearest-hit comparison.
            this.distanceFromCenter = Float.MAX_VALUE;
        }

        return actor;
    }

    public float getDistanceFromCenter() {
        return this.distanceFromCenter;
    }
}

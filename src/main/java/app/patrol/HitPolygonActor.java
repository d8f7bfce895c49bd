/*
 * An invisible tutorial view whose touch area is an arbitrary polygon instead of its bounds.
 */
package app.patrol;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class HitPolygonActor extends TutorialView {

    @Override
    public void draw(Batch batch, float parentAlpha) {}

    /**
     * Vertices are flat x,y pairs in the actor's local coordinates, the same space that hit
     * receives.
     */
    public void setHitVertices(float[] vertices) {
        hitArea.setVertices(vertices);
    }

    private Polygon hitArea = new Polygon();


    /**
     * When touchability is checked, any state other than enabled rejects the touch; otherwise only
     * points inside the polygon return this actor.
     */
    @Override public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.getTouchable() != Touchable.enabled) return null;
        return (!hitArea.contains(x, y)) ? null : this;
    }
}

/*
 * Composite RegionActor that fans position, offset, alpha, per-frame updates, drawing and hit
 * testing out to an ordered list of child RegionActors. Children added earlier are drawn first, so
 * later ones sit on top. Hit testing walks the list in reverse, so the topmost child that reports
 * a hit wins. Subclasses fill the list through addChild.
 */
package app.map.point;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public class ActorGroup extends RegionActor {

    /**
     * Children in draw order; hit reads the list back to front.
     */
    private ArrayList<RegionActor> children = new ArrayList<>();

    @Override
    public void setOffset(float x, float y) {
        super.setOffset(x, y);
        // Every child gets the group's offset, which replaces any offset the child set for itself.
        for(int i = 0; i < children.size(); i++) {
            children.get(i).setOffset(x, y);
        }
    }

    @Override
    public void act(float delta) {
        for(int i = 0; i < children.size(); i++) {
            children.get(i).act(delta);
        }
    }

    @Override
    public void setAlpha(float alpha) {
        for(int i = 0; i < children.size(); i++) {
            children.get(i).setAlpha(alpha);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!shown) return;
        for(int i = 0; i < children.size(); i++) {
            children.get(i).draw(batch, parentAlpha);
        }
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        for(int i = children.size() - 1; i >= 0; i--) {
            Actor hit = children.get(i).hit(x, y, touchable);
            if (hit != null) return hit;
        }

        return null;
    }

    @Override
    public void setPosition(float x, float y) {
        // Children receive the same point, so they all center on the group's position and differ
        // only by their offsets.
        super.setPosition(x, y);
        for(int i = 0; i < children.size(); i++) {
            children.get(i).setPosition(x, y);
        }
    }

    protected void addChild(RegionActor regionActor) {
        children.add(regionActor);
    }
}

/*
 * Image actor for the cycling-frame layer of a monster's animated icon; it keeps both the animator
 * and the point.
 */
package app.map.point;

import com.badlogic.gdx.scenes.scene2d.Actor;

class PulseBackActor extends RegionActor {
    final MonsterPointActor.MonsterAnimatedIcon animator;
    final MonsterPointActor owner;

    PulseBackActor(MonsterPointActor.MonsterAnimatedIcon animator, MonsterPointActor owner) {
        this.animator = animator;
        this.owner = owner;
    }

    /**
     * Returning null keeps touches from ever targeting this layer.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return null;
    }
}

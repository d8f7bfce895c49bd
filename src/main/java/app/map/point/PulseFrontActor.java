/*
 * Image actor for the alpha-pulsing icon layer of a monster's animated icon; it keeps both the
 * animator and the point.
 */
package app.map.point;

import com.badlogic.gdx.scenes.scene2d.Actor;

class PulseFrontActor extends RegionActor {
    final MonsterPointActor.MonsterAnimatedIcon animator;
    final MonsterPointActor owner;

    PulseFrontActor(MonsterPointActor.MonsterAnimatedIcon animator, MonsterPointActor owner) {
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

/*
 * Ring sprite of a PulseEffect; hit returns null, so scene2d touch lookups skip it.
 */
package app.stage.effect;

import app.map.point.RegionActor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 脉冲环
 */
class PulseRingActor extends RegionActor {

    final PulseEffect owner;

    PulseRingActor(PulseEffect owner) {
        this.owner = owner;
    }

    @Override
    public Actor hit(float x, float y, boolean touch) {
        return null;
    }
}

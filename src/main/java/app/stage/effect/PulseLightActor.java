/*
 * Light beam sprite of a PulseEffect; hit returns null, so scene2d touch lookups skip it.
 */
package app.stage.effect;

import app.map.point.RegionActor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 脉冲之光
 */
class PulseLightActor extends RegionActor {

    final PulseEffect owner;

    PulseLightActor(PulseEffect owner) {
        this.owner = owner;
    }

    @Override
    public Actor hit(float x, float y, boolean touch) {
        return null;
    }
}

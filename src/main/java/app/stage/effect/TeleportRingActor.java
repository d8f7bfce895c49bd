/*
 * Ring sprite of a TeleportEffect; hit returns null, so scene2d touch lookups skip it.
 */
package app.stage.effect;

import app.map.point.RegionActor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 不可命中圆环
 */
class TeleportRingActor extends RegionActor {

    final TeleportEffect owner;

    TeleportRingActor(TeleportEffect owner) {
        this.owner = owner;
    }

    @Override
    public Actor hit(float x, float y, boolean touch) {
        return null;
    }
}

/*
 * Beam sprite of a TeleportEffect; hit returns null, so scene2d touch lookups skip it.
 */
package app.stage.effect;

import app.map.point.RegionActor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 不可命中的光束
 */
class TeleportLightActor extends RegionActor {

    final TeleportEffect owner;

    TeleportLightActor(TeleportEffect owner) {
        this.owner = owner;
    }

    @Override
    public Actor hit(float x, float y, boolean touch) {
        return null;
    }
}

/*
 * Sprite drawing a TeleportEffect's building frame; hit returns null, so scene2d touch lookups
 * skip it.
 */
package app.stage.effect;

import app.map.point.RegionActor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 不可命中,显示主城
 */
class TeleportBallActor extends RegionActor {

    final TeleportEffect owner;

    TeleportBallActor(TeleportEffect owner) {
        this.owner = owner;
    }

    @Override
    public Actor hit(float x, float y, boolean touch) {
        return null;
    }
}

/*
 * Sprite showing a PulseEffect's building frame, keeping its owner.
 */
package app.stage.effect;

import app.map.point.RegionActor;

/**
 * 脉冲中显示的主城
 */
class PulseBallActor extends RegionActor {

    final PulseEffect owner;

    PulseBallActor(PulseEffect owner) {
        this.owner = owner;
    }
}

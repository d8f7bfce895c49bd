/*
 * Right dirt-puff sprite of an AttackEffect, keeping its owner.
 */
package app.stage.effect;

import app.map.point.RegionActor;

/**
 * 土 右
 */
class DirtRightActor extends RegionActor {

    final AttackEffect owner;

    DirtRightActor(AttackEffect owner) {
        this.owner = owner;
    }

}

/*
 * Left dirt-puff sprite of an AttackEffect, keeping its owner.
 */
package app.stage.effect;

import app.map.point.RegionActor;

/**
 * 土 左
 */
class DirtLeftActor extends RegionActor {

    final AttackEffect owner;

    DirtLeftActor(AttackEffect owner) {
        this.owner = owner;
    }

}

/*
 * Left sword sprite of an AttackEffect, keeping its owner.
 */
package app.stage.effect;

import app.map.point.RegionActor;

/**
 * 剑片  左
 */
class SwordLeftActor extends RegionActor {

    final AttackEffect owner;

    SwordLeftActor(AttackEffect owner) {
        this.owner = owner;
    }

}

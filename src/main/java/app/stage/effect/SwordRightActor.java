/*
 * Right sword sprite of an AttackEffect, keeping its owning effect.
 */
package app.stage.effect;

import app.map.point.RegionActor;

/**
 * 剑片  右
 */
class SwordRightActor extends RegionActor {

    final AttackEffect owner;

    SwordRightActor(AttackEffect owner) {
        this.owner = owner;
    }

}

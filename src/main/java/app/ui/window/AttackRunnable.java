/*
 * Deferred march order. It holds the two troop lists built by SendTroopsClickListener and, when
 * run, sends them to the military API with the target coordinates, zone, flags and resource point,
 * all read from the owner's GatherDialog at run time.
 */
package app.ui.window;

import java.util.ArrayList;
import app.game.api.GameApis;

class AttackRunnable implements Runnable
{
    final ArrayList troopsOne;
    final ArrayList troopsTwo;
    final SendTroopsClickListener owner;
    
    AttackRunnable(final SendTroopsClickListener owner, final ArrayList troopsOne, final ArrayList troopsTwo) {
        this.owner = owner;
        this.troopsOne = troopsOne;
        this.troopsTwo = troopsTwo;
    }
    
    @Override
    public void run() {
        GameApis.militaryApi.moveArmy(this.owner.troopScreen.targetX, this.owner.troopScreen.targetY, this.owner.troopScreen.targetZone, this.troopsOne, this.troopsTwo, this.owner.troopScreen.isRally, this.owner.troopScreen.isHome, this.owner.troopScreen.isScout, this.owner.troopScreen.resourcePoint);
    }
}

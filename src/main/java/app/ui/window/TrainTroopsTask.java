/*
 * Opens the training window that matches the owning TroopDetailScreen's troop type and hands it
 * battleData cast to that window's building type. Soldiers go to the barracks training window,
 * traps to the wall trap window and wounded soldiers to the hospital heal window; any other type
 * does nothing.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import game.ui.building.BarracksPanel2;
import game.ui.building.HospitalBuilding;
import game.ui.building.BarracksPanel;

class TrainTroopsTask implements Runnable {
    final TroopDetailScreen owner;

    TrainTroopsTask(TroopDetailScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // battleData must hold the building class that matches troopType, or the cast throws
        // ClassCastException.
        switch(this.owner.troopType) {
            case soldier:
                TroopTrainingPanel panel = (TroopTrainingPanel)WindowManager.getWindow(WindowType.barracksTrainTroopsWindow);
                panel.openBuilding((BarracksPanel2)this.owner.battleData, false);
                break;
            case trap:
                ResourceStoreScreen trap = (ResourceStoreScreen)WindowManager.getWindow(WindowType.wallTrainTrapsWindow);
                trap.openTrap((BarracksPanel)this.owner.battleData, false);
                break;
            case wounded_soldier:
                TroopPanel troop = (TroopPanel)WindowManager.getWindow(WindowType.hospitalHealTroopsWindow);
                troop.setCity((HospitalBuilding)this.owner.battleData, false);
        }

    }
}

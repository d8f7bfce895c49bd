package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import game.ui.building.BarracksPanel2;
import game.ui.building.HospitalBuilding;
import app.ui.widget.model.WallBuilding;

class TrainTroopsTask implements Runnable {
    final TroopDetailScreen owner;

    TrainTroopsTask(TroopDetailScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // battleData must be the class matching troopType or the cast throws ClassCastException;
        // any other troop type opens nothing.
        switch(this.owner.troopType) {
            case soldier:
                BarracksPanel panel = (BarracksPanel)WindowManager.getWindow(WindowType.barracksTrainTroopsWindow);
                panel.openBuilding((BarracksPanel2)this.owner.battleData, false);
                break;
            case trap:
                ResourceStoreScreen trap = (ResourceStoreScreen)WindowManager.getWindow(WindowType.wallTrainTrapsWindow);
                trap.openTrap((WallBuilding)this.owner.battleData, false);
                break;
            case wounded_soldier:
                TroopPanel troop = (TroopPanel)WindowManager.getWindow(WindowType.hospitalHealTroopsWindow);
                troop.setCity((HospitalBuilding)this.owner.battleData, false);
        }

    }
}

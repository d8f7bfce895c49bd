/*
 * Reopens the training window that matches the owner TroopDetailScreen's troopType, casting its
 * battleData to the type that window takes. Soldiers reopen barracks training and then scroll to
 * the selection. Wounded soldiers reopen hospital healing. Traps reopen wall trap training and
 * then restore the scroll position.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import game.ui.building.BarracksPanel;
import game.ui.building.BarracksPanel2;
import game.ui.building.HospitalBuilding;

class OpenTrainWindowTask implements Runnable {
    final TroopDetailScreen owner;

    OpenTrainWindowTask(TroopDetailScreen owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (owner.troopType) {
            case soldier:
                TroopTrainingPanel w = (TroopTrainingPanel) WindowManager.getWindow(WindowType.barracksTrainTroopsWindow);
                w.openBuilding((BarracksPanel2) owner.battleData, false);
                w.scrollToSelected();
                return;
            case wounded_soldier:
                TroopPanel w2 = (TroopPanel) WindowManager.getWindow(WindowType.hospitalHealTroopsWindow);
                HospitalBuilding building = (HospitalBuilding) owner.battleData;
                w2.setCity(building, false);
                return;
            case trap:
                ResourceStoreScreen w3 = (ResourceStoreScreen) WindowManager.getWindow(WindowType.wallTrainTrapsWindow);
                w3.openTrap((BarracksPanel) owner.battleData, false);
                w3.restoreScroll();
                return;
            // Any other troop type opens nothing.
            default:
                return;
        }
    }
}

/*
 * Runnable that looks up the building upgrade window through WindowManager and calls
 * startInstantUpgrade() on it. It does nothing when that window is not registered.
 */
package app.ui.window;

import app.city.hud.WindowManager;

/**
 * 즉시 강화 확인 창에서 건물 정보를 새로고침한다.
 */
class RefreshBuildingUpgradeTask implements Runnable {
    final BuildActionPanel window;

    RefreshBuildingUpgradeTask(BuildActionPanel window) {
        this.window = window;
    }

    @Override
    public void run() {
        BuildingUpgradeWindow upgradeWindow = (BuildingUpgradeWindow) WindowManager.getWindow(
                WindowManager.WindowType.buildingUpgradeWindow);
        if (upgradeWindow != null) {
            upgradeWindow.startInstantUpgrade();
        }
    }
}

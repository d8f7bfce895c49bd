/*
 * Task that saves the troop panel list's visual scroll offsets in previewX and previewY, then
 * opens the troop info window on the panel's building and selected index as a soldier.
 */
package app.ui.window;

import app.city.hud.WindowManager;

/**
 * 记录列表滚动位置并打开兵种详情窗口
 */
class SaveScrollAndOpenTroopRunnable implements Runnable {
  final TroopTrainingPanel owner;

  SaveScrollAndOpenTroopRunnable(TroopTrainingPanel owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    this.owner.previewX = this.owner.listScroll.getVisualScrollX();
    this.owner.previewY = this.owner.listScroll.getVisualScrollY();
    ((TroopDetailScreen)WindowManager.getWindow(WindowManager.WindowType.troopInfoWindow))
      .setTroop(this.owner.buildingData, TroopDetailScreen.TroopType.soldier,
        this.owner.selectedIndex, false);
  }
}

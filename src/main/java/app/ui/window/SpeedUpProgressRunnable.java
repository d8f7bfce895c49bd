/*
 * Opens the speed-up window in the mode that matches the owner's pendingBuildType. Each mode
 * passes the task progress window type and false.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class SpeedUpProgressRunnable implements Runnable {
    final ProductionQueueWindow owner;

    SpeedUpProgressRunnable(ProductionQueueWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ProductionPanel panel = (ProductionPanel) WindowManager.getWindow(WindowManager.WindowType.speedUpWindow);
        // pendingBuildType must not be null, because a switch on a null enum throws
        // NullPointerException. Each of the six types calls its own open method, and any other
        // value leaves the switch without opening anything.
        switch (this.owner.pendingBuildType) {
            case build:
                panel.openBuilding(WindowManager.WindowType.taskProgressWindow, false);
                return;
            case train_soldier:
                panel.openTraining(WindowManager.WindowType.taskProgressWindow, false);
                return;
            case train_trap:
                panel.openTrapTraining(WindowManager.WindowType.taskProgressWindow, false);
                return;
            case heal:
                panel.openHealing(WindowManager.WindowType.taskProgressWindow, false);
                return;
            case research:
                panel.openResearch(WindowManager.WindowType.taskProgressWindow, false);
                return;
            case craft:
                panel.openCrafting(WindowManager.WindowType.taskProgressWindow, false);
        }

    }
}

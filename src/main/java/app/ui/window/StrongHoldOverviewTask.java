package app.ui.window;

import app.city.hud.WindowManager;

class StrongHoldOverviewTask implements Runnable {
    final ResourceDetailPanel owner;

    StrongHoldOverviewTask(ResourceDetailPanel panel) {
        owner = panel;
    }

    @Override
    public void run() {
        ResourceTabScreen strongHoldOverviewWindow =
                (ResourceTabScreen) WindowManager.getWindow(WindowManager.WindowType.strongHoldOverviewWindow);
        // The overview window must be registered: a null from getWindow throws here.
        strongHoldOverviewWindow.setModel(owner.town, false);
    }
}

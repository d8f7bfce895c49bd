package app.ui.window;

import app.city.hud.WindowManager;

/**
 * Shows again the window the speed-up panel was opened from, if there was one.
 */
class RefreshOpenWindowTask implements Runnable {
    final ProductionPanel owner;

    RefreshOpenWindowTask(ProductionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.owner != null) {
            AnimatedWindow window = WindowManager.getWindow(this.owner.owner);
            if (window != null) {
                window.show3();
            }
        }
    }
}

/*
 * Runnable that opens the resource store window on food, passing the barracks training window
 * type, when the window manager has one; otherwise nothing happens.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import com.syvalia.protobuf.ResourceInfo;

class ShowResourceStoreTask implements Runnable {
    final TroopTrainingPanel owner;

    ShowResourceStoreTask(TroopTrainingPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ResourceWindow window = (ResourceWindow)WindowManager.getWindow(WindowManager.WindowType.resourceStoreWindow);
        if (window != null) {
            window.openForResource(ResourceInfo.ResourceType.Food, WindowManager.WindowType.barracksTrainTroopsWindow);
        }
    }
}

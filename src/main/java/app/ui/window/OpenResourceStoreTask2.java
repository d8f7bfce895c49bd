/*
 * Runnable that opens the resource store window on Food, passing wallTrainTrapsWindow as the
 * second argument.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import com.syvalia.protobuf.ResourceInfo;

class OpenResourceStoreTask2 implements Runnable {
    final ResourceStoreScreen owner;

    OpenResourceStoreTask2(ResourceStoreScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A null window means nothing opens; any other result that is not a ResourceWindow makes
        // this cast throw.
        ResourceWindow window = (ResourceWindow) WindowManager.getWindow(WindowManager.WindowType.resourceStoreWindow);
        if (window != null)
            window.openForResource(ResourceInfo.ResourceType.Food, WindowManager.WindowType.wallTrainTrapsWindow);
    }
}

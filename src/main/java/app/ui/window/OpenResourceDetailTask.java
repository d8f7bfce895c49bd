/*
 * Runnable that asks the resource detail window to show the owning tab screen's model and resource
 * type, with false as the last flag.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class OpenResourceDetailTask implements Runnable {
    final ResourceTabScreen owner;

    OpenResourceDetailTask(ResourceTabScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((ResourceDetailPanel)WindowManager.getWindow(WindowManager.WindowType.resourceDetailWindow)).showResource(owner.model, owner.resourceType, false);
    }
}

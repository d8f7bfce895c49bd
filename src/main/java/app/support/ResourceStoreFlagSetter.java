/*
 * Runnable whose run sets the static ResourceStoreScreen.amountEdited flag to true; it holds the
 * EditTextOverlay it was created for.
 */
package app.support;

import app.ui.window.ResourceStoreScreen;

class ResourceStoreFlagSetter implements Runnable {
    final EditTextOverlay owner;
    ResourceStoreFlagSetter(EditTextOverlay editTextOverlay) {
        this.owner = editTextOverlay;
    }

    @Override
    public void run() {
        ResourceStoreScreen.amountEdited = true;
    }
}

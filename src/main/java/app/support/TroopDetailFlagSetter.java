/*
 * Runnable whose run sets the static TroopDetailScreen.inputPending flag to true; it holds the
 * EditTextOverlay it was created for.
 */
package app.support;

import app.ui.window.TroopDetailScreen;

class TroopDetailFlagSetter implements Runnable {
    final EditTextOverlay owner;
    TroopDetailFlagSetter(EditTextOverlay editTextOverlay) {
        this.owner = editTextOverlay;
    }

    @Override
    public void run() {
        TroopDetailScreen.inputPending = true;
    }
}

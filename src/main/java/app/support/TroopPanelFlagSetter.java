/*
 * Runnable whose run sets the static TroopPanel.inputPending flag to true; it holds the
 * EditTextOverlay it was made for.
 */
package app.support;

import app.ui.window.TroopPanel;

class TroopPanelFlagSetter implements Runnable {
    final EditTextOverlay owner;
    TroopPanelFlagSetter(EditTextOverlay editTextOverlay) {
        this.owner = editTextOverlay;
    }

    @Override
    public void run() {
        TroopPanel.inputPending = true;
    }
}

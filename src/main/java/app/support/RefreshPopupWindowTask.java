/*
 * Runnable that only raises PopupWindowScreen's static refresh flag; host is never read.
 */
package app.support;

import app.ui.window.PopupWindowScreen;

class RefreshPopupWindowTask implements Runnable {

    final EditTextOverlay host;

    RefreshPopupWindowTask(EditTextOverlay host) { this.host = host; }

    @Override
    public void run() {
        PopupWindowScreen.needsRefresh = true;
    }
}

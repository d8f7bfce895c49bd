package app.support;

import app.ui.window.BarracksPanel;

/**
 * Runnable that only turns on BarracksPanel's static debug flag; host is never read.
 */
class EnableBarracksDebugTask implements Runnable {

    final EditTextOverlay host;

    EnableBarracksDebugTask(EditTextOverlay host) { this.host = host; }

    @Override
    public void run() {
        BarracksPanel.debugEnabled = true;
    }
}

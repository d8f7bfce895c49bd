package app.support;

import app.ui.window.TroopTrainingPanel;

/**
 * Runnable that only turns on TroopTrainingPanel's static debug flag; host is never read.
 */
class EnableBarracksDebugTask implements Runnable {

    final EditTextOverlay host;

    EnableBarracksDebugTask(EditTextOverlay host) { this.host = host; }

    @Override
    public void run() {
        TroopTrainingPanel.debugEnabled = true;
    }
}

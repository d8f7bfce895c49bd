/*
 * Runnable whose run does nothing; it only holds the BuildActionPanel passed in.
 */
package app.ui.window;

class BuildActionPanelNoOpTask implements Runnable {
    final BuildActionPanel owner;

    BuildActionPanelNoOpTask(BuildActionPanel buildActionPanel) {
        owner = buildActionPanel;
    }

    @Override
    public void run() {
    }
}

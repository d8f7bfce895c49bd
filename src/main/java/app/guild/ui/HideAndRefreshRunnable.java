/*
 * When run, hides the panel's flying icon and then calls dropPending, in that order.
 */
package app.guild.ui;

class HideAndRefreshRunnable implements Runnable {
    final CraftPanel panel;

    HideAndRefreshRunnable(CraftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.flyIcon.setVisible(false);
        panel.dropPending();
    }
}

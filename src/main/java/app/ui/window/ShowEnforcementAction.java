/*
 * Runnable holding an EnforcementDialog; calling run has no effect at all.
 */
package app.ui.window;

class ShowEnforcementAction implements Runnable {
    final EnforcementDialog owner;

    ShowEnforcementAction(EnforcementDialog enforcementDialog) {
        this.owner = enforcementDialog;
    }

    @Override
    public void run() {}
}

/*
 * Runnable bound to a RewardPanel whose run does nothing.
 */
package app.ui.window;

class RewardPanelNoop implements Runnable {
    final RewardPanel owner;

    RewardPanelNoop(RewardPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}

/*
 * Runnable bound to a RankingScreen; its run() does nothing.
 */
package app.ui.window;

class ClearLevelTask implements Runnable {
    final RankingScreen owner;

    ClearLevelTask(RankingScreen owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}

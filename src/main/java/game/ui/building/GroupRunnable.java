/*
 * Runnable that, when run, calls startConstruction on the panel it holds.
 */
package game.ui.building;

class GroupRunnable implements Runnable {
    final BarracksPanel2 group;

    GroupRunnable(BarracksPanel2 barracksPanel2) {
        this.group = barracksPanel2;
    }

    @Override
    public void run() {
        this.group.startConstruction();
    }
}

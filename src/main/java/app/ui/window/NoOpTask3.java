/*
 * Runnable that keeps a WatchTowerPanel reference and does nothing when run.
 */
package app.ui.window;

class NoOpTask3 implements Runnable {
        final WatchTowerPanel owner;

        NoOpTask3(WatchTowerPanel watchTowerPanel) {
            this.owner = watchTowerPanel;
        }

        @Override
        public void run() {
        }
    }

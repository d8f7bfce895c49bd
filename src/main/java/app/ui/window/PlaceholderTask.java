/*
 * A Runnable tied to a castle search screen; running it has no effect.
 */
package app.ui.window;

class PlaceholderTask implements Runnable {
    final CastleSearchScreen owner;

    PlaceholderTask(CastleSearchScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}

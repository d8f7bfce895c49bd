/*
 * Runnable tied to a guild search window; running it does nothing.
 */
package app.ui.window;

class NoOpRunnable6 implements Runnable {
    final GuildSearchWindow owner;

    NoOpRunnable6(final GuildSearchWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}

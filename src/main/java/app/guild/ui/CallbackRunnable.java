/*
 * Runnable that toggles the owning resource card each time it runs.
 */
package app.guild.ui;

class CallbackRunnable implements Runnable
{
    final ResourceCardBase owner;

    CallbackRunnable(final ResourceCardBase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.toggle();
    }
}

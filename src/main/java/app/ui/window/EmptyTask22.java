/*
 * Runnable whose run does nothing; it only keeps the outer view.
 */
package app.ui.window;

class EmptyTask22 implements Runnable {
    final GuildInvitationView outer;

    EmptyTask22(GuildInvitationView view) {
        this.outer = view;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}

/*
 * Runnable whose run body is empty; it only keeps a reference to its member list window.
 */
package app.ui.window;

class NoOpRunnable5 implements Runnable
{

    NoOpRunnable5(MemberListWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
    }

    final MemberListWindow owner;
}

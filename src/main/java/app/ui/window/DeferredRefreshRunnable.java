/*
 * When run, reopens its item list window instantly by calling open with true.
 */
package app.ui.window;

class DeferredRefreshRunnable implements Runnable
{

    DeferredRefreshRunnable(ItemListWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.open(true);
    }

    final ItemListWindow owner;
}

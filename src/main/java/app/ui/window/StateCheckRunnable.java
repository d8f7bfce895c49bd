/*
 * Switches on the confirm dialog's result; its only branch is default, which returns, so run does
 * nothing for any non-null result.
 */
package app.ui.window;

class StateCheckRunnable implements Runnable
{

    StateCheckRunnable(ConfirmDialog2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        switch (owner.result)
        {
            default:
                return;
        }
    }

    final ConfirmDialog2 owner;
}

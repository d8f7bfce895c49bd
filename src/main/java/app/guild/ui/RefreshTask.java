/*
 * When run, calls toggleView on the owning item popup; it holds no other state.
 */
package app.guild.ui;

class RefreshTask implements Runnable
{
    final ItemPopup owner;
    
    RefreshTask(final ItemPopup itemPopup) {
        owner = itemPopup;
    }
    
    @Override
    public void run() {
        owner.toggleView();
    }
}

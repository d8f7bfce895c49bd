/*
 * Reaches through its PostReloadTask owner to open the hero overview on that same transition.
 */
package app.city.hud;

class ReloadTask implements Runnable
{
    final PostReloadTask owner;

    ReloadTask(PostReloadTask owner_)
    {
        owner = owner_;
    }

    @Override
    public void run()
    {
        owner.owner.openHeroOverview();
    }
}

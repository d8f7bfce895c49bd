/*
 * Hides the transition's menu table, passing a ReloadTask whose run calls openHeroOverview on the
 * same transition.
 */
package app.city.hud;

class PostReloadTask implements Runnable
{
    final SceneTransition owner;

    PostReloadTask(SceneTransition owner_)
    {
        owner = owner_;
    }

    @Override
    public void run()
    {
        owner.menuTable.hide(new ReloadTask(this));
    }
}

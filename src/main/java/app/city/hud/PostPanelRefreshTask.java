/*
 * Hides the owning transition's menu table, passing as its callback a PanelRefreshTask built
 * around this task.
 */
package app.city.hud;

class PostPanelRefreshTask implements Runnable
{
    final SceneTransition owner;

    PostPanelRefreshTask(SceneTransition owner_)
    {
        owner = owner_;
    }

    @Override
    public void run()
    {
        owner.menuTable.hide(new PanelRefreshTask(this));
    }
}

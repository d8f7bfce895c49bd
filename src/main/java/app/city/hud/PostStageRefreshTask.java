/*
 * Hides the owning transition's menu table, passing a ClearAndRefreshStageTask that keeps a link
 * back to this task.
 */
package app.city.hud;

class PostStageRefreshTask implements Runnable
{
    final SceneTransition owner;

    PostStageRefreshTask(SceneTransition owner_)
    {
        owner = owner_;
    }

    @Override
    public void run()
    {
        owner.menuTable.hide(new ClearAndRefreshStageTask(this));
    }
}

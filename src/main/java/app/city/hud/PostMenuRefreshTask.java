/*
 * Hides the owning transition's menu table, passing a ClearAndRefreshMenuTask that holds a link
 * back to this task.
 */
package app.city.hud;

class PostMenuRefreshTask implements Runnable
{
    final SceneTransition owner;

    PostMenuRefreshTask(SceneTransition owner_)
    {
        owner = owner_;
    }

    @Override
    public void run()
    {
        owner.menuTable.hide(new ClearAndRefreshMenuTask(this));
    }
}

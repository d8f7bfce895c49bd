package app.city.hud;

class ClearAndRefreshStageTask implements Runnable
{
    final PostStageRefreshTask owner;

    ClearAndRefreshStageTask(PostStageRefreshTask owner_)
    {
        owner = owner_;
    }

    @Override
    public void run()
    {
        owner.owner.clear();

        // Notify the owning stage once the table has been cleared
        GameStage gs = (GameStage) owner.owner.getStage();

        if (gs != null)
        {
            gs.checkQuestTutorial();
        }
    }
}

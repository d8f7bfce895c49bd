/*
 * Holds a reward row: an id, a list of reward numbers and a TutorialStep.
 */
package app.config.table;

import app.patrol.TutorialStep;

import com.badlogic.gdx.utils.IntArray;

public class RewardConfig
{
    private int id;
    private IntArray rewards;
    private TutorialStep step;

    public int getId()
    {
        return id;
    }

    public IntArray getRewards()
    {
        return rewards;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * Keeps the caller's IntArray itself rather than a copy, so later edits to that array show
     * through getRewards.
     */
    public void setRewards(IntArray rewardList)
    {
        rewards = rewardList;
    }

    public void setStep(TutorialStep step)
    {
        this.step = step;
    }
}

/*
 * Builds a RewardConfig from three columns: an integer id, a bracketed number list, and a
 * TutorialStep whose name must match a constant exactly or valueOf throws.
 */
package app.config.table;

import app.patrol.TutorialStep;


public class RewardConfigParser implements RowParser<RewardConfig>
{
    @Override
    public RewardConfig parse(String... parts)
    {
        RewardConfig ret = new RewardConfig();
        ret.setId(Integer.parseInt(parts[0]));
        ret.setRewards(ConfigParseUtils.parseIntArray(parts[1]));
        ret.setStep(TutorialStep.valueOf(parts[2]));
        return ret;
    }
}

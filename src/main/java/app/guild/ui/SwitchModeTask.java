package app.guild.ui;

class SwitchModeTask implements Runnable {
    final AchievementWidget quest;

    SwitchModeTask(AchievementWidget quest) {
        this.quest = quest;
    }

    /**
     * Completes a pending switch between the achievement and daily views and puts mode back to
     * normal. Any other phase is left unchanged.
     */
    @Override
    public void run() {
        AchievementWidget.Phase phase = this.quest.phase;
        switch (phase) {
            case achievement_change_to_daily:{
                this.quest.phase= AchievementWidget.Phase.daily_normal;
                this.quest.mode= AchievementWidget.Mode.normal;
                return;
            }
            case daily_change_to_achievement:
                {
                this.quest.phase= AchievementWidget.Phase.achievement_normal;
                this.quest.mode= AchievementWidget.Mode.normal;
                return;
            }
            default:return;
        }
    }
}

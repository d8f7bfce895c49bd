/*
 * Refreshes an AchievementWidget's text for its current phase, but only while its mode is
 * update_quest: achievement_normal updates the achievement text and daily_normal the daily text.
 * Any other phase or mode does nothing, including the phases that switch between the two lists.
 */
package app.guild.ui;

class RefreshStateTask implements Runnable {
    final AchievementWidget quest;

    RefreshStateTask(AchievementWidget quest) {
        this.quest = quest;
    }

    @Override
    public void run() {
        AchievementWidget.Phase phase = this.quest.phase;
        switch (phase) {
            case achievement_normal:
                switch (quest.mode) {
                    case update_quest:
                        this.quest.updateAchievementText();
                        return;
                }
                return;

            case daily_normal:
                switch (quest.mode) {
                    case update_quest:
                        this.quest.updateDailyText();
                        return;
                }
                return;
            default:return;

        }
    }
}

/*
 * Puts an AchievementWidget's mode back to normal when its phase is achievement_normal or
 * daily_normal. During any other phase, such as a switch between lists, the mode is left
 * unchanged.
 */
package app.guild.ui;

class ResetStateTask implements Runnable {
    final AchievementWidget quest;

    ResetStateTask(AchievementWidget quest) {
        this.quest = quest;
    }

    @Override
    public void run() {
        AchievementWidget.Phase phase = this.quest.phase;
        switch (phase) {
            case achievement_normal:
                this.quest.mode=AchievementWidget.Mode.normal;
                return;

            case daily_normal:
                this.quest.mode=AchievementWidget.Mode.normal;
                return;
            default:return;
        }
    }
}

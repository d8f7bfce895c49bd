/*
 * When run, reads the owning AchievementWidget's phase. It refreshes the daily text when switching
 * to daily and the achievement text when switching to achievements; any other phase does nothing.
 */
package app.guild.ui;

class ModeSwitchRunnable implements Runnable {
    final AchievementWidget owner;

    ModeSwitchRunnable(AchievementWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run(){
        switch(owner.phase){
            case achievement_change_to_daily:
                owner.updateDailyText();
                break;
            case daily_change_to_achievement:
                owner.updateAchievementText();
                break;
            default:
                break;
        }
    }
}

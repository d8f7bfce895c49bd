package app.ui.window;

import app.city.GameSync;
import app.city.hud.WindowManager;
import app.config.table.SkillInfo;
import game.data.ItemRepository;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ActivityRankClickListener extends ClickHandler {
    final RankingScreen owner;

    ActivityRankClickListener(RankingScreen rankingScreen) {
        this.owner = rankingScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // alliance activities need a guild membership
        if (ItemRepository.getItemById(GameSync.saleState.getCurrentWaveLevel()).getKind() == SkillInfo.Alignment.alliance
                && !GameSync.guildState.isInitialized()) {
            MessageLog.showMessage(Messages.getMessage(2773), Color.RED);
            return;
        }
        // The next-event countdown must be strictly above the time left in the current entry. Equal
        // values do nothing and show no message.
        if (GameSync.saleState.getNextEventCountdown() > GameSync.saleState.getRemainingWaveTime()) {
            LeaderboardScreen dialog = (LeaderboardScreen) WindowManager.getWindow(WindowManager.WindowType.activityRankWindow);
            // The click is ignored if the window cannot be obtained.
            if (dialog != null) {
                dialog.open(GameSync.saleState.getCurrentWaveLevel(), true);
            }
        }
    }
}

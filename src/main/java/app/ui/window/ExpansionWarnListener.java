/*
 * Click handler that shows a red warning while the quest chest lacks points, giving the points
 * still needed and the tier name for the current chest level.
 */
package app.ui.window;

import app.city.GameSync;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import game.data.QuestManager;

/**
 * 条件を満たすとき赤色の警告メッセージを表示するクリックハンドラ
 */
class ExpansionWarnListener extends ClickHandler {
    final QuestScreen owner;

    ExpansionWarnListener(QuestScreen screen) {
        this.owner = screen;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        if (GameSync.questState.getChestPoints() < GameSync.questState.getChestTarget() && GameSync.questState.getChestLevel() <= 4) {
            // Only reached for chest levels up to 4. For example, a target of 100 with 70 points
            // reports 30 points still needed.
            int i = GameSync.questState.getChestTarget() - GameSync.questState.getChestPoints();
            CharSequence s = QuestManager.getTierName(GameSync.questState.getChestLevel());
            MessageLog.showMessage(Messages.formatMessage(2582, Integer.valueOf(i), s), Color.RED);
        }
    }
}

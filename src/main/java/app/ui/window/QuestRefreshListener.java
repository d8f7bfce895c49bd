/*
 * Handles the quest refresh click and does nothing once QuestManager.fractalUnlocked is set. With
 * fewer than 100 diamonds it calls the window's open. With enough diamonds and the progress tab
 * selected, it shows the ribbon, blocks banner touches, sets fractalCompleted and asks the quest
 * API to refresh all quests, with HideWindowTask2 as the follow-up.
 */
package app.ui.window;

import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.syvalia.protobuf.ResourceInfo;
import game.data.QuestManager;

class QuestRefreshListener extends ClickHandler {
    final QuestScreen outer;

    QuestRefreshListener(QuestScreen _questwindow) {
        super();
        this.outer = _questwindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!QuestManager.fractalUnlocked) {
            if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount < 100) {
                this.outer.open();
            } else if (this.outer.selectedTab == this.outer.tabProgress) {
                this.outer.claimBannerFractalRibbon.show();
                this.outer.claimBannerFractal.setTouchable(Touchable.disabled);
                QuestManager.fractalCompleted = true;
                GameApis.questApi.refreshAllQuestsWithDiamond(false, true, new HideWindowTask2(this));
            }
            // Disabling the banner and playing the sound happen in every unlocked-false branch,
            // including when no request was sent.
            this.outer.claimBannerFractal.disable();
            SoundPlayer.play("audio/quest_refresh.ogg");
        }
    }
}

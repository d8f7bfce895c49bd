/*
 * Click handler for a QuestScreen refresh control; it does nothing while
 * QuestManager.fractalUnlocked is set. With at least 100 diamonds and the timed tab selected, it
 * shows the done ribbon, disables the done banner and asks questApi for a diamond refresh. With
 * fewer diamonds it calls owner.open(); after either branch it resets the banner and plays a
 * sound.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.syvalia.protobuf.ResourceInfo;
import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import game.data.QuestManager;

class RefreshClickListener4 extends ClickHandler {
    final QuestScreen owner;

    RefreshClickListener4(QuestScreen questScreen) {
        this.owner = questScreen;
    }

    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        if (QuestManager.fractalUnlocked) {
            return;
        }
        // refreshing the quests costs 100 diamonds
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= 100L) {
            // With enough diamonds but another tab selected, only the banner reset and the sound
            // below happen.
            if (this.owner.selectedTab == this.owner.tabTimed) {
                this.owner.claimBannerDoneRibbon.show();
                this.owner.claimBannerDone.setTouchable(Touchable.disabled);
                QuestManager.bonusCompleted = true;
                GameApis.questApi.refreshAllQuestsWithDiamond(true, false, new HideAfterRunnable(this));
            }
        } else {
            this.owner.open();
        }
        this.owner.claimBannerDone.reset();
        SoundPlayer.play("audio/quest_refresh.ogg");
    }
}

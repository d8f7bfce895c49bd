package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;

class ClaimQuestRewardClickListener extends ClickHandler {
    final RewardPanel parent;

    ClaimQuestRewardClickListener(RewardPanel panel) {
        this.parent = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Ignored until the daily gift is available; the collect request runs before closing, then the
        // button click and sound.
        if (GameSync.dailyGiftState.isAvailable()) {
            GameApis.dailyGiftApi.collectDailyGift();
            this.parent.requestClose();
            this.parent.confirmButton.pressIn();
            SoundPlayer.play("audio/claim_quest_reward.ogg");
        }

    }
}

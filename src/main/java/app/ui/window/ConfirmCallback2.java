/*
 * Callback for the confirmation dialog that ConfirmClickListener3 opens: choosing No pauses the
 * TrainingManager singleton and plays the generic button sound, while Yes and close do nothing.
 */
package app.ui.window;

import app.building.events.TrainingManager;
import app.city.hud.SoundPlayer;

/**
 * 確認ダイアログのコールバック
 * onNo でトレーニングを一時停止し、ボタン音を鳴らします
 */
class ConfirmCallback2 extends ChoiceDialog.Callback {
    final ConfirmClickListener3 owner;

    ConfirmCallback2(ConfirmClickListener3 confirmclicklistener) {
        owner = confirmclicklistener;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onNo() {
        TrainingManager.getInstance().pause();
        SoundPlayer.play("audio/generic_button.ogg");
    }

    @Override
    public void onYes() {
    }
}

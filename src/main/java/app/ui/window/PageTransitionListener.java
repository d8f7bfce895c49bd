/*
 * Confirmation callback for the quest screen: No plays the button sound, and dismissing queues the
 * screen's refreshTask and starts closing unless a task is already pending.
 */
package app.ui.window;

import app.city.hud.SoundPlayer;

/**
 * 確認ダイアログのコールバック
 */
class PageTransitionListener extends ChoiceDialog.NoOpCallback {
    final QuestScreen owner;

    PageTransitionListener(QuestScreen screen) {
        owner = screen;
    }

    // ボタン音を鳴らす
    @Override
    public void onNo() {
        SoundPlayer.play("audio/generic_button.ogg");
    }

    // 保留中の処理がなければ閉じる処理を予約する
    @Override
    public void onDismiss() {
        if (owner.pendingTask == null) {
            owner.pendingTask = owner.refreshTask;
            owner.setClosingMode(false, true);
        }
    }
}

package app.support;

import app.game.client.ui.TrainScreen;

class NotifyTrainTask implements Runnable {
    final GameActivity activity;

    NotifyTrainTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Raises the static TrainScreen flag. Nothing here clears it again.
        TrainScreen.inputFinished = true;
    }
}

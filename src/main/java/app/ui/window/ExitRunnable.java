package app.ui.window;

import com.syvalia.android.panels.MailLayoutController;

import app.city.hud.GameStage;

class ExitRunnable implements Runnable {
  final ScoutReportScreen owner;

  ExitRunnable(ScoutReportScreen owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Stage input is re-enabled before the mail layout is toggled.
    GameStage.setInputEnabled(true);
    MailLayoutController.toggleMailLayout();
  }
}

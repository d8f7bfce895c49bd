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
    // A window is marked open on the stage before the mail layout is toggled.
    GameStage.setNavVisible(true);
    MailLayoutController.toggleMailLayout();
  }
}

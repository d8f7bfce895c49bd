/*
 * Task whose run does nothing; it only keeps a reference to its GuildSetupScreen.
 */
package app.ui.window;

class NoOpRunnable implements Runnable {
  final GuildSetupScreen owner;

  NoOpRunnable(GuildSetupScreen owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
  }
}

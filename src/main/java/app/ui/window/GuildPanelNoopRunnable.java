/*
 * A Runnable whose run does nothing; it holds a GuildPanel reference.
 */
package app.ui.window;

class GuildPanelNoopRunnable implements Runnable {
  final GuildPanel panel;
  
  GuildPanelNoopRunnable(GuildPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public void run() {}
}

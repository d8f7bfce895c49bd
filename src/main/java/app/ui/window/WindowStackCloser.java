/*
 * Runnable that pops the newest window type off the ForgeWindow's windowStack and acts on that
 * window: an item window is refreshed, a forge window is closed, and any other is removed from the
 * WindowManager.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class WindowStackCloser implements Runnable {
    final ForgeWindow owner;

    WindowStackCloser(ForgeWindow forgeWindow) {
        owner = forgeWindow;
    }

    @Override
    public void run() {
      // An empty stack makes the run a no-op.
      if (owner.windowStack.size > 0) {
          WindowManager.WindowType windowtype = (WindowManager.WindowType) owner.windowStack.pop();
          AnimatedWindow animatedwindow = WindowManager.getWindow(windowtype);
          switch (windowtype) {
              case itemWindow:
                  ((ItemWindow) animatedwindow).refreshWindow();
                  break;
              case forgeWindow:
                  ((CraftWindow2) animatedwindow).close();
                  break;
              default:
                  WindowManager.getInstance().removeActor(animatedwindow);
                  break;
          }
      }
  }
}

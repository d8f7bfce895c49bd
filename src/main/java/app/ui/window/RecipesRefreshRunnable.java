/*
 * Task that fetches the recipes window as a CraftWindow3 and calls requestFuse on it. It does
 * nothing when WindowManager returns null.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class RecipesRefreshRunnable implements Runnable {
    final BuildActionPanel screen;
    
    RecipesRefreshRunnable(final BuildActionPanel screen) {
        this.screen = screen;
    }
    
    @Override
    public void run() {
        final CraftWindow3 craftWindow = (CraftWindow3)WindowManager.getWindow(WindowManager.WindowType.recipesWindow);
        if (craftWindow != null) {
            craftWindow.requestFuse();
        }
    }
}

/*
 * Runnable that reopens the window type recorded in the held EquipWindow's window field. The hero
 * overview is reopened with show3(), and the forge with open(false). When no type is recorded, it
 * falls back to opening the forge window.
 */
package app.ui.window;

import app.city.hud.WindowManager;

/**
 * 장비가 바뀐 뒤 이전에 열려 있던 장비 창을 새로 연다.
 */
class RefreshWindowTask implements Runnable {
    final EquipWindow window;

    RefreshWindowTask(EquipWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        if (window.window != null) {
            AnimatedWindow target = WindowManager.getWindow(window.window);
            // Any other recorded type matches no case, so nothing is reopened.
            switch (window.window) {
                case heroOverviewWindow:
                    ((HeroOverviewWindow) target).show3();
                    break;
                case forgeWindow:
                    ((CraftWindow2) target).open(false);
                    break;
            }
        } else {
            CraftWindow2 forgeWindow = (CraftWindow2) WindowManager.getWindow(
                    WindowManager.WindowType.forgeWindow);
            if (forgeWindow != null) {
                forgeWindow.open(false);
            }
        }
    }
}

/*
 * Runnable that fetches the item window from WindowManager and opens it on the diamond shop tab,
 * passing the time-boost item use window type. It does nothing when no item window is registered.
 */
package app.ui.window;

import app.city.hud.WindowManager;

/**
 * 가속 대기열 창에서 아이템 창 열기 명령을 실행한다.
 */
class OpenItemWindowTask3 implements Runnable {
    final BoostPanel owner;

    OpenItemWindowTask3(BoostPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ItemWindow window = (ItemWindow) WindowManager.getWindow(
                WindowManager.WindowType.itemWindow);
        if (window != null) {
            window.openWindow(false, ItemWindow.ShopTabType.shop_diamond,
                    WindowManager.WindowType.timeBoostItemUseWindow);
        }
    }
}

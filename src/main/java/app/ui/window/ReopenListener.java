/*
 * Click listener that asks its animated window to close through requestClose, so the window's own
 * close rules decide what happens.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * クリックでウィンドウを閉じる処理を呼び出すリスナー
 */
class ReopenListener extends ClickListener {
    final AnimatedWindow owner;

    ReopenListener(AnimatedWindow animatedwindow) {
        owner = animatedwindow;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        owner.requestClose();
    }
}

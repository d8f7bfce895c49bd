/*
 * Touch listener that claims every touch-down on its actor by returning true, which marks the
 * event as handled in scene2d.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * touchDown を常に処理済みとして返すリスナー
 */
class ConsumeTouchListener extends InputListener {
    final AnimatedWindow owner;

    ConsumeTouchListener(AnimatedWindow animatedwindow) {
        owner = animatedwindow;
    }

    // タッチイベントを消費するが、何も処理を行わない
    @Override
    public boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
        return true;
    }
}

/*
 * Click listener that ignores the event and its coordinates and sends every click to
 * requestClose() on the ResourceDetailPanel given at construction.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 버튼 클릭을 패널의 n()으로 전달한다.
 */
class CancelClickListener3 extends ClickListener {
    final ResourceDetailPanel panel;

    CancelClickListener3(ResourceDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent evt, float x, float y) {
        panel.requestClose();
    }
}

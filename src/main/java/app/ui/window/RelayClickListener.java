/*
 * Click listener that ignores the event and its coordinates and sends every click to
 * requestClose() on the BattleReportPanel given at construction.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 버튼 클릭을 패널의 requestClose()로 전달한다.
 */
class RelayClickListener extends ClickListener {
    final BattleReportPanel panel;

    RelayClickListener(BattleReportPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent evt, float x, float y) {
        panel.requestClose();
    }
}

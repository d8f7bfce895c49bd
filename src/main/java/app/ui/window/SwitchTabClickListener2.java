/*
 * On a click, queues the BuildingPanel's onBoostTask and starts closing with setClosingMode(false,
 * true), but only when no task is pending. Clicks made while one is pending are ignored.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 연구 창에서 가속 패널 버튼 클릭을 처리한다.
 */
class SwitchTabClickListener2 extends ClickListener {
    final BuildingPanel panel;

    SwitchTabClickListener2(BuildingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent evt, float x, float y) {
        if (panel.pendingTask == null) {
            panel.pendingTask = panel.onBoostTask;
            panel.setClosingMode(false, true);
        }
    }
}

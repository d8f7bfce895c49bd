/*
 * On a click, queues the panel's secondaryAction and starts closing with setClosingMode(false,
 * true), but only when no action is pending. Clicks made while one is pending are ignored.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 가속 대기열과 패키지 상품 창 전환을 처리한다.
 */
class SwitchPanelClickListener extends ClickHandler {
    final HonorTitleDialogWindow panel;

    SwitchPanelClickListener(HonorTitleDialogWindow panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent evt, float x, float y) {
        if (panel.pendingAction == null) {
            panel.pendingAction = panel.secondaryAction;
            panel.setClosingMode(false, true);
        }
    }
}

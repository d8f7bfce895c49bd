/*
 * Click handler that, when the CraftWindow3 has no task queued, queues its closeAction and starts
 * closing with the second setClosingMode flag set; clicks during a close already under way do
 * nothing.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

/**
 * 没有待执行任务时登记关闭任务并关闭窗口
 */
 class ToggleClickListener3 extends ClickHandler {
        final CraftWindow3 owner;

        ToggleClickListener3(CraftWindow3 owner) {
            this.owner = owner;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (this.owner.pendingAction == null) {
                this.owner.pendingAction = this.owner.closeAction;
                this.owner.setClosingMode(false, true);
            }
        }
    }

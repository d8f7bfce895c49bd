/*
 * Queues the owner's closeAction as its pendingAction and starts the closing mode on a click, but
 * only when nothing is queued yet, so repeated clicks change nothing.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ApplyClickListener2 extends ClickListener {
    final BattleReportPanel owner;

    ApplyClickListener2(BattleReportPanel battleReportPanel) {
        this.owner = battleReportPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.pendingAction == null) {
            this.owner.pendingAction = this.owner.closeAction;
            this.owner.setClosingMode(false, true);
        }
    }
}

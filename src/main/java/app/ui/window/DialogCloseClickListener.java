/*
 * Click handler that closes its BattleReportWindow by calling close() on every click, with no
 * checks or state of its own.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

class DialogCloseClickListener extends ClickHandler {
    final BattleReportWindow dialogPanel;
    
    DialogCloseClickListener(final BattleReportWindow dialogPanel) {
        super();
        this.dialogPanel = dialogPanel;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        this.dialogPanel.close();
    }
}

/*
 * Click handler that asks its GuildRankWindow to select the join button.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

class ConfirmTrainClickListener extends ClickHandler {
    final GuildRankWindow trainPanel;
    
    ConfirmTrainClickListener(final GuildRankWindow trainPanel) {
        super();
        this.trainPanel = trainPanel;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        // The window is refreshed only when selectButton returns true; otherwise the click changes
        // nothing here.
        if (this.trainPanel.selectButton(this.trainPanel.joinButton)) {
            this.trainPanel.refresh();
        }
    }
}

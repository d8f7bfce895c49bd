/*
 * Click handler that only calls refresh on its GuildRankWindow, without the join-button selection
 * that ConfirmTrainClickListener attempts first.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

class TrainCancelClickListener extends ClickHandler {
    final GuildRankWindow trainPanel;
    
    TrainCancelClickListener(final GuildRankWindow trainPanel) {
        super();
        this.trainPanel = trainPanel;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        this.trainPanel.refresh();
    }
}

/*
 * Click handler that hides the owner's level group, shows the ally panel and hides the zone panel;
 * it only sets visibility, so repeated clicks leave the same state.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Shows the alliance markers alone: hides the level rings and marks the ALLY tab.
 */
class AllyToggleListener extends ClickHandler {
    final RegionMapScreen owner;
    final NoDismissPanel allyPanel;
    final NoOpDialogBase zonePanel;

    AllyToggleListener(RegionMapScreen owner, NoDismissPanel allyPanel, NoOpDialogBase zonePanel) {
        this.owner = owner;
        this.allyPanel = allyPanel;
        this.zonePanel = zonePanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.levelGroup.setVisible(false);
        this.allyPanel.setVisible(true);
        this.zonePanel.setVisible(false);
    }
}

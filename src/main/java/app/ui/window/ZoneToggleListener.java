/*
 * Click handler that switches the region map screen to its zone view by showing the owner's
 * levelGroup and swapping the visible panel from allyPanel to zonePanel.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Shows the level rings over the markers and marks the ZONE tab.
 */
class ZoneToggleListener extends ClickHandler {
    final RegionMapScreen owner;
    final NoDismissPanel allyPanel;
    final NoOpDialogBase zonePanel;

    ZoneToggleListener(RegionMapScreen owner, NoDismissPanel allyPanel, NoOpDialogBase zonePanel) {
        this.owner = owner;
        this.allyPanel = allyPanel;
        this.zonePanel = zonePanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.levelGroup.setVisible(true);
        // allyPanel and zonePanel are toggled together, so only one of the two stays visible after
        // the click.
        this.allyPanel.setVisible(false);
        this.zonePanel.setVisible(true);
    }
}

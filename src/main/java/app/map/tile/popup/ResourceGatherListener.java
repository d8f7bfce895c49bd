/*
 * Handles a click on the resource panel's gather button. It checks the owner's stored partition
 * and tile against the player's partition and position, then either configures the march dialog
 * and hides the panel or shows a red message. Before any selection, mapX, mapY and mapZ are 0 and
 * pointInfo is null.
 */
package app.map.tile.popup;

import app.city.GameSync;
import app.city.hud.WindowManager;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.ui.window.GatherDialog;
import app.ui.worldmap.MapCoords;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens the gather march dialog for the selected resource point, in the player's own partition
 * and within the march distance limit.
 */
class ResourceGatherListener extends ClickListener {
    final ResourcePointPanel owner;

    ResourceGatherListener(ResourcePointPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // A tile in another partition does nothing at all: no dialog, no message, and the panel
        // stays open.
        if (owner.mapX != GameSync.userState.partition) return;
        // mapY and mapZ hold the tile's x and y as stored by setSelection.
        long dist = MapCoords.pixelDistance(GameSync.userState.x, GameSync.userState.y, owner.mapY, owner.mapZ);
        // Only distances strictly below this limit open the dialog; equal or larger ones show the
        // message.
        if (dist < 36203) {
            GatherDialog marchDialog = (GatherDialog) WindowManager.getWindow(WindowManager.WindowType.marchWindow);
            // A missing dialog is skipped, but the panel still closes.
            if (marchDialog != null) {
                marchDialog.configure(true, dist, owner.mapX, owner.mapY, owner.mapZ, "resource", false, false, owner.pointInfo);
            }
            owner.setVisible(false);
        } else {
            MessageLog.showMessage(Messages.getXmMessage(57), Color.RED);
        }
    }
}

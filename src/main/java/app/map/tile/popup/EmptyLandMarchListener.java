/*
 * Opens the march dialog for an empty-land tile shown in TileInfoPanel, but only when the tile is
 * in the player's own partition and within a fixed pixel distance of the player.
 */
package app.map.tile.popup;

import app.ui.worldmap.MapCoords;
import app.i18n.Messages;
import app.ui.window.GatherDialog;
import app.guild.ui.MessageLog;
import app.city.GameSync;
import app.city.hud.WindowManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class EmptyLandMarchListener extends ClickListener {
    final TileInfoPanel owner;

    EmptyLandMarchListener(TileInfoPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        //Check distance
        if (owner.mapX != GameSync.userState.partition) return;
        // The distance runs from the player's stored x/y to the tile coordinates, which the panel
        // keeps in mapY and mapZ; mapX holds the partition.
        long dist = MapCoords.pixelDistance(GameSync.userState.x, GameSync.userState.y, owner.mapY, owner.mapZ);
        if (dist < 36203) {
            GatherDialog marchDialog = (GatherDialog) WindowManager.getWindow(WindowManager.WindowType.marchWindow);
            // The target string is "empty_land:" followed by levelLabel.getName(). If no march
            // window is registered, the panel still closes.
            if (marchDialog != null) {
                marchDialog.configure(true, dist, owner.mapX, owner.mapY, owner.mapZ, "empty_land:"+owner.levelLabel.getName(), false, false, null);
            }
            owner.setVisible(false);
        } else {
            // When the tile is out of range, the panel stays open and shows a red message.
            MessageLog.showMessage(Messages.getXmMessage(57), Color.RED);
        }
    }
}

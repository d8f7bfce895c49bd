/*
 * On click, acts only when the camp tile's mapX equals the player's partition. It measures the
 * pixel distance from the player's x and y to the tile's mapY and mapZ. Within range it opens the
 * march dialog set up for a "camp" march; otherwise it shows a red error.
 */
package app.map.tile.popup;

import app.i18n.Messages;
import app.ui.worldmap.MapCoords;
import app.ui.window.GatherDialog;
import app.guild.ui.MessageLog;
import app.city.hud.WindowManager;
import app.city.GameSync;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CampArmyListener extends ClickListener {
    final CampTilePanel panel;

    CampArmyListener(CampTilePanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (this.panel.mapX == GameSync.userState.partition) {
            long pixelDistance = MapCoords.pixelDistance(GameSync.userState.x, GameSync.userState.y, this.panel.mapY, this.panel.mapZ);
            // The cutoff is exclusive: a distance of exactly 36203 pixels is rejected and shows XM
            // message 57 instead of opening the dialog.
            if (pixelDistance < 36203) {
                GatherDialog gatherDialog = (GatherDialog) WindowManager.getWindow(WindowManager.WindowType.marchWindow);
                if (gatherDialog != null) {
                    gatherDialog.configure(true, pixelDistance, this.panel.mapX, this.panel.mapY, this.panel.mapZ, "camp", false, true, null);
                }
                this.panel.setVisible(false);
            } else {
                MessageLog.showMessage(Messages.getXmMessage(57), Color.RED);
            }
            // Both branches end here, so the panel is hidden whether the dialog opened or the
            // error was shown.
            this.panel.setVisible(false);
        }
    }
}

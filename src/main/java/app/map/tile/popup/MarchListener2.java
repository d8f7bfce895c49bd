/*
 * Opens the march dialog for the castle shown in CastlePanel. Clicks outside the player's
 * partition do nothing. Within it, the pixel distance from the player's position to the target
 * decides between configuring the march window and showing an error message.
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

class MarchListener2 extends ClickListener {
    final CastlePanel panel;

    MarchListener2(CastlePanel castlePanel) {
        panel = castlePanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        if (panel.mapX != GameSync.userState.partition) {
            return;
        }

        long distance = MapCoords.pixelDistance(GameSync.userState.x,
                GameSync.userState.y, panel.mapY, panel.mapZ);

        // targets beyond this distance are out of marching range
        if (distance < 36203) {
            GatherDialog campDialog = (GatherDialog) WindowManager.getWindow(WindowManager.WindowType.marchWindow);
            if (campDialog != null) {
                // The target tag becomes "castle:npc" or "castle:player" depending on panel.isNpc.
                // If the march window is missing, the panel is still hidden.
                campDialog.configure(true, distance, panel.mapX, panel.mapY, panel.mapZ, "castle:" + (panel.isNpc ? "npc" : "player"), false, true, null);
            }
            panel.setVisible(false);
        } else {
            MessageLog.showMessage(Messages.getXmMessage(57), Color.RED);
        }
    }
}

/*
 * Handler for the wonder panel's battle button. For a wonder tile in the player's own partition,
 * it computes the pixel distance and, within the fixed range, configures the march dialog for that
 * tile.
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

class MarchListener extends ClickListener {
    final WonderPanel owner;

    MarchListener(WonderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (owner.mapX != GameSync.userState.partition) return;
        long dist = MapCoords.pixelDistance(GameSync.userState.x, GameSync.userState.y, owner.mapY, owner.mapZ);
        if (dist < 36203) {
            GatherDialog marchDialog = (GatherDialog) WindowManager.getWindow(WindowManager.WindowType.marchWindow);
            if (marchDialog != null) {
                // Unlike the empty-land march, the target string here is the wonder's localized
                // name, and the eighth argument is true.
                marchDialog.configure(true, dist, owner.mapX, owner.mapY, owner.mapZ, ""+Messages.getXmMessage(189), false, true, null);
            }
            owner.setVisible(false);
        } else {
            MessageLog.showMessage(Messages.getXmMessage(57), Color.RED);
        }
        // This line runs after both branches, so the panel also closes when the out-of-range
        // message is shown.
        owner.setVisible(false);
    }
}

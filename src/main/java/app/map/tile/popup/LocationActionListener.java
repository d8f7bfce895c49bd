/*
 * On click in the player's own partition, asks the military API to scout the tile when the
 * military state allows another army. Otherwise it shows red message 2384. Clicks on another
 * partition do nothing.
 */
package app.map.tile.popup;

import app.i18n.Messages;
import app.guild.ui.MessageLog;
import app.game.api.GameApis;
import app.city.GameSync;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LocationActionListener extends ClickListener {
    final CampTilePanel panel;

    LocationActionListener(CampTilePanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (this.panel.mapX == GameSync.userState.partition) {
            if (GameSync.militaryState.canSendMoreArmies()) {
                if (GameSync.militaryState.canSendMoreArmies()) {
                    GameApis.militaryApi.scout(this.panel.mapX, this.panel.mapY, this.panel.mapZ);
                } else {
                    MessageLog.showMessage(Messages.getMessage(2384), Color.RED);
                }
            } else {
                MessageLog.showMessage(Messages.getMessage(2384), Color.RED);
                // The early return skips the hide below, so the panel stays open after the
                // refusal; only a sent scout closes it.
                return;
            }
            this.panel.setVisible(false);
        }
    }
}

/*
 * Handles clicks on CastlePanel's gold attack button. Clicks outside the player's partition do
 * nothing, and a full army count shows an error. Otherwise it scouts the castle's coordinates
 * through the military API, directly or after a confirmation, and then hides the panel.
 */
package app.map.tile.popup;

import app.city.GameSync;
import app.game.api.GameApis;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.ui.confirm.ConfirmHelper;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.BuildingType;

class AttackListener2 extends ClickListener {
    final CastlePanel panel;

    AttackListener2(CastlePanel castlePanel) {
        panel = castlePanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        if (panel.mapX != GameSync.userState.partition) {
            return;
        }

        if (!GameSync.militaryState.canSendMoreArmies()) {
            MessageLog.showMessage(Messages.getMessage(2384), Color.RED);
            return;
        }

        // ask for confirmation before giving up the own attack protection
        if (panel.isProtected() && GameSync.buildingState.getMaxLevel(BuildingType.StrongHold) >= 5) {
            // TileMoveTask reads the panel's coordinates when it runs, not now. The panel is
            // hidden below before the player answers. A stronghold below level 5 scouts at once,
            // even while protected.
            ConfirmHelper.showConfirm(new TileMoveTask(this));
        } else {
            GameApis.militaryApi.scout(panel.mapX, panel.mapY, panel.mapZ);
        }

        panel.setVisible(false);
    }
}

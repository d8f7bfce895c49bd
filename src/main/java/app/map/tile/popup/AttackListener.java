/*
 * Click handler for the wonder panel's cost button that sends a scout to the selected wonder tile.
 * It checks first that the tile is in the player's own partition and that another army may still
 * be dispatched.
 */
package app.map.tile.popup;

import app.i18n.Messages;
import app.guild.ui.MessageLog;
import app.game.api.GameApis;
import app.city.GameSync;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AttackListener extends ClickListener {

    final WonderPanel owner;

    AttackListener(WonderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        //Not same node
        if (owner.mapX != GameSync.userState.partition) {
            return;
        }
        // When the dispatch limit is reached, a red message is shown and the panel is not hidden.
        if (!GameSync.militaryState.canSendMoreArmies()) {
            MessageLog.showMessage(Messages.getMessage(2384), Color.RED);
            return;
        }

        if (GameSync.militaryState.canSendMoreArmies()) {
            //Scout from sector, X, Y
            GameApis.militaryApi.scout(owner.mapX, owner.mapY, owner.mapZ);
        } else {
            MessageLog.showMessage(Messages.getMessage(2384), Color.RED);
        }
        owner.setVisible(false);
    }
}

/*
 * Sends the hero to the selected monster point. Four checks must pass: the tile is in the user's
 * partition, stamina is at least 5, the pixel distance is under a fixed gate, and the hero is not
 * already outside. Failing the stamina, distance or outside check shows a red message.
 */
package app.map.tile.popup;

import app.i18n.Messages;
import app.ui.worldmap.MapCoords;
import app.guild.ui.MessageLog;
import app.game.api.GameApis;
import app.city.GameSync;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CountdownClickListener extends ClickListener {

    final MonsterPointPanel parent;

    CountdownClickListener(MonsterPointPanel parent) {
        this.parent = parent;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // A tile in another partition is ignored without a message, and the panel stays open.
        if(this.parent.mapX != GameSync.userState.partition) return;

        if(GameSync.heroState.getStamina() < 5) {
            MessageLog.showMessage("not enough stamina!", Color.RED);
            // Returning here also leaves the panel visible.
            return;
        }

        int x2 = GameSync.userState.x;
        int y2 = GameSync.userState.y;
        // mapX is the partition checked above, so only mapY and mapZ are the tile's position on
        // the map.
        long distanceToBase = MapCoords.pixelDistance(x2, y2, this.parent.mapY, this.parent.mapZ);
        long distanceGate = 36203L;

        // The comparison is strict, so a distance equal to the gate is refused.
        if (distanceToBase < distanceGate) {
            if(!GameSync.heroState.isOutside()) {
                GameApis.militaryApi.moveHeroTo(this.parent.mapX, this.parent.mapY, this.parent.mapZ);
            } else {
                MessageLog.showMessage(Messages.getXmMessage(64), Color.RED);
            }
        } else {
            MessageLog.showMessage(Messages.getXmMessage(65), Color.RED);
        }

        // Reached on every path past the stamina check, including the two message branches.
        this.parent.setVisible(false);
    }
}

/*
 * Starts a challenge from the monster point panel. When the point has an army and entries left, a
 * click sends a fetch, and it allows only one fetch at a time.
 */
package app.map.tile.popup;

import app.i18n.Messages;
import app.guild.ui.MessageLog;
import app.game.api.GameApis;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ChallengeButtonListener extends ClickListener {
    /**
     * True while a fetch is outstanding. It is set below and reset by the Building callback on
     * success or failure, so clicks in between are ignored.
     */
    boolean requesting;

    final MonsterPointPanel panel;
    ChallengeButtonListener(MonsterPointPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if(this.requesting) return;

        if(panel.pointInfo != null && panel.pointInfo.armyData != null) {
            // An entry count of zero or less shows an error message and sends nothing.
            if(panel.pointInfo.enteredTimes <= 0) {
                MessageLog.showMessage(Messages.getXmMessage(185), Color.RED);
            } else {
                this.requesting = true;
                GameApis.gameOutsideApi.fetchData(new Building(this));
            }
        }
        // Hides the panel whether or not a request went out. A click dropped by the requesting
        // guard returns early and leaves the panel open.
        panel.setVisible(false);
    }
}

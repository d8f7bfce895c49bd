/*
 * Click handler for the wonder panel's centre button: if the selected wonder point holds an army,
 * the military API sends that army home; the panel is hidden in every case.
 */
package app.map.tile.popup;

import app.game.api.GameApis;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ArmyDetailListener extends ClickListener {
    final WonderPanel owner;

    ArmyDetailListener(WonderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (owner.wonderPoint != null) {
            if (owner.wonderPoint.armyData != null) {
                GameApis.militaryApi.returnHome(owner.wonderPoint.armyData);
            }
        }
        owner.setVisible(false);
    }
}

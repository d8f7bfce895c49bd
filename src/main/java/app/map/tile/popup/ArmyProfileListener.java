/*
 * Click handler for a MarchInfoPanel that asks the military API to send home the army of the march
 * the panel currently holds.
 */
package app.map.tile.popup;

import app.game.api.GameApis;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ArmyProfileListener extends ClickListener {

    final MarchInfoPanel owner;

    ArmyProfileListener(MarchInfoPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // With no march data or no army attached, the click does nothing, and in either case the
        // panel is left open.
        if (owner.marchData != null) {
            if (owner.marchData.getArmy() != null) {
                GameApis.militaryApi.returnHome(owner.marchData.getArmy());
            }
        }
    }
}

/*
 * Sends the camp tile's army home through the military API when the tile carries army data, then
 * hides the panel either way.
 */
package app.map.tile.popup;

import app.game.api.GameApis;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DismissArmyListener extends ClickListener {
    final CampTilePanel panel;

    DismissArmyListener(CampTilePanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (!(this.panel.campTileData == null || this.panel.campTileData.armyData == null)) {
            GameApis.militaryApi.returnHome(this.panel.campTileData.armyData);
        }
        this.panel.setVisible(false);
    }
}

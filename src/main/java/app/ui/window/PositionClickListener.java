/*
 * On click, converts the stored tile coordinates to map grid coordinates, has the world screen's
 * castle view focus on that spot for the stored item id, then closes the nearby points panel.
 */
package app.ui.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.ui.worldmap.MapCoords;
import com.syvalia.zombie.GameApplication;

class PositionClickListener extends ClickListener {
    final NearbyPointsPanel owner;
    final int tileX;
    final int tileY;
    final int itemId;

    PositionClickListener(NearbyPointsPanel positionWindow, int i, int i2, int i3) {
        this.owner = positionWindow;
        this.tileX = i;
        this.tileY = i2;
        this.itemId = i3;
    }

    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        float targetX = MapCoords.gridX(this.tileX, this.tileY);
        // The target is the tile's grid y shifted down by 118.
        float targetY = MapCoords.gridY(this.tileX, this.tileY) - 118.0f;
        ((GameApplication) Gdx.app.getApplicationListener()).getWorldScreen().getCastleView().focusOnMap(this.itemId, targetX, targetY);
        // Closes with flags true, false only after the map focus request has been made.
        this.owner.setClosingMode(true, false);
    }
}

/*
 * On click, opens the army panel with the owning terrain tile's info and its terrainType.
 */
package app.map.point;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TerritoryMarchListener extends ClickListener {
    final TerrainTileActor territory;

    TerritoryMarchListener(TerrainTileActor territory) {
        this.territory = territory;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // Clicks are dropped while the tile actor has no tileInfo, since getInfo is called on it.
        if (this.territory.tileInfo != null) {
            this.territory.game.getController().getTileActionPanel().showArmyPanel(this.territory.tileInfo.getInfo(),
                    this.territory.terrainType);
        }
    }
}

/*
 * One-cell tile actor drawn by a ResourceIcon that is created in createEffects. setLevel stores
 * the level that place passes to the icon; place moves the tile to a grid cell; setStateIndex
 * picks the icon frame.
 */
package game.ui.building;

import app.castle.assets.CastleAssets;
import app.city2.ScreenGrid;
import app.ui.building.ResourceIcon;
import app.ui.building.ZoneScope;

import com.badlogic.gdx.math.Vector2;

public class SpriteTile extends EmptyBuilding {
    private int level;
    private ResourceIcon renderer;
    private Vector2 position3 = new Vector2();

    public SpriteTile() {
        setType(ZoneScope.InnerCity);
        setGridSize(1, 1);
    }

    @Override
    public void onInit(CastleAssets castleAssets) {
        attach(castleAssets);
        markIdle();
    }

    @Override
    public void applyLevelLayout(CastleAssets castleAssets) {
        super.applyLevelLayout(castleAssets);
        renderer.setData(castleAssets);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStateIndex(int state) {
        renderer.setFrame(state);
    }

    @Override
    public void createEffects() {
        super.createEffects();
        renderer = new ResourceIcon();
        addBodyActor(renderer);
    }

    public void place(int gridX, int gridY, int offsetX, int offsetY) {
        setSpanX(gridX);
        setSpanY(gridY);
        // Convert the grid cell to screen coordinates, then center the tile on it
        ScreenGrid.gridToScreen(this.position3.set(gridX, gridY));
        // The converted point is read back from position3. With the 1x1 grid, the tile shifts left
        // 1 * 110 / 2 = 55 and down (1 + 1) * 78 / 2 = 78.
        setPosition(this.position3.x - ((((float) getCols()) * 110.0f) / 2.0f), this.position3.y - ((((float) (getRows() + getCols())) * 78.0f) / 2.0f));
        this.renderer.setMode(this.level, offsetX, offsetY);
        markIdle();
    }
}

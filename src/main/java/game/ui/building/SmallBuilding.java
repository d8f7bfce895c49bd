/*
 * Places a building that carries a CashIcon on the city grid. setLevel must run before placeAt,
 * because placeAt reads the rows, cols and level that setLevel stores. setContentState passes a
 * frame straight to the icon.
 */
package game.ui.building;

import app.castle.assets.CastleAssets;
import app.city2.ScreenGrid;
import app.ui.building.CashIcon;
import app.ui.building.ZoneScope;

import com.badlogic.gdx.math.Vector2;

public class SmallBuilding extends EmptyBuilding {
    /**
     * Made in createEffects during BuildingActor's constructor, so it has no initializer that
     * would reset it afterwards.
     */
    private CashIcon content;
    private int level;
    private Vector2 tmpPosition = new Vector2();

    public SmallBuilding() {
        setType(ZoneScope.InnerCity);
    }

    @Override
    public void onInit(CastleAssets assets) {
        attach(assets);
        // The building is marked idle after attach, so a freshly initialised one starts not busy.
        markIdle();
    }

    @Override
    public void applyLevelLayout(CastleAssets assets) {
        super.applyLevelLayout(assets);
        content.setData(assets);
    }

    public void setLevel(int level) {
        this.level = level;
        if (level == 1) {
            // Level 1 gives 4 rows by 1 column; any other level gives 1 row by 4 columns.
            setGridSize(4, 1);
        } else {
            setGridSize(1, 4);
        }
    }

    public void setContentState(int state) {
        content.setFrame(state);
    }

    @Override
    public void createEffects() {
        super.createEffects();
        this.content = new CashIcon();
        addBodyActor(this.content);
    }

    public void placeAt(int grid_x, int grid_y, int orientation, int size_level) {
        setSpanX(grid_x);
        setSpanY(grid_y);
        ScreenGrid.gridToScreen(tmpPosition.set(grid_x, grid_y));
        // With level 1 (rows 4, cols 1) the offsets are 55 left and 195 down.
        setPosition(tmpPosition.x - getCols() * 110.0f / 2.0f, tmpPosition.y - (getRows() + getCols()) * 78.0f / 2.0f);
        content.setMode(this.level, orientation, size_level);
        markIdle();
    }
}

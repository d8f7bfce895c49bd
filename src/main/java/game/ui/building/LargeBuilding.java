/*
 * Places a building that carries a SmallIcon on the city grid. placeAt sizes it 5×1 for level 1
 * and 1×5 otherwise, sets the span origin and screen position, and passes level, orientation and
 * size level on to the icon. Its assets reach the icon through attach in onInit.
 */
package game.ui.building;

import app.castle.assets.CastleAssets;
import app.city2.ScreenGrid;
import app.ui.building.SmallIcon;
import app.ui.building.ZoneScope;

import com.badlogic.gdx.math.Vector2;

public class LargeBuilding extends EmptyBuilding {
    /**
     * Made in createEffects, which runs inside BuildingActor's constructor, so this field must
     * stay without an initializer that would reset it afterwards.
     */
    private SmallIcon content;
    private Vector2 tmpPosition = new Vector2();

    public LargeBuilding() {
        setType(ZoneScope.InnerCity);
    }

    @Override
    public void onInit(CastleAssets assets) {
        attach(assets);
    }

    @Override
    public void applyLevelLayout(CastleAssets assets) {
        super.applyLevelLayout(assets);
        content.setData(assets);
    }

    @Override
    public void createEffects() {
        super.createEffects();
        this.content = new SmallIcon();
        addBodyActor(this.content);
    }

    public void placeAt(int level, int grid_x, int grid_y, int orientation, int size_level) {
        if (level == 1) {
            setGridSize(5, 1);
        } else {
            setGridSize(1, 5);
        }
        setSpanX(grid_x);
        setSpanY(grid_y);
        ScreenGrid.gridToScreen(tmpPosition.set(grid_x, grid_y));
        // Uses the same offsets as placeAtGrid; for level 1 (rows 5, cols 1) that is 55 left and
        // 234 down.
        setPosition(tmpPosition.x - getCols() * 110.0f / 2.0f, tmpPosition.y - (getRows() + getCols()) * 78.0f / 2.0f);
        content.setMode(level, orientation, size_level);
        markIdle();
    }
}

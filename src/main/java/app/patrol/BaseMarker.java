/*
 * A one-cell building actor that holds a single pulsing sprite and snaps itself to the isometric
 * grid while keeping the sprite at an exact screen point. It ignores touches and leaves its asset,
 * label and selection hooks empty, so a subclass needs only placeAt and the sprite that
 * createEffects builds.
 */
package app.patrol;

import app.castle.assets.CastleAssets;
import app.city2.ScreenGrid;
import app.ui.building.ZoneScope;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import game.ui.building.BuildingActor;

public class BaseMarker extends BuildingActor {
    protected PulsingImage sprite;



    /**
     * Rounds the anchor to the nearest grid cell, moves the actor to that cell, then shifts the
     * sprite back so it sits at the anchor minus the offset. For the 1x1 footprint, half is
     * (1+1)*78/2 = 78 and localX is the cell's screen x minus 55. The inherited position vector is
     * overwritten as scratch, and the sprite from createEffects must already exist.
     */
    public void placeAt(float anchorX, float anchorOffsetX, float anchorY, float anchorOffsetY) {
        int sx = this.cols;
        int sy = this.rows;
        float half = (sy + sx) * 78F / 2;

        this.position.set(anchorX, anchorY);
        ScreenGrid.screenToGrid(position);
        int gridX = MathUtils.round(position.x);
        int gridY = MathUtils.round(position.y);
        setSpanX(gridX);
        setSpanY(gridY);
        ScreenGrid.gridToScreen(this.position.set(gridX, gridY));
        float localX = position.x - (sx * 110F / 2);
        float localY = position.y - half;
        setPosition(localX, localY);
        sprite.setPosition((anchorX - localX) - anchorOffsetX,
                (anchorY - localY) - anchorOffsetY);
    }

    @Override public void createSprites() { }

    @Override public void deselect() { }

    public BaseMarker() {
        setType(ZoneScope.All);
        setGridSize(1, 1);
    }

    @Override public void createEffects() {
        sprite = new PulsingImage();
        sprite.setScale(1);
        addBodyActor(sprite);
    }

    @Override
    public void createActors() {

    }

    @Override public void createLabels() { }

    @Override public Actor hitTouchArea(float x, float y, boolean ownsPixel) {
        return null;
    }

    @Override public Actor hitChildren(float x, float y, boolean ownsPixel) {
        return null;
    }

    public void onReset() { }

    @Override public void applyLevelLayout(CastleAssets store) { }

    @Override public void applyStyles(CastleAssets assets) { }

    @Override public void applyTextures(CastleAssets assets) { }

    @Override public void loadTextures(CastleAssets assets) { }
}

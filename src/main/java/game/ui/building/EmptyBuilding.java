/*
 * Gives BuildingActor an empty version of every abstract hook, so an instance has four empty
 * layers. hitChildren and hitTouchArea always return null. LargeBuilding and SmallBuilding extend
 * it and override only the hooks they need to draw their icon.
 */
package game.ui.building;

import app.castle.assets.CastleAssets;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class EmptyBuilding extends BuildingActor {
    @Override
    public void deselect() {
    }

    @Override
    public Actor hitChildren(float x, float y, boolean touchable) {
        return null;
    }

    @Override
    public Actor hitTouchArea(float x, float y, boolean touchable) {
        return null;
    }

    @Override
    public void applyTextures(CastleAssets assets) {
    }

    @Override
    public void applyStyles(CastleAssets assets) {
    }

    @Override
    public void applyLevelLayout(CastleAssets assets) {
    }

    @Override
    public void createEffects() {
    }

    @Override
    public void createActors() {
    }

    @Override
    public void createLabels() {
    }

    @Override
    public void createSprites() {
    }

    @Override
    public void loadTextures(CastleAssets assets) {
    }
}

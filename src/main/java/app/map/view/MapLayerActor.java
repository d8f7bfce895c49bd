/*
 * Draws the world stage's army-layer tiles from inside the actor tree, so its place among the
 * stage's actors decides what those tiles appear above or below.
 */
package app.map.view;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

class MapLayerActor extends Actor {
    final WorldStage world;

    MapLayerActor(WorldStage world) {
        this.world = world;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        //draw the army layer's tiles
        world.armyLayer.drawTiles(batch, parentAlpha);
    }
}

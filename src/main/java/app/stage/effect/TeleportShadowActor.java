/*
 * Ground shadow of a TeleportEffect, drawn under its own flattened transform; hit returns null, so
 * touches skip it.
 */
package app.stage.effect;

import app.map.point.RegionActor;
import app.map.view.IsoMath;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 不可命中的阴影
 */
class TeleportShadowActor extends RegionActor {

    final TeleportEffect owner;
    Matrix4 savedTransform = new Matrix4();
    Matrix4 shadowTransform = new Matrix4();

    TeleportShadowActor(TeleportEffect owner) {
        this.owner = owner;
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Saving the batch matrix and restoring it after drawing keeps later sprites on the normal
        // transform.
        savedTransform.set(batch.getTransformMatrix());

        // Rebuilt from identity each frame, this replaces the batch's matrix: y is scaled by 0.7
        // and shifted by 0.3 of a tile height.
        shadowTransform.idt();
        shadowTransform.scale(1, 0.7f, 1);
        shadowTransform.translate(0, IsoMath.tileHeight * 0.3f, 0);
        batch.setTransformMatrix(shadowTransform);

        super.draw(batch, parentAlpha);
        batch.setTransformMatrix(savedTransform);
    }

    @Override
    public Actor hit(float x, float y, boolean touch) {
        return null;
    }
}

/*
 * Keeps a TextureRegion handed in through setRegion, with an overridden draw that takes a batch
 * and parent alpha.
 */
package app.game.client.ui.item;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RegionActor extends Actor {
    private TextureRegion region;

    public void setRegion(TextureRegion region) {
        this.region = region;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {}
}

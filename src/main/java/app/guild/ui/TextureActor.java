/*
 * Draws its region with the actor's origin, size, scale and rotation, tinted by its colour and
 * faded by the parent's alpha. Nothing is drawn until setTexture supplies a region.
 */
package app.guild.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor drawing one texture region stretched over its bounds.
 */
public class TextureActor extends Actor {
    private TextureRegion texture;

    public void setTexture(TextureRegion texture) {
        this.texture = texture;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (this.texture != null) {
            Color color = this.getColor();
            // A colour alpha of 0.5 under a parent alpha of 0.5 draws at 0.25.
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            batch.draw(this.texture, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
        }
    }
}

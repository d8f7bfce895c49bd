/*
 * An image actor that drifts at a fixed velocity each frame on top of its parent's own per-frame
 * behaviour; setup refits a reused instance and reverse sends it back along its path.
 */
package app.city2;

import app.ui.button.PulsingImage;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class CloudActor extends PulsingImage {

    private float velocityX;
    private float velocityY;

    public void setup(TextureAtlas.AtlasRegion region, float centerX, float centerY, float velocityX, float velocityY, float scale) {

        this.setRegion(region);
        this.setCenter(centerX,centerY);
        this.setScale(scale);
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }
    @Override
    public void act(float deltaTime)
    {
        super.act(deltaTime);
        // Displacement is velocity times frame time, so a velocity of 300 units/s over a 0.02 s
        // frame moves the actor 6 units.
        this.moveBy(this.velocityX*deltaTime,velocityY*deltaTime);
    }

    public void reverse() {
        this.velocityX = -velocityX;
        this.velocityY = -velocityY;
    }
}

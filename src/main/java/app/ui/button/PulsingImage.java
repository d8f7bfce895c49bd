/*
 * Uses the same show and hide fades as FadingImage, paired with a StateMachine listener, but draws
 * a texture-atlas region with its packing offsets applied and can pulse its tint. The actor is
 * sized from the region's original, untrimmed dimensions, and draw puts the trimmed pixels back at
 * their offset inside that box. startPulse and stopPulse add and remove an endless gray-to-white
 * color loop that runs alongside the fades.
 */
package app.ui.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import game.ui.statemachine.StateListener;
import game.ui.statemachine.StateMachine;

public class PulsingImage extends Actor implements StateListener {
    public Action pulseAction;
    private TextureAtlas.AtlasRegion region;
    private StateMachine fader;
    private Action showAction;
    private Action hideAction;

    public PulsingImage() {
        fader = new StateMachine(this);
        makeVisible();
        setTouchable(Touchable.disabled);
    }

    public void setRegion(TextureAtlas.AtlasRegion region) {
        this.region = region;
        // originalWidth and originalHeight are the size before the packer trimmed empty borders,
        // so layout and centering match the source image.
        setWidth(region.originalWidth);
        setHeight(region.originalHeight);
    }

    @Override
    public void onDrag() {
        // As in FadingImage, the fade-out is dropped before the fade-in starts, and holdTask runs
        // only once alpha reaches 1.
        removeAction(hideAction);
        showAction = Actions.sequence(Actions.visible(true),
                Actions.alpha(0),
                Actions.alpha(1, .3f, Interpolation.pow2Out),
                Actions.run(fader.holdTask));
        addAction(showAction);
    }

    @Override
    public void onReset() {
        makeInvisible();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float sx = getScaleX();
        float sy = getScaleY();
        float r = getRotation();
        if (region != null) {
            if (sx == 1 && sy == 1 && r == 0) {
                // The trimmed pixels are drawn at their packed size, shifted by offsetX and
                // offsetY; a region with offsetX 4 lands 4 pixels inside the actor's box.
                batch.draw(region, getX() + region.offsetX, getY() + region.offsetY, region.getRegionWidth(), region.getRegionHeight());
            } else {
                batch.draw(region,
                        getX() + region.offsetX,
                        getY() + region.offsetY,
                        getOriginX() - region.offsetX,
                        getOriginY() - region.offsetY,
                        region.getRegionWidth(),
                        region.getRegionHeight(),
                        sx, sy, r);
            }
        }
    }

    @Override
    public void onComplete() {
        removeAction(showAction);
        hideAction = Actions.sequence(Actions.alpha(1),
                Actions.alpha(0, .3f, Interpolation.pow2Out),
                Actions.run(fader.resetTask));
        addAction(hideAction);
    }

    @Override
    public void onHold() {
        makeVisible();
    }

    public void hide() {
        fader.advance();
    }

    public void startPulse() {
        // Each loop lasts 1.4 seconds, 0.7 toward gray and 0.7 back to white; both colors are
        // opaque, so while the loop runs it also moves alpha toward 1.
        pulseAction = Actions.forever(Actions.sequence(Actions.color(Color.GRAY, .7f, Interpolation.linear),
                Actions.color(Color.WHITE, .7f, Interpolation.linear)));
        addAction(pulseAction);
    }

    public TextureAtlas.AtlasRegion getRegion() {
        return region;
    }

    public void stopPulse() {
        // White is restored first so removing the loop mid-cycle does not leave a gray tint.
        setColor(Color.WHITE);
        removeAction(pulseAction);
        pulseAction = null;
    }

    public void makeVisible() {
        fader.reset();
        setVisible(true);
        getColor().a = 1;
    }

    public void makeInvisible() {
        fader.complete();
        setVisible(false);
        getColor().a = 0;
    }

    public void centerOrigin() {
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public void show() {
        fader.resume();
    }

    public void setCenter(float x, float y) {
        setPosition(x - getWidth() / 2, y - getHeight() / 2);
    }
}

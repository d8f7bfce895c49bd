/*
 * Actor that draws a base region and, over it, an overlay region clipped horizontally to a
 * progress fraction, like a fill bar. A StateMachine bound to this sprite is driven by show, hide,
 * makeVisible and makeHidden, and it calls back the StateListener methods. onDrag and onComplete
 * start 0.3 s fades that end by running the machine's holdTask or resetTask, so each animation
 * reports its end back to the machine. setRegions must run before setProgress or draw, since both
 * read the overlay region.
 */
package app.ui.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import game.ui.statemachine.StateListener;
import game.ui.statemachine.StateMachine;

public class FadeSprite extends Actor implements StateListener {
    private Action hideAction;
    private Action showAction;
    /**
     * currentU and currentU2 are the clipped texture edges computed by setProgress; fullU and
     * fullU2 are the overlay's unclipped edges, restored after each draw.
     */
    private float currentU, fullU2;
    private TextureRegion overlayRegion, baseRegion;
    private float progress, offsetX, offsetY;
    private StateMachine fader;
    private boolean mirrored = false;
    private float fullU;
    private float currentU2;


    public FadeSprite() {
        this(false);
    }

    /**
     * Centres the overlay within the base using integer division on region sizes; for example,
     * base width 100 and overlay width 81 give offsetX 9. AtlasRegion arguments pick the more
     * specific overload, which uses packed offsets instead.
     */
    public void setRegions(TextureRegion baseRegion, TextureRegion overlayRegion) {
        this.baseRegion = baseRegion;
        this.overlayRegion = overlayRegion;
        offsetX = (baseRegion.getRegionWidth() - overlayRegion.getRegionWidth()) / 2;
        offsetY = (baseRegion.getRegionHeight() - overlayRegion.getRegionHeight()) / 2;
        fullU2 = overlayRegion.getU2();
        currentU2 = overlayRegion.getU2();
        fullU = overlayRegion.getU();
        currentU = overlayRegion.getU();

        this.setWidth(baseRegion.getRegionWidth());
        this.setHeight(baseRegion.getRegionHeight());
    }

    public void setProgress(float progress) {
        // Clamped to the range 0.04 to 1, so at least 4% of the overlay always shows. For example,
        // progress 0.5 with u 0.2 and u2 0.6 gives 0.4 for both currentU and currentU2.
        if(progress <= 0.04f) {
            this.progress = 0.04f;
        }
        else if(progress > 1) {
            this.progress = 1f;
        }else {
            this.progress = progress;
        }

        // draw restores the region after every frame, so this read equals fullU.
        float minU = overlayRegion.getU();
        currentU = minU + (fullU2 - minU) * this.progress;
        currentU2 = (fullU2 - minU) * this.progress + minU;
    }

    @Override
    public void onReset() {
        makeHidden();
    }

    @Override
    public void draw(Batch spriteBatch, float alpha) {
        Color color = getColor();
        spriteBatch.setColor(color.r, color.g, color.b, alpha * color.a);
        float x = this.getX();
        float y = this.getY();
        float w = this.getWidth();
        float h = this.getHeight();
        float originX = getOriginX();
        float originY = getOriginY();
        float scaleX = getScaleX();
        float scaleY = getScaleY();
        // The base region is drawn at the full actor bounds and is never rotated.
        spriteBatch.draw(baseRegion,
                x, y,
                originX, originY,
                w, h,
                scaleX, scaleY,
                0f
        );

        if(mirrored) {
            // setU also recomputes the region width, so the draw uses the clipped width, shifted
            // right by the progressed share of the full overlay width.
            float overlayWidth = overlayRegion.getRegionWidth();
            overlayRegion.setU(currentU);
            spriteBatch.draw(overlayRegion,
                    x + offsetX + overlayWidth * scaleX * progress, y + offsetY, originX - (offsetX / 2), originY - offsetY / 2,
                    overlayRegion.getRegionWidth(), overlayRegion.getRegionHeight(),
                    scaleX, scaleY,
                    0f
            );
            overlayRegion.setU(fullU);

        }else {
            // Clipping the right edge to currentU2 makes the overlay fill from the left. fullU2 is
            // restored afterwards because the region object itself holds the clip and is read
            // again by setProgress and the next draw.
            overlayRegion.setU2(currentU2);
            spriteBatch.draw(overlayRegion,
                    x + offsetX, y + offsetY, originX - (offsetX / 2), originY - offsetY / 2,
                    overlayRegion.getRegionWidth(), overlayRegion.getRegionHeight(),
                    scaleX, scaleY,
                    0f
            );
            overlayRegion.setU2(fullU2);

        }
    }

    @Override
    public void onComplete() {
        this.removeAction(showAction);
        // Fade-out: alpha jumps to 1 and eases to 0 over 0.3 s, then resetTask tells the machine
        // the fade finished. showAction is removed first so the two fades never run at once.
        hideAction = Actions.sequence(
                Actions.alpha(1),
                Actions.alpha(0, 0.3f, Interpolation.pow2Out),
                Actions.run(fader.resetTask)

        );

        this.addAction(hideAction);
    }

    @Override
    public void onHold() {
        makeVisible();
    }

    public void hide() {
        fader.advance();
    }

    public float centerX() {
        return this.getX() + this.getWidth() / 2;
    }

    public float centerY() {
        return this.getY() + this.getHeight() / 2;
    }

    public float scaledHeight() {
        return this.getHeight() * this.getScaleY();
    }

    /**
     * Shows the sprite at once at full alpha, with no fade, after resetting the machine.
     */
    public void makeVisible() {
        fader.reset();
        setVisible(true);
        getColor().a = 1;
    }

    /**
     * Hides the sprite at once at zero alpha, after moving the machine to complete.
     */
    public void makeHidden() {
        fader.complete();
        setVisible(false);
        getColor().a = 0;
    }

    public void show() {
        fader.resume();
    }

    /**
     * Touchable is disabled so the sprite never takes input; the machine is created with this
     * sprite as its listener.
     */
    public FadeSprite(boolean isMirrored) {
        fader = new StateMachine(this);

        this.setTouchable(Touchable.disabled);
        // If sprite progress goes from left to right or right to left
        mirrored = isMirrored;
    }

    @Override
    public void onDrag() {
        this.removeAction(hideAction);
        // Fade-in: the sprite is made visible, alpha goes from 0 to 1 over 0.3 s, then holdTask
        // runs. Any running hideAction is removed first.
        showAction =
                Actions.sequence(
                        Actions.visible(true),
                        Actions.alpha(0f),
                        Actions.alpha(1f, 0.3f, Interpolation.pow2Out),
                        Actions.run(fader.holdTask)
                );
        this.addAction(showAction);
    }

    public void setRegions(TextureAtlas.AtlasRegion base, TextureAtlas.AtlasRegion overlay) {
        baseRegion = base;
        overlayRegion = overlay;
        offsetX = overlay.offsetX;
        offsetY = overlay.offsetY;
        fullU2 = overlay.getU2();
        currentU2 = overlay.getU2();
        fullU = overlay.getU();
        currentU = overlay.getU();

        this.setWidth(base.getRegionWidth());
        this.setHeight(base.getRegionHeight());
    }

    /**
     * Uses the unscaled width and height.
     */
    public void setCenter(float x, float y) {
        this.setPosition(
                x - this.getWidth() / 2,
                y - this.getHeight() / 2
        );
    }
}

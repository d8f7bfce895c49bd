/*
 * Draws one texture region as a non-touchable actor and ties its fade-in and fade-out to a
 * StateMachine that holds this actor as its listener. Outside callers reach the machine through
 * show, hide, makeVisible and makeInvisible, and the callbacks start the matching fade. Each fade
 * is a scene2d action sequence that ends by running a task taken from the machine, so the next
 * step waits for the tween to finish. makeVisible and makeInvisible skip the tween and set
 * visibility and alpha at once.
 */
package app.ui.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import game.ui.statemachine.StateListener;
import game.ui.statemachine.StateMachine;

/**
 * Image whose fades are driven by a StateMachine through the onDrag, onHold, onComplete and onReset
 * callbacks.
 */
public class FadingImage extends Actor implements StateListener {
    private TextureRegion region;
    private StateMachine fader;
    private Action showAction;
    private Action hideAction;

    public FadingImage() {
        // The machine has to exist before makeVisible runs, because makeVisible calls
        // fader.reset().
        fader = new StateMachine(this);
        makeVisible();
        setTouchable(Touchable.disabled);
    }

    /**
     * region must be non-null because its pixel size becomes the actor's size; a 64x32 region
     * gives a 64x32 actor at scale 1.
     */
    public void setRegion(TextureRegion region) {
        this.region = region;
        setWidth(region.getRegionWidth());
        setHeight(region.getRegionHeight());
    }

    @Override
    public void onDrag() {
        // The running fade-out is removed first so its alpha tween cannot fight the fade-in.
        removeAction(hideAction);
        // Alpha is forced to 0 before the 0.3 second tween to 1, so the fade starts from
        // transparent even if a fade-out stopped halfway; holdTask runs only after the tween ends.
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
        // Multiplying by parentAlpha lets a fading parent group fade this image as well.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float sx = getScaleX();
        float sy = getScaleY();
        float r = getRotation();
        if (region != null) {
            // With no scale or rotation the plain draw is used; otherwise the region is scaled and
            // rotated around the actor's origin.
            if (sx == 1 && sy == 1 && r == 0) {
                batch.draw(region, getX(), getY(), getWidth(), getHeight());
            } else {
                batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), sx, sy, r);
            }
        }
    }

    @Override
    public void onComplete() {
        removeAction(showAction);
        // Mirrors onDrag: alpha snaps to 1, tweens to 0 over 0.3 seconds, and only then does
        // resetTask run.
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

    public void reset() {
        // Restores white color, scale 1 and non-touchable, but leaves visibility and the machine's
        // state as they are.
        clearActions();
        clearListeners();
        setColor(Color.WHITE);
        setScale(1);
        setTouchable(Touchable.disabled);
    }

    public void show() {
        fader.resume();
    }

    public void setCenter(float x, float y) {
        // Centers the actor on the point: a 64x32 image centered at (100, 50) is placed at (68,
        // 34).
        setPosition(x - getWidth() / 2, y - getHeight() / 2);
    }
}

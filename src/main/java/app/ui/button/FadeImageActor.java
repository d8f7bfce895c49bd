/*
 * Draws a texture region that fades between invisible and a configurable alpha, with the fade
 * phases run by a StateMachine that calls back into this actor through the StateListener methods.
 * onDrag starts a 0.15 s fade up to fadeAlpha and onComplete a 0.15 s fade down to 0; each first
 * removes the other's pending action so the two never run together, and each ends by running one
 * of the machine's tasks so the machine learns the fade has finished. applyVisible and applyHidden
 * jump straight to the end states, while show and hide hand control to the machine.
 */
package app.ui.button;

import game.ui.statemachine.StateListener;
import game.ui.statemachine.StateMachine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class FadeImageActor extends Actor implements StateListener {
    public TextureRegion region;
    private Action fadeInAction;
    private Action fadeOutAction;
    /**
     * Target alpha for the fade-in and for applyVisible; defaults to fully opaque.
     */
    private float fadeAlpha = 1.0F;
    private StateMachine fader = new StateMachine(this);

    public void setRegion(TextureRegion t) {
        this.region = t;
    }

    public void onDrag() {
        this.removeAction(this.fadeOutAction);
        this.setVisible(true);
        // The actor is made visible before fading because scene2d does not draw invisible actors,
        // so the fade would otherwise not be seen.
        this.fadeInAction = Actions.sequence(Actions.alpha(this.fadeAlpha, 0.15F), Actions.run(this.fader.holdTask));
        this.addAction(this.fadeInAction);
    }

    public void onReset() {
        this.applyHidden();
    }

    public void draw(Batch batch, float parentAlpha) {
        Color color = this.getColor();
        // The actor's alpha is multiplied by the parent's, so fades compound: alpha 0.5 inside a
        // parent at 0.8 draws at 0.4.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float scaleX = this.getScaleX();
        float scaleY = this.getScaleY();
        float rotation = this.getRotation();
        if (this.region != null) {
            // The plain overload is used when there is no scale or rotation; otherwise the
            // overload taking origin, scale and rotation is needed.
            if (scaleX == 1.0F && scaleY == 1.0F && rotation == 0.0F) {
                batch.draw(this.region, this.getX(), this.getY(), this.getWidth(), this.getHeight());
            } else {
                batch.draw(this.region, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), scaleX, scaleY, rotation);
            }
        }

    }

    public void onComplete() {
        this.removeAction(this.fadeInAction);
        // The fade-out leaves the actor visible at alpha 0; only applyHidden sets it invisible.
        this.fadeOutAction = Actions.sequence(Actions.alpha(0.0F, 0.15F), Actions.run(this.fader.resetTask));
        this.addAction(this.fadeOutAction);
    }

    public void onHold() {
        this.applyVisible();
    }

    public void hide() {
        this.fader.advance();
    }

    public void applyVisible() {
        this.fader.reset();
        this.setVisible(true);
        // Uses fadeAlpha rather than 1 so the snapped state matches the fade-in target.
        this.getColor().a = this.fadeAlpha;
    }

    public void applyHidden() {
        this.fader.complete();
        this.setVisible(false);
        this.getColor().a = 0.0F;
    }

    public void show() {
        this.fader.resume();
    }

    public void setFadeAlpha(float v) {
        // Only later fades and applyVisible calls use the new value; the current colour is left as
        // it is.
        this.fadeAlpha = v;
    }
}

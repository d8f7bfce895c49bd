/*
 * Draws a nine-patch stretched to the actor's bounds and fades it in and out over 0.3 s with a
 * pow2Out curve, with the phases driven by a StateMachine that calls back through the
 * StateListener methods. Each fade removes the other's pending action and ends by running one of
 * the machine's tasks, while applyVisible and applyHidden jump to the end states.
 */
package app.ui.button;

import game.ui.statemachine.StateListener;
import game.ui.statemachine.StateMachine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class FadePatchActor extends Actor implements StateListener {
    private NinePatch patch;
    private Action fadeInAction;
    private Action fadeOutAction;
    private StateMachine fader = new StateMachine(this);

    /**
     * Starts fully visible, and touch is disabled so this overlay never takes input from the
     * actors beneath it.
     */
    public FadePatchActor() {
        this.applyVisible();
        this.setTouchable(Touchable.disabled);
    }

    public void setPatch(NinePatch n) {
        this.patch = n;
    }

    public void onDrag() {
        this.removeAction(this.fadeOutAction);
        // Alpha is forced to 0 before fading up, so the fade always starts from transparent even
        // if a fade-out was cut off halfway.
        this.fadeInAction = Actions.sequence(Actions.visible(true), Actions.alpha(0.0F),
                Actions.alpha(1.0F, 0.3F, Interpolation.pow2Out), Actions.run(this.fader.holdTask));
        this.addAction(this.fadeInAction);
    }

    public void onReset() {
        this.applyHidden();
    }

    public void draw(Batch batch, float parentAlpha) {
        Color color = this.getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        if (this.patch != null) {
            // Scale and rotation are not applied here; only position and size shape the patch.
            this.patch.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        }

    }

    public void onComplete() {
        this.removeAction(this.fadeInAction);
        // The fade-out likewise starts from full alpha, so an interrupted fade-in jumps to opaque
        // before fading down.
        this.fadeOutAction = Actions.sequence(
                Actions.alpha(1.0F),
                Actions.alpha(0.0F, 0.3F, Interpolation.pow2Out),
                Actions.run(this.fader.resetTask));
        this.addAction(this.fadeOutAction);
    }

    public void onHold() {
        this.applyVisible();
    }

    public void applyVisible() {
        this.fader.reset();
        this.setVisible(true);
        this.getColor().a = 1.0F;
    }

    public void applyHidden() {
        this.fader.complete();
        this.setVisible(false);
        this.getColor().a = 0.0F;
    }
}

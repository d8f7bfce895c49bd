/*
 * Draws a single card image, front or back, and fades it in and out under a state machine it owns.
 * show() and hide() drive that state machine, which answers through the StateListener callbacks.
 * onDrag makes the actor visible and fades it from 0 to 1 over 0.1 s before running holdTask;
 * onComplete fades it from 1 to 0 and runs resetTask; onReset conceals it. The actor starts
 * concealed and never takes touch.
 */
package app.ui.building;

import app.castle.assets.CastleAssets;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import game.ui.statemachine.StateListener;
import game.ui.statemachine.StateMachine;

public class CardFace extends Actor implements StateListener {
    private TextureRegion frontRegion;
    private TextureRegion backRegion;
    private TextureRegion currentRegion;
    private boolean showFront;
    private StateMachine animator;
    private Action showAction;
    private Action hideAction;

    public CardFace() {
        this.showFront = true;
        this.animator = new StateMachine(this);
        this.conceal();
        this.setTouchable(Touchable.disabled);
    }

    /**
     * The actor takes the front region's pixel size, and the back region is drawn into the same
     * box.
     */
    public void setRegions(CastleAssets castleAssets) {
        this.frontRegion = castleAssets.cardFront;
        this.backRegion = castleAssets.cardBack;
        this.setSize((float)this.frontRegion.getRegionWidth(), (float)this.frontRegion.getRegionHeight());
    }

    public void setShowFront(boolean newValue) {
        this.showFront = newValue;
    }

    @Override
    public void onReset() {
        this.conceal();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = this.getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float newScaleX = this.getScaleX();
        float newScaleY = this.getScaleY();
        float newRotation = this.getRotation();
        // The region is chosen on every draw, so a setShowFront call shows on the next frame.
        if (this.showFront) {
            this.currentRegion = this.frontRegion;
        } else {
            this.currentRegion = this.backRegion;
        }

        // Nothing is drawn until setRegions has supplied the regions.
        if (this.currentRegion != null) {
            // An unscaled, unrotated actor uses the simpler draw call; otherwise scale and
            // rotation apply around the origin.
            if (newScaleX == 1.0F && newScaleY == 1.0F && newRotation == 0.0F) {
                batch.draw(this.currentRegion, this.getX(), this.getY(), this.getWidth(), this.getHeight());
            } else {
                batch.draw(this.currentRegion, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), newScaleX, newScaleY, newRotation);
            }
        }

    }

    @Override
    public void onComplete() {
        this.removeAction(this.showAction);
        // Alpha is set to 1 first, so the fade starts from opaque even when a fade-in was cut
        // short.
        this.hideAction = Actions.sequence(Actions.alpha(1.0F), Actions.alpha(0.0F, 0.1F, Interpolation.pow3Out), Actions.run(this.animator.resetTask));
        this.addAction(this.hideAction);
    }

    @Override
    public void onHold() {
        this.reveal();
    }

    public void hide() {
        this.animator.advance();
    }

    public void reveal() {
        this.animator.reset();
        this.setVisible(true);
        this.getColor().a = 1.0F;
    }

    public void conceal() {
        this.animator.complete();
        this.setVisible(false);
        this.getColor().a = 0.0F;
    }

    public void show() {
        this.animator.resume();
    }

    @Override
    public void onDrag() {
        // Removing the hide action first keeps a running fade-out from working against the
        // fade-in.
        this.removeAction(this.hideAction);
        this.showAction = Actions.sequence(Actions.visible(true), Actions.alpha(0.0F), Actions.alpha(1.0F, 0.1F, Interpolation.pow3Out), Actions.run(this.animator.holdTask));
        this.addAction(this.showAction);
    }
}

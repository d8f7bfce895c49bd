/*
 * A tappable card of two stacked pulsing images that slides and fades in and out under a state
 * machine it owns. Callers use show() and hide(), and the state machine answers through the
 * StateListener callbacks: onDrag builds the slide-in and onComplete the slide-out, and each ends
 * by running one of the state machine's tasks. centerAt must run before showing, because both
 * slides measure from the baseY it records. An optional callback runs once after the card settles.
 */
package app.ui.building;

import app.input.touch.ScaleOnTouchListener;
import app.input.touch.ScalableGroup;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.ui.statemachine.StateListener;
import game.ui.statemachine.StateMachine;

public class CardButton extends ScalableGroup implements StateListener {
    private ClickListener clickListener;
    String clickSound;
    private PulsingImage back;
    private PulsingImage front;
    /**
     * Distance the card slides when shown; it is also the divisor that turns a distance into a
     * fraction of a full slide.
     */
    private float travel;
    private StateMachine animator;
    private Action showAction;
    private Action hideAction;
    /**
     * showSpeed and hideSpeed are the seconds a full travel-length slide takes, and shorter
     * distances take proportionally less.
     */
    private float showSpeed;
    private float hideSpeed;
    /**
     * Resting y recorded by centerAt; the shown position is baseY - travel.
     */
    private float baseY;
    /**
     * One-shot flag: it adds 0.15 s before the next slide-in and is cleared in onDrag.
     */
    private boolean delayed;
    private Runnable onShown;

    public CardButton() {
        this.travel = 100.0F;
        this.showSpeed = 0.2F;
        this.hideSpeed = 0.05F;
        this.clickSound = "audio/generic_button.ogg";
        this.front = new PulsingImage();
        this.addActor(this.front);
        this.back = new PulsingImage();
        this.addActor(this.back);
        // Calling super skips the reordering override, so the scale listener sits before the click
        // listener added next.
        super.addListener(new ScaleOnTouchListener(this));
        this.clickListener = new BuildingClickListener(this);
        super.addListener(this.clickListener);
        this.animator = new StateMachine(this);
    }

    // Keeps the click listener registered last so it runs after any added listener.
    @Override
    public boolean addListener(EventListener listener) {
        this.removeListener(this.clickListener);
        boolean output = super.addListener(listener);
        super.addListener(this.clickListener);
        return output;
    }

    public void setTitle(CharSequence text) {
    }

    public void resetBackPosition(float x, float y) {
        this.back.setPosition(0.0F, 0.0F);
    }

    public void setTravel(float newValue) {
        this.travel = newValue;
    }

    public void setShowSpeed(float newValue) {
        this.showSpeed = newValue;
    }

    public void setOffset(float x, float y) {
    }

    /**
     * Slides back to baseY while fading out, starting from the current y, so a show that was cut
     * short returns quickly. Example: travel 40, hideSpeed 0.05 and the card at baseY - 40 give 40
     * / 40 * 0.05 = 0.05 s; from baseY - 20 it takes 0.025 s. The show action is removed first so
     * the two moves do not fight.
     */
    @Override
    public void onComplete() {
        this.removeAction(this.showAction);
        float currentY = this.getY();
        float distance = Math.abs(this.baseY - currentY);
        float moveDuration = distance / this.travel * this.hideSpeed;
        this.hideAction = Actions.sequence(Actions.parallel(Actions.moveTo(this.getX(), this.baseY, moveDuration, Interpolation.swingIn), Actions.alpha(0.0F, moveDuration, Interpolation.exp10In)), Actions.run(this.animator.resetTask));
        this.addAction(this.hideAction);
    }

    /**
     * Touch comes back only here, after the slide-in finishes; onShown is cleared after it runs,
     * so it fires once per setOnShown.
     */
    @Override
    public void onHold() {
        this.setTouchable(Touchable.enabled);
        this.reveal();
        if (this.onShown != null) {
            this.onShown.run();
            this.onShown = null;
        }
    }

    /**
     * Touch is cut before the state machine advances, so the card can't be clicked while it slides
     * away.
     */
    public void hide() {
        this.setTouchable(Touchable.disabled);
        this.animator.advance();
    }

    /**
     * Jumps straight to the shown look with no animation: visible and fully opaque, after a reset
     * call on the state machine.
     */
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
        // A card already shown (reset state) stays as it is and keeps its touch; a hidden one animates in through onDrag.
        this.animator.resume();
    }

    /**
     * Both images draw at scale 2, so the group takes twice the front region's size, and the
     * origin is centred so scaling grows from the middle.
     */
    public void setRegions(TextureAtlas.AtlasRegion frontRegion, TextureAtlas.AtlasRegion backRegion, BitmapFont textFont) {
        this.front.setRegion(frontRegion);
        this.front.setScale(2.0F);
        this.back.setRegion(backRegion);
        this.back.setScale(2.0F);
        float newWidth = this.front.getWidth() * 2.0F;
        float newHeight = this.front.getHeight() * 2.0F;
        this.setSize(newWidth, newHeight);
        this.setOrigin(newWidth / 2.0F, newHeight / 2.0F);
    }

    /**
     * Slides from the current y to baseY - travel while fading in, then runs holdTask. Example:
     * baseY 100, travel 40, showSpeed 0.1 and the card at 100 give |100 - 40 - 100| = 40, so 0.1
     * s; a card caught mid-hide at 80 needs 0.05 s. Any running hide action is dropped first.
     */
    @Override
    public void onDrag() {
        this.setTouchable(Touchable.disabled);
        this.removeAction(this.hideAction);
        float currentY = this.getY();
        float distance = Math.abs(this.baseY - this.travel - currentY);
        float moveDuration = distance / this.travel * this.showSpeed;
        float extraDelay = 0.0F;
        if (this.delayed) {
            extraDelay = 0.15F;
            this.delayed = false;
        }

        this.showAction = Actions.sequence(Actions.delay(extraDelay), Actions.visible(true), Actions.parallel(Actions.moveTo(this.getX(), this.baseY - this.travel, moveDuration, Interpolation.swingOut), Actions.alpha(1.0F, moveDuration, Interpolation.exp10Out)), Actions.run(this.animator.holdTask));
        this.addAction(this.showAction);
    }

    @Override
    public void onReset() {
        this.conceal();
    }

    public void setHideSpeed(float newValue) {
        this.hideSpeed = newValue;
    }

    /**
     * Turns a centre point into the bottom-left corner and records that y as baseY, the point both
     * slides measure from.
     */
    public void centerAt(float x, float y) {
        float newX = x - this.getWidth() / 2.0F;
        float newY = y - this.getHeight() / 2.0F;
        this.setX(newX);
        this.setY(newY);
        this.baseY = this.getY();
    }

    public void setDelayed(boolean newValue) {
        this.delayed = newValue;
    }

    public void setOnShown(Runnable newValue) {
        this.onShown = newValue;
    }
}

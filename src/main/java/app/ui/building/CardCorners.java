/*
 * Draws four corner pieces around a box whose size grows with spread, and fades them in and out
 * under a state machine it owns. show() and hide() drive that state machine, which answers through
 * the StateListener callbacks. onDrag fades to full alpha over 0.3 s and then runs holdTask;
 * onComplete fades to zero and runs resetTask. The actor starts concealed and never takes touch.
 */
package app.ui.building;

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

public class CardCorners extends Actor implements StateListener {
    private int spread;
    private TextureRegion topRegion;
    private TextureRegion bottomRegion;
    public StateMachine animator = new StateMachine(this);
    private Action showAction;
    private Action hideAction;

    public CardCorners() {
        this.conceal();
        this.setTouchable(Touchable.disabled);
    }

    /**
     * The first region draws at the two upper corners and the second at the two lower ones.
     */
    public void setRegions(TextureRegion low, TextureRegion high) {
        this.topRegion = low;
        this.bottomRegion = high;
    }

    public void setSpread(int newValue) {
        this.spread = newValue;
    }

    @Override
    public void onReset() {
        this.conceal();
    }

    // Draws the four corners; the right-hand ones are the left regions flipped horizontally.
    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = this.getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // Example: spread 2 gives halfH = (1 + 0.5) * 55 = 82.5 and halfV = 1.5 * 39 = 58.5 around
        // the centre (x + 110, y + 78).
        float hTri = (float)this.spread;
        float halfH = (hTri / 2.0F + 0.5F) * 110.0F / 2.0F;
        float halfV = (hTri / 2.0F + 0.5F) * 78.0F / 2.0F;
        float centerH = hTri * 110.0F / 2.0F + this.getX();
        float centerV = this.getY() + hTri * 78.0F / 2.0F;
        float width = this.topRegion.getRegionWidth();
        float height = this.topRegion.getRegionHeight();
        // Regions draw at scale 2 from their bottom-left corner, while the offsets subtract the
        // unscaled width and height.
        batch.draw(this.topRegion, centerH - halfH - width, centerV + halfV - height, 0.0F, 0.0F, width, height, 2.0F, 2.0F, 0.0F);
        // Each flip is undone right after its draw, so the shared region is unflipped again for
        // the next frame.
        this.topRegion.flip(true, false);
        batch.draw(this.topRegion, centerH + halfH - width, centerV + halfV - height, 0.0F, 0.0F, width, height, 2.0F, 2.0F, 0.0F);
        this.topRegion.flip(true, false);
        batch.draw(this.bottomRegion, centerH - halfH - width, centerV - halfV - height, 0.0F, 0.0F, width, height, 2.0F, 2.0F, 0.0F);
        this.bottomRegion.flip(true, false);
        batch.draw(this.bottomRegion, centerH + halfH - width, centerV - halfV - height, 0.0F, 0.0F, width, height, 2.0F, 2.0F, 0.0F);
        this.bottomRegion.flip(true, false);
    }

    @Override
    public void onComplete() {
        this.removeAction(this.showAction);
        // Alpha is forced to 1 first, so the fade always runs the full 0.3 s from opaque, even
        // after a fade-in that was cut short.
        this.hideAction = Actions.sequence(Actions.alpha(1.0F), Actions.alpha(0.0F, 0.3F, Interpolation.pow2Out), Actions.run(this.animator.resetTask));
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
        // Dropping the hide action stops a fade-out in progress before the fade-in starts.
        this.removeAction(this.hideAction);
        this.showAction = Actions.sequence(Actions.visible(true), Actions.alpha(0.0F), Actions.alpha(1.0F, 0.3F, Interpolation.pow2Out), Actions.run(this.animator.holdTask));
        this.addAction(this.showAction);
    }
}

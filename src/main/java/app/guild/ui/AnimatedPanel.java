/*
 * Shows a header image and a body image whose pop-in and pop-out animations are driven by a
 * StateMachine that calls back into this panel through StateListener. onDrag grows the body from
 * 30% scale and alpha to full over 0.1 seconds, then runs the controller's holdTask; onComplete
 * shrinks and fades it the same way, then runs resetTask. hide, show and clearBody only forward to
 * the controller. update must run before any animation so both images have regions.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.input.touch.ScalableGroup;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import game.ui.statemachine.StateMachine;
import game.ui.statemachine.StateListener;

public class AnimatedPanel extends ScalableGroup implements StateListener {
    public static int limit = 23;
    /**
     * Set by the first update, so later calls keep the regions already assigned.
     */
    private boolean shown = false;
    private PulsingImage header = new PulsingImage();
    private PulsingImage body;
    private StateMachine controller;

    public AnimatedPanel() {
        addActor(header);

        body = new PulsingImage();
        addActor(body);

        controller = new StateMachine(this);
    }

    public void update(CastleAssets castleAssets) {
        if (shown) {
            return;
        }

        shown = true;

        header.setRegion(castleAssets.pipRegion);
        body.setRegion(castleAssets.bodyRegion);
        // Centering the origin after the region is set makes both scale animations grow and shrink
        // around the body's middle.
        body.centerOrigin();
    }

    @Override
    public void onDrag() {
        clearActions();

        body.setVisible(true);
        Color color = body.getColor();
        // getColor returns the actor's own Color, so this sets the starting alpha that the alpha
        // action then raises to 1.
        color.a = 0.3f;
        body.setScale(0.3f, 0.3f);
        SequenceAction action = Actions.sequence(Actions.parallel(new Action[]{Actions.scaleTo(1f, 1f, 0.1f), Actions.alpha(1f, 0.1f)}), Actions.run(controller.holdTask));
        body.addAction(action);
    }

    @Override
    public void onReset() {
        body.setVisible(false);

        controller.complete();
    }

    @Override
    public void onComplete() {
        clearActions();

        body.setVisible(true);
        SequenceAction action = Actions.sequence(Actions.parallel(new Action[]{Actions.scaleTo(0.3f, 0.3f, 0.1f), Actions.alpha(0f, 0.1f)}), Actions.run(controller.resetTask));
        body.addAction(action);
    }

    @Override
    public void onHold() {
        body.setVisible(true);

        controller.reset();
    }

    public void hide() {
        controller.advance();
    }

    public void clearBody() {
        body.setVisible(false);

        controller.complete();
    }

    public void show() {
        controller.resume();
    }
}

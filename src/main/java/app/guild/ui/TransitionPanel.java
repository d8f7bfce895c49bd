/*
 * A modal message panel that fades in and out over a dimming backdrop, tracking a four-step state
 * so that requests made during an animation are ignored. showWithMessage moves to showing and runs
 * FinishShowRunnable after 0.15 s on a private delay actor; hideWith moves to hiding and runs a
 * HideFinishTask the same way. A full-screen blocker, added last and so on top, takes touches
 * during either animation. Beneath it, a full-screen tap catcher above the content passes taps to
 * ClickRunner.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadeImageActor;
import app.ui.button.FadePatchActor;
import app.ui.button.PulsingImage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class TransitionPanel extends ScalableGroup {
    protected FadePatchActor portrait;
    protected ScalableGroup contentGroup;
    protected Actor tapCatcher;
    protected Actor blocker;
    protected TextLabel messageLabel;

    private PulsingImage sideBadge;
    /**
     * Holds only the completion delays, so clearActions on the visible actors never cancels a
     * pending completion.
     */
    private Actor delayActor;

    /**
     * Starts as finish_show, so the first request may be either a show or a hide.
     */
    State state = State.finish_show;
    private Runnable delayedShow;
    Runnable finishCallback;
    FadeImageActor backdrop = new FadeImageActor();

    public TransitionPanel(CastleAssets game) {
        addActor(backdrop);
        backdrop.setTouchable(Touchable.enabled);
        backdrop.setBounds(0, 0, GameConfig.designWidth, GameConfig.designHeight);
        backdrop.setRegion(game.backdropRegion);
        backdrop.addListener(new ConsumeTouchListener(this));

        contentGroup = new ScalableGroup();
        contentGroup.setTouchable(Touchable.childrenOnly);
        addActor(contentGroup);
        // The origin is centred, so any scaling or rotation of the group pivots on its middle.
        contentGroup.setBounds(120, 180, 445, 210);
        contentGroup.setOrigin(contentGroup.getWidth() / 2, contentGroup.getHeight() / 2);

        portrait = new FadePatchActor();
        contentGroup.addActor(portrait);
        portrait.setBounds(0, 0, contentGroup.getWidth(), contentGroup.getHeight());
        portrait.setPatch(game.messagePanelPatch);

        messageLabel = new TextLabel();
        contentGroup.addActor(messageLabel);
        // Leaves 20 units on the left and 65 on the right of the panel, giving a 360-wide label
        // for the 445-wide panel.
        messageLabel.setBounds(portrait.getX() + 20, portrait.getY(),
                portrait.getWidth() - 20 - 65, portrait.getHeight());
        messageLabel
                .setStyle(new Label.LabelStyle(game.font, Color.WHITE));
        messageLabel.setFontScale(0.6f);
        messageLabel.setAlignment(Align.center, Align.left);
        messageLabel.setWrap(true);

        sideBadge = new PulsingImage();
        this.addActor(sideBadge);
        sideBadge.setRegion(game.sideBadgeRegion);
        // Sits at the bottom-right of an 800-wide area, with its origin at its centre.
        sideBadge.setPosition(800 - sideBadge.getWidth(), 0);
        sideBadge.centerOrigin();

        tapCatcher = new Actor();
        this.addActor(tapCatcher);
        tapCatcher.setBounds(0, 0, GameConfig.designWidth, GameConfig.designHeight);
        tapCatcher.addListener(new ClickRunner(this));

        delayActor = new Actor();
        this.addActor(delayActor);

        blocker = new Actor();
        this.addActor(blocker);
        blocker.setBounds(0, 0, GameConfig.designWidth, GameConfig.designHeight);
        blocker.addListener(new ConsumeTouchListener2(this));

        delayedShow = new FinishShowRunnable(this);
    }

    /**
     * Every fade lasts 0.15 s, the same as the completion delays in showWithMessage and hideWith,
     * so completion runs as the fades end.
     */
    private Action fadeOutContent() {
        return Actions.alpha(0, 0.15f);
    }

    private Action fadeInContent() {
        return Actions.alpha(1, 0.15f);
    }

    private Action fadeOutSide() {
        return Actions.alpha(0, 0.15f);
    }

    private Action fadeInSide() {
        return Actions.alpha(1, 0.15f);
    }

    /**
     * Shows the panel without animation: it sets full opacity, marks finish_show and leaves the
     * blocker off. No delayed runnable is queued, and like the animated path it does nothing
     * mid-transition.
     */
    public void showInstant(CharSequence message) {
        if (state == State.finish_hide || state == State.finish_show) {
            state = State.finish_show;

            backdrop.clearActions();
            backdrop.applyVisible();

            contentGroup.clearActions();
            contentGroup.getColor().a = 1.0f;
            messageLabel.setText(message);

            sideBadge.clearActions();
            sideBadge.getColor().a = 1.0f;

            blocker.setTouchable(Touchable.disabled);
        }
    }

    public void setFinishCallback(Runnable cb) {
        finishCallback = cb;
    }

    public void showWithMessage(CharSequence message) {
        if (state == State.finish_hide || state == State.finish_show) {
            state = State.showing;

            backdrop.show();
            messageLabel.setText(message);
            contentGroup.addAction(fadeInContent());
            sideBadge.addAction(fadeInSide());

            // The blocker takes touches while the content fades in.
            blocker.setTouchable(Touchable.enabled);

            delayActor.addAction(
                    Actions.delay(0.15f, Actions.run(delayedShow)));
        }
    }

    /**
     * Accepted only from finish_show. With hideBackdrop false the backdrop skips its animated
     * hide, but HideFinishTask still applies the hidden backdrop state at the end.
     */
    public void hideWith(Runnable onFinish, boolean hideBackdrop) {
        if (state == State.finish_show) {
            state = State.hiding;
            if (hideBackdrop) backdrop.hide();
            sideBadge.addAction(fadeOutSide());
            contentGroup.addAction(fadeOutContent());

            blocker.setTouchable(Touchable.enabled);

            delayActor.addAction(Actions.delay(0.15f,
                    Actions.run(new HideFinishTask(this, onFinish))));
        }
    }

    public void hide(Runnable onFinish) {
        hideWith(onFinish, true);
    }

    /**
     * showing and hiding are the animated phases. Show requests are accepted from both finish
     * states; hide requests only from finish_show.
     */
    enum State {
        showing, finish_show, hiding, finish_hide
    }
}

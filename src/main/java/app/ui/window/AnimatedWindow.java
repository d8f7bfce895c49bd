/*
 * A full-screen popup that stacks a dimming backdrop, a tap-catching layer, a scalable content
 * group and a top touch blocker, and runs its opening and closing through a StateMachine that it
 * listens to. openWindow blocks input, hides the content and shows the backdrop. onDrag then fades
 * and bounces the content in and ends by running holdTask, and onHold makes the content visible
 * and lifts the block. Closing goes through setClosingMode, which blocks input again and advances
 * the machine. onComplete plays the exit animation and ends in resetTask, and onReset leads to
 * onClose, which detaches the window. applyScreen must run before the window is shown, because it
 * sizes every layer.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.hud.WindowManager;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadeImageActor;
import app.ui.button.FadingImage;
import app.ui.button.TouchButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.syvalia.android.ChatWindow;
import com.syvalia.zombie.GameApplication;
import game.ui.statemachine.StateListener;
import game.ui.statemachine.StateMachine;

public class AnimatedWindow extends ScalableGroup implements StateListener {
    protected CastleAssets screen;
    protected Action showAction;
    protected Action hideAction;
    /**
     * Set by setClosingMode. When true, onComplete picks the short 0.08-second exit and onClose
     * skips the close_window chat event.
     */
    protected boolean closeInstantly;
    protected FadeImageActor panel = new FadeImageActor();
    protected Actor clickBlocker;
    protected ScalableGroup content;
    protected FadingImage innerPanel;
    protected TextLabel titleBar;
    protected TouchButton listPanel;
    /**
     * The topmost layer. While it is touchable it accepts every touch-down through
     * TouchConsumeListener3, so the layers under it do not react during transitions.
     */
    private Actor inputBlocker;
    protected StateMachine windowEffects;

    public AnimatedWindow() {
        this.panel.applyHidden();
        this.addActor(this.panel);
        this.clickBlocker = new Actor();
        this.clickBlocker.setBounds(0.0F, 0.0F, GameConfig.designWidth, GameConfig.designHeight);
        this.clickBlocker.addListener(new PanelClickListener(this));
        this.addActor(this.clickBlocker);
        this.content = new ScalableGroup();
        // With childrenOnly, content itself is never the hit target, so taps on its empty areas go
        // to clickBlocker while its children still receive their own taps.
        this.content.setTouchable(Touchable.childrenOnly);
        this.addActor(this.content);
        this.innerPanel = new FadingImage();
        // Being touchable makes innerPanel the hit target inside content, so taps on it bubble up
        // through content and never reach the sibling clickBlocker.
        this.innerPanel.setTouchable(Touchable.enabled);
        this.innerPanel.addListener(new ConsumeTouchListener(this));
        this.content.addActor(this.innerPanel);
        this.titleBar = new TextLabel();
        this.content.addActor(this.titleBar);
        this.listPanel = new TouchButton();
        this.listPanel.setClickListener(new ReopenListener(this));
        this.content.addActor(this.listPanel);
        // scene2d hit-tests the last-added child first, so this blocker, added after every other
        // layer, sees touches before any of them.
        this.inputBlocker = new Actor();
        this.addActor(this.inputBlocker);
        this.inputBlocker.addListener(new TouchConsumeListener3(this));
        this.windowEffects = new StateMachine(this);
    }

    public void applyScreen(CastleAssets screen) {
        this.screen = screen;
        this.panel.setRegion(screen.blackPixel);
        this.panel.setBounds(0.0F, 0.0F, GameConfig.designWidth, GameConfig.designHeight);
        this.setBounds(0.0F, 0.0F, GameConfig.designWidth, GameConfig.designHeight);
        this.content.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
        ScalableGroup group = this.content;
        // Centering the origin makes the 1.1 and 0.8 scale animations grow and shrink around the
        // middle; for an 800 by 480 size the origin is (400, 240).
        group.setOrigin(group.getWidth() / 2.0F, this.content.getHeight() / 2.0F);
        this.inputBlocker.setBounds(0.0F, 0.0F, GameConfig.designWidth, GameConfig.designHeight);
    }

    public void open(boolean animate) {
        this.openWindow(animate);
    }

    public void show3() {
        this.openWindow(true);
    }

    private void openWindow(boolean animate) {
        // Input is blocked and the content hidden before the backdrop animates; the content only
        // reappears through the state machine callbacks.
        this.enableInput();
        this.hideContent();
        if(animate) {
            // Resetting the backdrop to hidden first makes its show start from the beginning, even
            // when it was already visible.
            this.panel.applyHidden();
            this.panel.show();
        } else {
            this.panel.clearActions();
            this.panel.applyVisible();
        }

        // This runs after the layout reset, so the state machine starts from hidden content and a
        // blocked input layer.
        this.windowEffects.resume();
        ChatWindow.sendChatEvent(ChatWindow.ChatEvent.show_window);
    }

    @Override
    public void onReset() {
        this.onClosed();
    }

    public void onClosed() {
        this.onClose();
    }

    public void onBackPressed() {
        this.requestClose();
    }

    protected void requestClose() {
        this.close();
    }

    protected void close() {
        this.setClosingMode(true, false);
    }

    public void onClose() {
        this.enableInput();
        this.hideContent();
        if(this.getParent() != null) {
            this.getParent().removeActor(this);
        }

        this.panel.applyHidden();
        this.panel.clearActions();
        // close_window is sent only on a normal close when WindowManager counts zero windows and
        // the main screen shows no popup. A close started with setClosingMode(false, true) never
        // sends it.
        if(!this.closeInstantly && WindowManager.countWindows() == 0 && !((GameApplication)Gdx.app.getApplicationListener()).getMainScreen().isPopupShowing()) {
            ChatWindow.sendChatEvent(ChatWindow.ChatEvent.close_window);
        }

    }

    @Override
    protected void drawChildren(Batch batch, float parentAlpha) {
        // The second call draws after the first, so whatever it paints sits on top.
        this.drawChildrenExceptLabels(batch, parentAlpha);
        this.drawChildrenLabels(batch, parentAlpha);
    }

    @Override
    public void onComplete() {
        // Removing the running entrance keeps it from fighting the exit animation.
        this.content.removeAction(this.hideAction);
        if(this.closeInstantly) {
            // Instant mode fades to 0 and shrinks to 0.8 together in 0.08 s, then runs resetTask.
            this.showAction = Actions.sequence(Actions.parallel(Actions.alpha(0.0F, 0.08F), Actions.scaleTo(0.8F, 0.8F, 0.08F)), Actions.run(this.windowEffects.resetTask));
        } else {
            // The normal exit fades out over 0.15 s while the scale goes 1.1 and back to 1.0 over
            // 0.16 s. resetTask runs once both have finished, at about 0.16 s.
            this.showAction = Actions.sequence(Actions.parallel(Actions.alpha(0.0F, 0.15F), Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 0.08F), Actions.scaleTo(1.0F, 1.0F, 0.08F))), Actions.run(this.windowEffects.resetTask));
        }

        this.content.addAction(this.showAction);
    }

    @Override
    public void onHold() {
        this.disableInput();
        this.showContent();
    }

    protected void showContent() {
        this.windowEffects.reset();
        this.content.setScale(1.0F);
        this.content.setVisible(true);
    }

    public void hideContent() {
        // Scale is put back to 1 so that a shrink left by the 0.8 exit does not carry over to the
        // next opening.
        this.windowEffects.complete();
        this.content.setScale(1.0F);
        this.content.setVisible(false);
    }

    public void enableInput() {
        this.inputBlocker.setTouchable(Touchable.enabled);
    }

    public void disableInput() {
        this.inputBlocker.setTouchable(Touchable.disabled);
    }

    public void setClosingMode(boolean hidePanel, boolean closeInstantly) {
        // Input is blocked again first, so no tap lands while the window closes. hidePanel false
        // keeps the backdrop in place.
        this.enableInput();
        this.closeInstantly = closeInstantly;
        if(hidePanel && this.panel != null) {
            this.panel.hide();
        }

        this.windowEffects.advance();
    }

    @Override
    public void onDrag() {
        this.content.removeAction(this.showAction);
        // The fade starts at 0.3 rather than 0 and rises to 1 in 0.15 s, while the scale goes 1 to
        // 1.1 to 1 in 0.16 s. holdTask runs only after the longer of the two.
        this.content.getColor().a = 0.3F;
        this.content.setVisible(true);
        this.hideAction = Actions.sequence(Actions.parallel(Actions.alpha(1.0F, 0.15F), Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 0.08F), Actions.scaleTo(1.0F, 1.0F, 0.08F))), Actions.run(this.windowEffects.holdTask));
        this.content.addAction(this.hideAction);
    }

    /**
     * This does nothing here; subclasses may override it.
     */
    public void handleClick() {
    }

    protected void prepareContent() {
    }
}

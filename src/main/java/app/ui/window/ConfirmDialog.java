/*
 * Dialog with a title and three buttons whose vertical layout depends on whether a small view is
 * present. Closing has two phases: requestClose queues openAction as the pending action and starts
 * closing mode, and onClosed runs that action once before the base class finishes.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.fullscreen.FullScreenManager;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.ui.button.LabelButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syvalia.zombie.MainActivity;

/**
 * メッセージと三つのボタンを表示するダイアログです。
 */
public class ConfirmDialog extends AnimatedWindow {
    private Color highlightColor;
    private TextLabel titleLabel;
    private LabelButton leftButton, rightButton, centerButton;
    /**
     * Built once in the constructor and queued again on every close.
     */
    private Runnable openAction;
    /**
     * Stays non-null while a close is in progress, which keeps requestClose from queuing twice;
     * showDialog clears it, and it is cleared again after it runs.
     */
    private Runnable pendingAction;

    public ConfirmDialog() {
        highlightColor = new Color(0.21568628F, 1.0F, 0.34509805F, 1.0F);
        // クリック・タッチイベントの阻止とリスナーの追加
        clickBlocker.clearListeners();
        clickBlocker.addListener(new TouchConsumeListener(this));
        // Removes any children the content already has, so it holds only the title and these three
        // buttons.
        content.clearChildren();
        titleLabel = new TextLabel();
        content.addActor(titleLabel);
        leftButton = new LabelButton();
        content.addActor(leftButton);
        leftButton.setClickListener(new ExitClickListener(this));
        rightButton = new LabelButton();
        content.addActor(rightButton);
        rightButton.setClickListener(new MainMenuClickListener(this));
        centerButton = new LabelButton();
        content.addActor(centerButton);
        centerButton.setClickListener(new ActivityCallClickListener(this));
        openAction = new DefaultRunnable(this);
    }

    /**
     * Clears the action after running it, so a second onClosed call does nothing.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    private void refreshTexts() {
        titleLabel.setText(Messages.getMessage(2593));
        centerButton.setLabelText(Messages.getMessage(2590));
        leftButton.setLabelText(Messages.getMessage(33));
        rightButton.setLabelText(Messages.getMessage(34));
    }

    @Override
    public void applyScreen(CastleAssets screen) {
        super.applyScreen(screen);
        titleLabel.setStyle(new Label.LabelStyle(screen.font, highlightColor));
        titleLabel.setFontScale(1.0F);
        titleLabel.setAlignment(1);
        leftButton.setupWithStates(screen.font, screen.normalRegion, screen.pressedRegion);
        leftButton.setLabelScale(0.7F);
        leftButton.setLabelPosition(0.0F, 5.0F);
        rightButton.setupWithStates(screen.font, screen.normalRegion, screen.pressedRegion);
        rightButton.setLabelScale(0.7F);
        rightButton.setLabelPosition(0.0F, 5.0F);
        centerButton.setupWithStates(screen.font, screen.primaryRegion, screen.pressedRegion);
        centerButton.setLabelScale(0.7F);
        centerButton.setLabelPosition(0.0F, 5.0F);
    }

    /**
     * Opens the window, then resets the pending action and the texts before layout. suppressAd or
     * a missing small view selects the upper layout; otherwise the buttons move to the bottom
     * strip and full screen is closed.
     */
    public void showDialog(boolean suppressAd, boolean animate) {
        this.open(animate);
        pendingAction = null;
        refreshTexts();
        if (suppressAd || FullScreenManager.smallView == null) {
            titleLabel.setBounds(0.0F, 240.0F, 800.0F, 100.0F);
            // Buttons are centred on x 400 with 20 px gaps: a 200-wide centre button spans 300 to
            // 500, so a 150-wide left button starts at 130 and the right button at 520.
            centerButton.setPosition(400.0F - centerButton.getWidth() / 2.0F, 180.0F);
            leftButton.setPosition(centerButton.getX() - 20.0F - leftButton.getWidth(), 180.0F);
            rightButton.setPosition(centerButton.getX() + centerButton.getWidth() + 20.0F, 180.0F);
        } else {
            titleLabel.setBounds(0.0F, 384.0F, 800.0F, 96.0F);
            centerButton.setPosition(400.0F - centerButton.getWidth() / 2.0F, 26.0F);
            leftButton.setPosition(centerButton.getX() - 20.0F - leftButton.getWidth(), 26.0F);
            rightButton.setPosition(centerButton.getX() + centerButton.getWidth() + 20.0F, 26.0F);
            ((MainActivity) Gdx.app).closeFullScreen();
        }
    }

    @Override
    public void onClosed() {
        runPendingAction();
        super.onClosed();
    }

    @Override
    public void onComplete() {
        // Cancels any running onDrag fade before the fade-out starts, so two alpha actions never
        // run at once.
        content.removeAction(hideAction);
        // The parallel delay makes resetTask run after 0.16 s, just after the 0.15 s fade to
        // transparent ends.
        showAction = Actions.sequence(Actions.parallel(Actions.alpha(0.0F, 0.15F), Actions.delay(0.16F)), Actions.run(windowEffects.resetTask));
        content.addAction(showAction);
    }

    @Override
    public void onBackPressed() {
        ((MainActivity) Gdx.app).showAd();
        // A back press shows an ad on the main activity, then takes the normal close path.
        requestClose();
    }

    @Override
    public void requestClose() {
        // If a close is already in progress, it keeps its queued action and later requests are
        // ignored.
        if (pendingAction == null) {
            pendingAction = openAction;
            this.setClosingMode(true, false);
        }
    }

    @Override
    public void onDrag() {
        content.removeAction(showAction);
        // Starts at 30 % opacity and forces the content visible, fades it to full over 0.15 s,
        // then runs holdTask after 0.16 s.
        content.getColor().a = 0.3F;
        content.setVisible(true);
        hideAction = Actions.sequence(Actions.parallel(Actions.alpha(1.0F, 0.15F), Actions.delay(0.16F)), Actions.run(windowEffects.holdTask));
        content.addAction(hideAction);
    }
}

/*
 * A yes/no dialog whose outcomes are handled in act rather than in the click listeners. The
 * yesRequested and closeRequested flags are consumed on the next act call, which disables the yes
 * button, hides the costBar spinner, queues a Runnable in pendingAction and starts closing.
 * onClosed then runs and clears that Runnable. The yes path calls LevelState.selectLevel with
 * requestId and queues onNo; the close path shows message 2640 in red and queues onYes, as
 * requestClose also does. open resets every flag and re-enables both buttons, so one instance can
 * be reused.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.fps.LevelState;
import app.guild.ui.LoadingSpinner;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.city.GameConfig;
import app.input.touch.TextLabel;
import app.ui.button.LabelButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.syvalia.android.panels.MailLayoutController;

public class ConfirmDialog2 extends AnimatedWindow {
    private TextLabel messageLabel = new TextLabel();
    LabelButton yesButton;
    private LabelButton noButton;
    /**
     * Added to the window itself rather than to content, and hidden once act handles either
     * request.
     */
    LoadingSpinner costBar;
    ResultType result;
    boolean closeable;
    /**
     * Cleared by open and by each act branch.
     */
    boolean confirming;
    Runnable pendingAction;
    /**
     * The two flags are read and cleared by act, so the work they ask for happens on the act call
     * after they are set.
     */
    boolean closeRequested;
    boolean yesRequested;
    /**
     * Queued by the close branch of act and by requestClose.
     */
    Runnable onYes;
    /**
     * Queued by the yes branch of act.
     */
    Runnable onNo;
    /**
     * Passed to LevelState.selectLevel when act handles a yes request.
     */
    int requestId;

    public ConfirmDialog2() {
        content.addActor(messageLabel);

        yesButton = new LabelButton();
        content.addActor(yesButton);
        yesButton.setClickListener(new ClickConfirmListener(this));

        noButton = new LabelButton();
        content.addActor(noButton);
        noButton.setClickListener(new CancelClickListener4(this));

        costBar = new LoadingSpinner();
        costBar.stopSpin();
        addActor(costBar);

        onYes = new StateCheckRunnable(this);

        onNo = new ShowFpsGunRunnable(this);
    }

    private void runPending() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The yes flag is tested first, so when both flags are set in the same frame the yes work
        // runs on that call.
        if (yesRequested) {
            yesRequested = false;
            confirming = false;

            // Disabling the yes button blocks further taps while the dialog closes.
            yesButton.setTouchable(Touchable.disabled);
            costBar.hide();

            LevelState.selectLevel(requestId, true);


            // Queued rather than run here; onClosed runs it through runPending.
            pendingAction = onNo;
            setClosingMode(true, false);
        } else if (closeRequested) {
            closeRequested = false;
            confirming = false;
            yesButton.setTouchable(Touchable.disabled);
            costBar.hide();


            MessageLog.showMessage(Messages.getMessage(2640), Color.RED);


            result = ResultType.click_close;
            pendingAction = onYes;
            setClosingMode(true, false);
        }
    }

    @Override
    public void onBackPressed() {
        requestClose();
    }

    @Override
    protected void requestClose() {
        // A queued action means a close is already under way, so repeat back presses do nothing.
        if (pendingAction == null) {
            result = ResultType.click_close;
            pendingAction = onYes;
            setClosingMode(true, false);
        }
    }

    public void open(boolean closable, boolean animate) {
        super.open(animate);
        // Both flags and pendingAction are reset so that a reused dialog starts with nothing
        // queued.
        pendingAction = null;

        closeable = closable;
        confirming = false;
        yesRequested = false;
        closeRequested = false;

        MailLayoutController.animateMailLayout();


        yesButton.setLabelText(Messages.getMessage(33));
        yesButton.setTouchable(Touchable.enabled);
        noButton.setLabelText(Messages.getMessage(34));
        noButton.setTouchable(Touchable.enabled);
        costBar.stopSpin();

    }

    @Override
    public void onClosed() {
        runPending();

        super.onClosed();
    }

    public void setMessage(CharSequence message) {
        messageLabel.setText(message);
    }

    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);


        innerPanel.setRegion(assets.innerPanelRegion);
        innerPanel.centerOrigin();
        innerPanel.setScale(1.2F);
        innerPanel.setPosition((GameConfig.designWidth - innerPanel.getWidth()) / 2.0F,
                (GameConfig.designHeight - innerPanel.getHeight()) / 2.0F);


        titleBar.setStyle(new Label.LabelStyle(assets.bodyFont, Color.WHITE));
        titleBar.setFontScale(0.8F);
        titleBar.setAlignment(Align.center);
        titleBar.setBounds(300.0F, 317.0F, 200.0F, 60.0F);


        listPanel.setEnabledRegion(assets.listBackground);
        listPanel.setCenter(605.0F, 370.0F);


        messageLabel.setStyle(new Label.LabelStyle(assets.bodyFont, GameConfig.COLOR_CREAM));
        messageLabel.setFontScale(0.6F);
        messageLabel.setAlignment(Align.center, Align.center);
        messageLabel.setLineScale(0.8F);
        messageLabel.setWrap(true);
        messageLabel.setBounds(200.0F, 200.0F, 400.0F, 120.0F);


        yesButton.setupWithStates(assets.bodyFont, assets.buttonRegion, assets.buttonPressedRegion);
        yesButton.setLabelScale(0.7F);
        yesButton.setLabelPosition(0.0F, 5.0F);
        yesButton.setCenter(490.0F, 149.0F);


        noButton.setupWithStates(assets.bodyFont, assets.buttonRegionAlt, assets.buttonPressedRegion);
        noButton.setLabelScale(0.7F);
        noButton.setLabelPosition(0.0F, 5.0F);
        noButton.setCenter(310.0F, 149.0F);


        costBar.setRegions(assets.spinnerOuter, assets.spinnerInner);
        costBar.setSpinScale(0.5F);
        // Placed from the buttons' final positions, so this must follow their setCenter calls.
        // Both buttons share y 149, so noButton.getY() matches the yes button's row.
        costBar.setPosition(yesButton.getX() + 40.0F, noButton.getY() + 2.0F);
    }

    public void setTitle(CharSequence title) {
        titleBar.setText(title);
    }

    public enum ResultType {
        click_close, click_yes, click_no;
    }
}

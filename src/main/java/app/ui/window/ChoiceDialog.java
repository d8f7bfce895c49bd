/*
 * A yes/no confirmation window built on AnimatedWindow. The constructor wires the yes and no
 * buttons to listeners that hold this dialog, and open(callback, animate) stores the Callback and
 * resets the labels and pendingAction. applyScreen styles and places every part from CastleAssets.
 * Closing goes through pendingAction: requestClose queues closeAction and starts closing, and
 * onClosed runs and clears whatever is queued before the base class finishes. requestClose reads
 * listener, so open(callback, ...) must run before any close request.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.ui.button.LabelButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class ChoiceDialog extends AnimatedWindow {
    private TextLabel titleLabel = new TextLabel();
    private TextLabel subtitleLabel;
    private LabelButton yesButton;
    private LabelButton noButton;
    /**
     * Set to click_close by requestClose.
     */
    ResultType result;
    public Callback listener;
    /**
     * Non-null while a close is under way. requestClose checks it to ignore repeat requests, and
     * open clears it.
     */
    Runnable pendingAction;
    /**
     * Built once in the constructor and queued each time requestClose passes its guard.
     */
    Runnable closeAction;

    public ChoiceDialog() {
        content.addActor(titleLabel);

        subtitleLabel = new TextLabel();
        content.addActor(subtitleLabel);

        yesButton = new LabelButton();
        content.addActor(yesButton);
        yesButton.setClickListener(new ConfirmYesClickListener(this));

        noButton = new LabelButton();
        content.addActor(noButton);
        noButton.setClickListener(new ChoiceListener(this));

        closeAction = new ConfirmDispatchRunnable(this);
    }

    /**
     * Clearing after the run means a second onClosed call finds nothing left to run.
     */
    private void runPending() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Override
    public void onBackPressed() {
        requestClose();
    }

    @Override
    protected void requestClose() {
        // Requests made while an action is queued are ignored, so onClose is not called twice for
        // the same close.
        if (pendingAction == null) {
            result = ResultType.click_close;
            pendingAction = closeAction;
            setClosingMode(true, false);
            // Called at once, before closing completes; listener must already hold the Callback
            // passed to open.
            listener.onClose();
        }
    }

    public void setTitle(CharSequence title) {
        titleBar.setText(title);
    }

    @Override
    public void onClosed() {
        // The queued action runs before the base class handles the close.
        runPending();
        super.onClosed();
    }

    public void open(Callback callback, boolean animate) {
        super.open(animate);
        listener = callback;


        titleLabel.setAlignment(Align.center, Align.center);
        // The label bounds are set here as well as in applyScreen, so each open restores the
        // message area.
        titleLabel.setBounds(220.0F, 185.0F, 360.0F, 120.0F);


        subtitleLabel.setVisible(false);


        yesButton.setLabelText(Messages.getMessage(33));
        yesButton.disableAnimation();
        noButton.setLabelText(Messages.getMessage(34));


        // Reset last so that a dialog reused after a close accepts close requests again.
        pendingAction = null;
    }

    public void setMessage(CharSequence message) {
        titleLabel.setText(message);
    }

    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);


        innerPanel.setRegion(assets.innerPanelRegion);
        innerPanel.setSize(360.0F, 235.0F);
        innerPanel.centerOrigin();
        // With the origin centred, the 1.2 scale grows the 360 by 235 panel to 432 by 282 around
        // its middle. The position centres the unscaled size on the design area.
        innerPanel.setScale(1.2F);
        innerPanel.setPosition((GameConfig.designWidth - innerPanel.getWidth()) / 2.0F,
                (GameConfig.designHeight - innerPanel.getHeight()) / 2.0F);


        titleBar.setStyle(new Label.LabelStyle(assets.bodyFont, Color.WHITE));
        titleBar.setFontScale(0.8F);
        titleBar.setAlignment(Align.center);
        titleBar.setBounds(300.0F, 318.0F, 200.0F, 60.0F);


        listPanel.setEnabledRegion(assets.listBackground);
        listPanel.setCenter(605.0F, 370.0F);


        titleLabel.setStyle(new Label.LabelStyle(assets.bodyFont, GameConfig.COLOR_CREAM));
        titleLabel.setFontScale(0.6F);
        titleLabel.setAlignment(Align.center, Align.center);
        titleLabel.setLineScale(0.8F);
        titleLabel.setWrap(true);
        titleLabel.setBounds(220.0F, 185.0F, 360.0F, 120.0F);


        subtitleLabel.setStyle(new Label.LabelStyle(assets.bodyFont, GameConfig.COLOR_CREAM));
        subtitleLabel.setFontScale(0.6F);
        titleLabel.setAlignment(Align.center, Align.center);
        subtitleLabel.setLineScale(0.8F);
        titleLabel.setWrap(true);
        titleLabel.setBounds(220.0F, 185.0F, 360.0F, 120.0F);


        yesButton.setupLabelAndImage(assets.bodyFont, assets.buttonRegion);
        yesButton.setLabelScale(0.7F);
        yesButton.setLabelPosition(0.0F, 5.0F);
        yesButton.setCenter(490.0F, 150.0F);


        noButton.setupLabelAndImage(assets.bodyFont, assets.buttonRegionAlt);
        noButton.setLabelScale(0.7F);
        noButton.setLabelPosition(0.0F, 5.0F);
        noButton.setCenter(310.0F, 150.0F);
    }

    /**
     * A Callback whose three required events do nothing, for callers that need no notification.
     */
    public static class NoOpCallback extends Callback {
        @Override
        public void onYes() {
        }

        @Override
        public void onNo() {
        }

        @Override
        public void onClose() {
        }
    }

    public enum ResultType {
        click_close, click_yes, click_no;
    }


    /**
     * The Yes button calls onNo at once and onDismiss once closed; the No button onYes, then onOpen.
     * Only the three abstract events must be implemented; onOpen and onDismiss default to doing
     * nothing.
     */
    public static abstract class Callback {
        public abstract void onYes();

        public abstract void onNo();

        public abstract void onClose();

        public void onOpen() {
        }

        public void onDismiss() {
        }
    }
}

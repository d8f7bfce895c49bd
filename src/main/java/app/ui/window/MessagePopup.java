/*
 * Centred popup with a title, a wrapped message and one button, set up by callers through setTitle
 * and setMessage. open sets the button label and clears any queued task. The back key and
 * requestClose both queue openTask once and start closing, and onClosed runs that task and clears
 * it.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.ui.button.LabelButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class MessagePopup extends AnimatedWindow {
    /**
     * Non-null while a close is under way; any further close request is ignored until onClosed
     * clears it.
     */
    Runnable pendingTask;
    Runnable openTask;
    private TextLabel messageLabel = new TextLabel();
    private LabelButton actionButton;

    public MessagePopup() {
        this.content.addActor(this.messageLabel);
        this.actionButton = new LabelButton();
        this.content.addActor(this.actionButton);
        this.actionButton.setClickListener(new ShowOnClickListener(this));
        // Built once and reused for every close.
        this.openTask = new OpenPopupTask(this);
    }

    private void runPendingTask() {
        Runnable task = this.pendingTask;
        if (task != null) {
            task.run();
            this.pendingTask = null;
        }
    }

    @Override
    public void onClosed() {
        // The queued task runs before the base class finishes closing.
        runPendingTask();
        super.onClosed();
    }

    @Override
    public void onBackPressed() {
        requestClose();
    }

    @Override
    protected void requestClose() {
        if (this.pendingTask == null) {
            this.pendingTask = this.openTask;
            this.setClosingMode(true, false);
        }
    }

    @Override
    public void open(boolean animate) {
        super.open(animate);
        this.actionButton.setLabelText(Messages.getMessage(2768));
        // Clearing this after super.open lets a popup that was closed before be closed again.
        this.pendingTask = null;
    }

    public void setMessage(CharSequence message) {
        this.messageLabel.setText(message);
    }

    @Override
    public void applyScreen(CastleAssets atlas) {
        super.applyScreen(atlas);
        this.innerPanel.setRegion(atlas.popupBackground);
        this.innerPanel.centerOrigin();
        this.innerPanel.setScale(1.0f);
        // Centres the background in the design resolution, after it has been scaled about its own
        // centre.
        this.innerPanel.setPosition((GameConfig.designWidth - this.innerPanel.getWidth()) / 2.0f, (GameConfig.designHeight - this.innerPanel.getHeight()) / 2.0f);
        this.titleBar.setStyle(new Label.LabelStyle(atlas.mainFont, Color.WHITE));
        this.titleBar.setFontScale(0.8f);
        this.titleBar.setAlignment(1);
        this.titleBar.setBounds(300.0f, 298.0f, 200.0f, 60.0f);
        this.listPanel.setEnabledRegion(atlas.closeButtonImage);
        this.listPanel.setCenter(570.0f, 348.0f);
        this.messageLabel.setStyle(new Label.LabelStyle(atlas.mainFont, GameConfig.COLOR_CREAM));
        this.messageLabel.setFontScale(0.6f);
        // Centres the text within its bounds both as a block and line by line.
        this.messageLabel.setAlignment(1, 1);
        this.messageLabel.setLineScale(0.8f);
        this.messageLabel.setWrap(true);
        this.messageLabel.setBounds(230.0f, 200.0f, 340.0f, 100.0f);
        this.actionButton.setupLabelAndImage(atlas.mainFont, atlas.buttonImage);
        this.actionButton.setLabelScale(0.7f);
        this.actionButton.setLabelPosition(0.0f, 5.0f);
        this.actionButton.setCenter(400.0f, 165.0f);
    }

    public void setTitle(CharSequence title) {
        this.titleBar.setText(title);
    }
}

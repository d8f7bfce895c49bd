/*
 * Shows a boost window with a title, a subtitle, a status line and one action button, all laid out
 * from the assets given to applyScreen. showBoost opens the window and resets its texts. A close
 * request queues onComplete in pendingAction and starts the closing animation; onClosed later runs
 * and clears that task. The status text is reloaded from the game manager only on a frame after
 * the static needsRefresh flag has been set. Clicks on the highlight and on the action button go
 * to listeners that hold this window.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.guild.ui.TextureActor;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.support.EditTextOverlay;
import app.support.Layout;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syvalia.protobuf.TimedBoostType;
import com.syvalia.zombie.MainActivity;

public class AppointmentWindow extends AnimatedWindow
{
    // Set to refresh the status label on the next frame
    public static boolean needsRefresh;

    private FadePatchActor headerIcon;
    private TextureActor highlight;
    TextLabel statusLabel;
    private TextLabel subtitleLabel;
    private LabelButton actionButtons;

    private Runnable onComplete;
    /**
     * Holds the task to run once closing finishes; while it is non-null, requestClose ignores
     * further close requests.
     */
    private Runnable pendingAction;

    TimedBoostType boostType;

    public AppointmentWindow()
    {
        headerIcon = new FadePatchActor();
        content.addActor(headerIcon);

        highlight = new TextureActor();
        content.addActor(highlight);

        statusLabel = new TextLabel();
        content.addActor(statusLabel);

        subtitleLabel = new TextLabel();
        content.addActor(subtitleLabel);

        actionButtons = new LabelButton();
        content.addActor(actionButtons);

        bindListeners();
    }

    private void runPendingAction()
    {
        // Reads the field into a local, runs it and then clears it, so a later onClosed with
        // nothing queued does nothing.
        Runnable task = pendingAction;
        if (task != null)
        {
            task.run();
            pendingAction = null;
        }
    }

    private void bindListeners()
    {
        onComplete = new AppointmentWindowNoOpTask(this);

        highlight.addListener(new ShowUserNameListener(this));
        actionButtons.setClickListener(new NameSubmitListener(this));
    }

    private void resetTexts()
    {
        // Clearing the queued task lets requestClose accept a close again after the window is
        // reopened.
        pendingAction = null;
        titleBar.setText(Messages.getMessage(2964));
        subtitleLabel.setText(Messages.getMessage(2965));
        actionButtons.setLabelText(Messages.getMessage(2426));
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
        if (AppointmentWindow.needsRefresh)
        {
            // The flag is static and is cleared before the text is set, so each time it is set it
            // causes one refresh, done by whichever instance acts first.
            AppointmentWindow.needsRefresh = false;
            statusLabel.setText(((MainActivity) Gdx.app).gameManager.getAppointmentText());
        }
    }

    @Override
    public void onClosed()
    {
        runPendingAction();
        super.onClosed();
    }

    @Override
    public void onHold()
    {
        super.onHold();
    }

    @Override
    public void close()
    {
        requestClose();
    }

    // Queues the completion callback and starts closing, unless one is already queued
    @Override
    protected void requestClose()
    {
        if (pendingAction == null)
        {
            pendingAction = onComplete;
            setClosingMode(true, false);
        }
    }

    public void showBoost(TimedBoostType timedBoostType, boolean instant)
    {
        // Opens first, then stores the boost type and resets the texts; the instant flag is passed
        // to open unchanged.
        super.open(instant);
        this.boostType = timedBoostType;
        resetTexts();
    }

    @Override
    public void setClosingMode(boolean closing, boolean instant)
    {
        super.setClosingMode(closing, instant);
        // This action is sent on every call, whether closing is true or false.
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.hide_appointment_user_name);
    }

    @Override
    public void applyScreen(CastleAssets assets)
    {
        super.applyScreen(assets);

        // inner panel: update texture and reposition within content
        innerPanel.setRegion(assets.appointmentPanel);
        // Centers the panel horizontally; for example, a design width of 800 and a panel width of
        // 600 give x 100. Every y below is offset from this baseY.
        innerPanel.setPosition((GameConfig.designWidth - innerPanel.getWidth()) / 2.0f, 223.0f);
        float baseY = innerPanel.getY();

        // Title bar
        titleBar.setStyle(new Label.LabelStyle(assets.defaultFont, Color.WHITE));
        titleBar.setFontScale(0.8f);
        titleBar.setAlignment(1);
        titleBar.setBounds(300.0f, 175.0f + baseY, 200.0f, 60.0f);

        // List panel
        listPanel.setEnabledRegion(assets.listPanelRegion);
        listPanel.setCenter(575.0f, 225.0f + baseY);

        // Header icon
        headerIcon.setPatch(assets.headerPatch);
        Rectangle buttonBounds = Layout.buttonSmall;
        // Widens the icon by 4 on each side of the button rectangle. The y is designHeight minus
        // the rectangle's y and height, which puts the top edge buttonBounds.y below the top of
        // the design area.
        headerIcon.setBounds(buttonBounds.x - 4.0f, GameConfig.designHeight - buttonBounds.y - buttonBounds.height, buttonBounds.width + 8.0f, buttonBounds.height);

        // Highlight behind icon
        highlight.setTexture(assets.highlightRegion);
        // Extends the highlight 10 above and 10 below the header icon, with the same x and width.
        highlight.setBounds(headerIcon.getX(), headerIcon.getY() - 10.0f, headerIcon.getWidth(), headerIcon.getHeight() + 20.0f);

        // Status label
        statusLabel.setStyle(new Label.LabelStyle(assets.defaultFont, Color.WHITE));
        statusLabel.setFontScale(0.6f);
        // Alignment 8 is libGDX Align.left; the bounds are the unwidened button rectangle raised
        // by 4.
        statusLabel.setAlignment(8);
        statusLabel.setBounds(buttonBounds.x, GameConfig.designHeight - buttonBounds.y - buttonBounds.height + 4.0f, buttonBounds.width, buttonBounds.height);

        // Subtitle label
        subtitleLabel.setStyle(new Label.LabelStyle(assets.defaultFont, GameConfig.COLOR_CREAM));
        subtitleLabel.setFontScale(0.6f);
        subtitleLabel.setAlignment(1, 1);
        subtitleLabel.setLineScale(0.8f);
        subtitleLabel.setWrap(true);
        subtitleLabel.setBounds(240.0f, 91.0f + baseY, 320.0f, 20.0f);

        // Action button
        actionButtons.setupLabelAndImage(assets.defaultFont, assets.buttonRegion);
        actionButtons.setLabelScale(0.7f);
        actionButtons.setLabelPosition(0.0f, 5.0f);
        // Centers the button horizontally, 15 above the inner panel's bottom.
        actionButtons.setPosition(((float) GameConfig.designWidth - actionButtons.getWidth()) / 2.0f, 15.0f + baseY);

        // Update content origin to match new inner panel position
        content.setOrigin(content.getWidth() / 2.0f, innerPanel.getY() + innerPanel.getHeight() / 2.0f);
    }
}

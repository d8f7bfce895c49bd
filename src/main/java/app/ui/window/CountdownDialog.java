/*
 * Modal dialog that shows the speed-up cost of an event timer and closes itself when the timer
 * ends. show stores the timer and refreshView fills the title, description and first cost. Then
 * act recomputes the cost once per accumulated second and closes when the timer is inactive or the
 * cost reaches zero. Every close goes through requestClose, which queues confirmAction in
 * pendingAction; onClosed runs it once after the close finishes. The package-visible fields are
 * read by the helper listener and runnables built in setupListeners.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.city.GameConfig;
import app.city.GameSync;
import app.support.TextFormatter;
import app.castle.assets.CastleAssets;
import app.input.touch.TextLabel;
import app.ui.button.IconButton;
import app.i18n.Messages;
import app.building.events.EventTimer;

public class CountdownDialog extends AnimatedWindow {
    private IconButton countdownTimer;
    private TextLabel descriptionLabel = new TextLabel();
    private Runnable confirmAction;
    /**
     * Sum of frame deltas since the last refresh; advanceTimer takes one whole second off it each
     * time it reaches 1.0.
     */
    private float elapsedTime;
    /**
     * Action to run when closing completes; while it is non-null, further close requests are
     * ignored.
     */
    Runnable pendingAction;
    Runnable cancelAction;
    /**
     * Timer whose time left and description drive the view; show sets it before refreshView reads
     * it, so no method here may run before show.
     */
    EventTimer request;

    /**
     * setupListeners runs last because it attaches a click listener to the countdown button
     * created just above.
     */
    public CountdownDialog() {
        this.content.addActor(this.descriptionLabel);
        this.countdownTimer = new IconButton();
        this.content.addActor(this.countdownTimer);
        this.setupListeners();
    }

    /**
     * Cleared after running so a repeated onClosed cannot run the action twice.
     */
    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    /**
     * Returns the speed-up cost for the request's time left as computed by the resource state, not
     * the time itself.
     */
    final long remainingTime() {
        return GameSync.resourceState.calcSpeedUpCost(this.request.getTimeLeft());
    }

    private void setupListeners() {
        this.confirmAction = new EmptyRunnable6(this);
        this.cancelAction = new SpeedUpRunnable(this);
        this.countdownTimer.setClickListener(new DiamondBuyListener(this));
    }

    /**
     * Clears any queued close and the second accumulator so a reused dialog starts fresh, then
     * shows the cost at once instead of a second later.
     */
    private void refreshView() {
        this.pendingAction = null;
        this.elapsedTime = 0.0f;
        this.titleBar.setText(Messages.getMessage(178));
        this.descriptionLabel.setText(this.request.getDescription());
        this.updateCountdown();
    }

    private void updateCountdown() {
        // An inactive timer closes the dialog without updating the button text.
        if (!this.request.isActive()) {
            this.requestClose();
            return;
        }
        long remaining = this.remainingTime();
        this.countdownTimer.setText(TextFormatter.formatLong(remaining));
        // The zero is shown before the dialog closes.
        if (remaining == 0) {
            this.requestClose();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // With 0.4 s frames the accumulator reaches 0.4, 0.8, then 1.2, which returns true and
        // keeps 0.2 toward the next second.
        if (this.advanceTimer(delta)) {
            this.updateCountdown();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the same way as confirm and queues confirmAction.
        this.requestClose();
    }

    @Override
    protected void requestClose() {
        // Back, a finished timer and a zero cost all land here, so the first caller wins and later
        // calls while closing do nothing.
        if (this.pendingAction == null) {
            this.pendingAction = this.confirmAction;
            this.setClosingMode(true, false);
        }
    }

    // Returns true once per elapsed second.
    private boolean advanceTimer(float delta) {
        this.elapsedTime += delta;
        if (this.elapsedTime >= 1.0f) {
            this.elapsedTime -= 1.0f;
            return true;
        }
        return false;
    }

    @Override
    public void onClosed() {
        // The queued action runs before the base class finishes its own close handling.
        this.runPendingAction();
        super.onClosed();
    }

    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);
        this.innerPanel.setRegion(assets.countdownWindowBackground);
        // Centres the inner panel in the design-size stage, keeping its own width and height.
        this.innerPanel.setBounds((GameConfig.designWidth - this.innerPanel.getWidth()) / 2.0f, (GameConfig.designHeight - this.innerPanel.getHeight()) / 2.0f, this.innerPanel.getWidth(), this.innerPanel.getHeight());
        this.titleBar.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        this.titleBar.setFontScale(0.8f);
        this.titleBar.setAlignment(1);
        this.titleBar.setBounds(300.0f, 294.0f, 200.0f, 60.0f);
        this.listPanel.setEnabledRegion(assets.listPanelRegion);
        this.listPanel.setCenter(575.0f, 348.0f);
        this.descriptionLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
        this.descriptionLabel.setFontScale(0.6f);
        this.descriptionLabel.setAlignment(2, 1);
        this.descriptionLabel.setLineScale(0.8f);
        this.descriptionLabel.setWrap(true);
        this.descriptionLabel.setBounds(250.0f, 200.0f, 300.0f, 80.0f);
        this.countdownTimer.setupLayout(assets.font, assets.buttonPatch, assets.countdownButtonOverlay);
        this.countdownTimer.setFontScale(0.7f);
        this.countdownTimer.setLabelPosition(15.0f, 5.0f);
        this.countdownTimer.setOverlayPosition(15.0f, 10.0f);
        this.countdownTimer.centerAt(400.0f, 165.0f);
    }

    /**
     * The window is opened before the request is stored, then refreshView reads it.
     */
    public void show(EventTimer request, boolean showAsLayer) {
        super.open(showAsLayer);
        this.request = request;
        this.refreshView();
    }
}

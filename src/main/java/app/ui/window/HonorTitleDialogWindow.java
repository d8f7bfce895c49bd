/*
 * Shows a timed boost title dialog with an avatar, owner and guild names, and one row per boost
 * effect, and picks which buttons appear from an integer state. Each show method opens the window,
 * fills the owner fields from an entitlement or from the local player, sets the state and calls
 * refreshPanel. refreshPanel sets the texts, lays out the buttons for the state, fills the labels
 * and builds the effect rows. Closing stores an action in pendingAction, which onClosed runs once
 * before releasing the pooled effect labels. While the state is 1, act refreshes a dismiss
 * countdown about once per second.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.syvalia.protobuf.Entitlement;
import com.syvalia.protobuf.TimedBoostType;

import java.util.ArrayList;

import app.city.GameConfig;
import app.city.GameSync;
import app.support.LabelPool;
import app.support.TextFormatter;
import app.castle.assets.CastleAssets;
import app.config.table.BoostInfo2;
import game.data.BoostRegistry;
import game.data.PlayerLevelTable;
import game.data.TimedBoostCache;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.ui.button.LabelButton;
import app.ui.button.LabelButton2;
import app.ui.button.PulsingImage;
import game.ui.statemachine.SimpleEntry;

/**
 * Dialog showing a timed boost title, its owner and the effects the boost grants.
 */
public class HonorTitleDialogWindow extends AnimatedWindow {

    // Fields
    TimedBoostType boostType;
    private boolean isPremium;
    String ownerName;
    private boolean hasGuild;
    private String guildName;
    private int avatarId;
    /**
     * Button layout selector read by updateLayoutForState; 3 shows no buttons, so nothing is
     * clickable until a show method picks another state.
     */
    private int state = 3;
    /**
     * Seconds accumulated since the last countdown refresh; advanceTimer resets it to 0 after each
     * full second.
     */
    private float elapsed = 0.0f;
    /**
     * Moment after which the entitlement can be dismissed, compared with the synced clock in
     * remainingTime; only showEntitlementWithState sets it.
     */
    private long dismissTime;
    /**
     * Pooled effect labels created by populateBoostRewards, kept so clearBoostIcons can return
     * them to LabelPool.
     */
    private Array<TextLabel> boostIcons = new Array<TextLabel>();
    private PulsingImage ownerFrame = new PulsingImage();
    private PulsingImage guildFrame;
    private TextLabel guildLabel;
    TextLabel ownerLabel;
    private LabelButton leftButton;
    private LabelButton rightButton;
    private LabelButton2 countdownLabel;
    private LabelButton centerButton;
    /**
     * Action to run once the closing animation ends; a non-null value marks a close already under
     * way, so close only sets it while it is null.
     */
    Runnable pendingAction;
    private Runnable primaryAction;
    Runnable secondaryAction;

    // Constructor
    public HonorTitleDialogWindow() {
        // The frame is added before the avatar image, so the avatar, centered at the same point,
        // draws on top of it.
        this.content.addActor(this.ownerFrame);
        this.guildFrame = new PulsingImage();
        this.content.addActor(this.guildFrame);
        this.guildLabel = new TextLabel();
        this.content.addActor(this.guildLabel);
        this.ownerLabel = new TextLabel();
        this.content.addActor(this.ownerLabel);
        this.leftButton = new LabelButton();
        this.content.addActor(this.leftButton);
        this.rightButton = new LabelButton();
        this.content.addActor(this.rightButton);
        this.countdownLabel = new LabelButton2();
        this.content.addActor(this.countdownLabel);
        this.centerButton = new LabelButton();
        this.content.addActor(this.centerButton);
        // Must run after all buttons exist, since it attaches click listeners to them.
        initButtons();
    }

    // Shows the right button once the dismiss time has passed, otherwise the remaining time.
    private void refreshCountdown() {
        // With 65,400 ms left the countdown shows formatSeconds(65); at exactly 0 the countdown
        // still shows, and only below zero does the right button take its place.
        long remaining = remainingTime();
        if (remaining < 0) {
            this.rightButton.setVisible(true);
            this.countdownLabel.setVisible(false);
            return;
        }
        this.rightButton.setVisible(false);
        this.countdownLabel.setVisible(true);
        this.countdownLabel.setSecondaryText(TextFormatter.formatSeconds(remaining / 1000));
    }

    private void runPendingAction() {
        // Cleared after running so a second onClosed does not repeat the action.
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    private void clearBoostIcons() {
        for (int i = 0; i < this.boostIcons.size; i++) {
            // Each label goes back to the pool and is detached from content, then the array is
            // emptied so the next populateBoostRewards starts from nothing.
            LabelPool.release(this.boostIcons.get(i));
            this.content.removeActor(this.boostIcons.get(i));
        }
        this.boostIcons.clear();
    }

    final long remainingTime() {
        // Positive while the dismiss time is still ahead; refreshCountdown divides it by 1000 to
        // show whole seconds.
        return this.dismissTime - GameSync.getSyncedTime();
    }

    // Controls the visibility and layout of the buttons based on the current state.
    private void updateLayoutForState() {
        // Each case adds the actors its state needs and removes the rest, so switching states
        // between openings leaves no stale buttons on screen.
        switch (this.state) {
            case 1:
                this.content.removeActor(this.centerButton);
                this.content.addActor(this.leftButton);
                this.content.addActor(this.rightButton);
                this.content.addActor(this.countdownLabel);
                // State 1 ends the left button at x 382 while the right button starts at 418, 18
                // units either side of x 400; a 150 wide left button then starts at 232.
                this.leftButton.setPosition(382.0f - this.leftButton.getWidth(), 115.0f);
                refreshCountdown();
                return;
            case 2:
                this.content.removeActor(this.centerButton);
                this.content.addActor(this.leftButton);
                this.content.removeActor(this.rightButton);
                this.content.removeActor(this.countdownLabel);
                // Centers the left button on x 400 when it is shown alone.
                this.leftButton.setPosition(400.0f - (this.leftButton.getWidth() / 2.0f), 115.0f);
                return;
            case 3:
                // Reached when silent is false and the local player's name equals the owner name,
                // so no button is shown.
                this.content.removeActor(this.centerButton);
                this.content.removeActor(this.leftButton);
                this.content.removeActor(this.rightButton);
                this.content.removeActor(this.countdownLabel);
                return;
            case 4:
                // Only the center button, the layout showBoost uses for the local player's own
                // boost.
                this.content.addActor(this.centerButton);
                this.content.removeActor(this.leftButton);
                this.content.removeActor(this.rightButton);
                this.content.removeActor(this.countdownLabel);
                return;
            case 5:
                this.content.removeActor(this.centerButton);
                this.content.addActor(this.leftButton);
                this.content.removeActor(this.rightButton);
                this.content.removeActor(this.countdownLabel);
                this.leftButton.setPosition(400.0f - (this.leftButton.getWidth() / 2.0f), 115.0f);
                return;
            default:
                return;
        }
    }

    // Fills in the avatar, the frame image, the owner name and the guild name.
    private void updateLabels() {
        // guildFrame shows the icon looked up from avatarId; both images share the center (260,
        // 270).
        this.guildFrame.setRegion(PlayerLevelTable.findIconRegion(this.avatarId, this.screen));
        this.guildFrame.setCenter(260.0f, 270.0f);
        if (this.isPremium) {
            this.ownerFrame.setRegion(this.screen.premiumFrame);
        } else {
            this.ownerFrame.setRegion(this.screen.standardFrame);
        }
        this.ownerFrame.setCenter(260.0f, 270.0f);
        this.ownerLabel.setText(this.ownerName);
        // Both labels span the frame's width below its bottom edge, the owner name 40 units down
        // and the guild name 20 units down, so the frame region must be set before these bounds
        // are read.
        this.ownerLabel.setBounds(this.ownerFrame.getX(), this.ownerFrame.getY() - 40.0f,
                this.ownerFrame.getWidth(), 20.0f);
        if (this.hasGuild) {
            this.guildLabel.setText(this.guildName);
            this.guildLabel.setBounds(this.ownerFrame.getX(), this.ownerFrame.getY() - 20.0f,
                    this.ownerFrame.getWidth(), 20.0f);
        } else {
            // Without a guild only the text is cleared; the label keeps its previous bounds.
            this.guildLabel.setText("");
        }
    }

    private void refreshPanel() {
        // Reset so an action queued by an earlier opening can neither block the next close nor run
        // again.
        this.pendingAction = null;
        this.titleBar.setText(TimedBoostCache.getBoostDescription(TimedBoostCache.getBoostByType(this.boostType)));
        this.leftButton.setLabelText(Messages.getMessage(1556));
        this.rightButton.setLabelText(Messages.getMessage(2970));
        this.countdownLabel.setPrimaryText(Messages.getMessage(2366));
        this.centerButton.setLabelText(Messages.getMessage(2971));
        // Texts are set first, so state 1's refreshCountdown finds the countdown's primary text
        // already in place.
        updateLayoutForState();
        updateLabels();
        populateBoostRewards(this.boostType);
    }

    @Override // com.badlogic.gdx.scenes.scene2d.Actor
    public void act(float deltaTime) {
        super.act(deltaTime);
        // Only state 1 shows the countdown, and advanceTimer limits refreshes to about once per
        // second.
        if (this.state == 1 && advanceTimer(deltaTime)) {
            refreshCountdown();
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void close() {
        // Repeated back presses during closing are ignored because pendingAction is already set.
        if (this.pendingAction == null) {
            this.pendingAction = this.primaryAction;
            setClosingMode(true, false);
        }
    }

    public void initButtons() {
        // primaryAction is what close queues as the pending action.
        this.primaryAction = new NoOpTask5(this);
        this.leftButton.setClickListener(new CopyTextClickListener(this));
        this.rightButton.setClickListener(new ConfirmClickListener5(this));
        this.secondaryAction = new TitleRefresher(this);
        this.centerButton.setClickListener(new SwitchPanelClickListener(this));
    }

    private boolean advanceTimer(float deltaTime) {
        this.elapsed += deltaTime;
        // A leftover fraction is dropped: frames of 0.6 s reach 1.2, return true and reset to 0,
        // not to 0.2.
        if (this.elapsed < 1.0f) {
            return false;
        }
        this.elapsed = 0.0f;
        return true;
    }

    @Override
    public void onClosed() {
        // The queued action runs before the effect labels are released and before the superclass
        // finishes closing.
        runPendingAction();
        clearBoostIcons();
        super.onClosed();
    }

    public void showEntitlement(Entitlement entitlement) {
        super.open(true);
        this.boostType = entitlement.timedBoostType;
        // Fortress boost types get the premium frame in updateLabels.
        this.isPremium = TimedBoostCache.isFortressType(this.boostType);
        this.ownerName = entitlement.owner.name;
        // A null guild name and an empty one both count as no guild.
        if (entitlement.owner.guildName == null || entitlement.owner.guildName.equals("")) {
            this.hasGuild = false;
            this.guildName = "";
        } else {
            this.hasGuild = true;
            this.guildName = entitlement.owner.guildName;
        }
        this.avatarId = entitlement.owner.heroInfo.avatar;
        // showEntitlement leaves dismissTime unchanged, and state 5 never shows the countdown that
        // reads it.
        this.state = 5;
        refreshPanel();
    }

    public void showEntitlementWithState(boolean silent, Entitlement entitlement) {
        super.open(true);
        this.boostType = entitlement.timedBoostType;
        this.isPremium = TimedBoostCache.isFortressType(this.boostType);
        this.ownerName = entitlement.owner.name;
        if (entitlement.owner.guildName == null || entitlement.owner.guildName.equals("")) {
            this.hasGuild = false;
            this.guildName = "";
        } else {
            this.hasGuild = true;
            this.guildName = entitlement.owner.guildName;
        }
        this.avatarId = entitlement.owner.heroInfo.avatar;
        this.dismissTime = entitlement.dismissableTime;
        // silent selects state 1 with the countdown; otherwise another player's entitlement gets
        // state 2 with only the left button, and the player's own gets state 3 with none.
        if (silent) {
            this.state = 1;
        } else if (!GameSync.userState.name.equals(this.ownerName)) {
            this.state = 2;
        } else {
            this.state = 3;
        }
        refreshPanel();
    }

    public void showBoost(TimedBoostType boostType2, boolean animated) {
        super.open(animated);
        this.boostType = boostType2;
        this.isPremium = TimedBoostCache.isFortressType(this.boostType);
        this.ownerName = GameSync.userState.name;
        // Uses the local player's data rather than an entitlement, with the guild id from
        // guildState as the guild text.
        this.hasGuild = GameSync.guildState.isInitialized();
        if (this.hasGuild) {
            this.guildName = GameSync.guildState.getGuildId();
        } else {
            this.guildName = "";
        }
        this.avatarId = GameSync.heroState.getAvatar();
        this.state = 4;
        refreshPanel();
    }

    // Lists the effects granted by the given boost type.
    private void populateBoostRewards(TimedBoostType boostType2) {
        ArrayList<SimpleEntry<Integer, Integer>> effects = TimedBoostCache.getBoostByType(boostType2).getRequirements();
        // Rows are 25 units tall and the block is centered on y 250: for 4 effects yOffset starts
        // at 300, and the rows land at 275, 250, 225 and 200.
        float yOffset = 250.0f + (((float) (effects.size() * 25)) / 2.0f);
        for (int i = 0; i < effects.size(); i++) {
            BoostInfo2 boostInfo = BoostRegistry.getBoostById(effects.get(i).getKey().intValue());
            int value = effects.get(i).getValue().intValue();
            TextLabel labelLeft = LabelPool.obtain(LabelPool.LabelKind.shader, this.screen);
            TextLabel labelRight = LabelPool.obtain(LabelPool.LabelKind.shader, this.screen);
            this.content.addActor(labelLeft);
            this.content.addActor(labelRight);
            this.boostIcons.add(labelLeft);
            this.boostIcons.add(labelRight);
            yOffset -= 25.0f;
            // The boost name is right-aligned (Align 16) to end at x 530, and the value label is
            // left-aligned (Align 8) from x 540, leaving a 10 unit gap.
            labelLeft.setText(Messages.formatMessage(1267, BoostRegistry.getBoostLabelByType(boostInfo.getType())));
            labelLeft.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
            labelLeft.setFontScale(0.55f);
            labelLeft.setAlignment(16);
            labelLeft.setBounds(430.0f, yOffset, 100.0f, 25.0f);
            labelRight.setText(BoostRegistry.formatValue(boostInfo.getRange(), value));
            labelRight.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
            labelRight.setFontScale(0.55f);
            labelRight.setAlignment(8);
            labelRight.setBounds(540.0f, yOffset, 100.0f, 25.0f);
        }
    }

    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);
        this.innerPanel.setRegion(assets.innerBackground);
        this.innerPanel.setSize(360.0f, 235.0f);
        // The 360 by 235 panel is centered in the design area, then scaled by 1.2 about its own
        // center because centerOrigin runs first.
        this.innerPanel.setBounds((GameConfig.designWidth - this.innerPanel.getWidth()) / 2.0f,
                (GameConfig.designHeight - this.innerPanel.getHeight()) / 2.0f,
                this.innerPanel.getWidth(), this.innerPanel.getHeight());
        this.innerPanel.centerOrigin();
        this.innerPanel.setScale(1.2f);
        this.titleBar.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        this.titleBar.setFontScale(0.8f);
        // Alignment 1 centers the title text within its 200 wide bounds.
        this.titleBar.setAlignment(1);
        this.titleBar.setBounds(300.0f, 317.0f, 200.0f, 60.0f);
        this.listPanel.setEnabledRegion(assets.listBackground);
        this.listPanel.setCenter(605.0f, 370.0f);
        this.guildLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        this.guildLabel.setFontScale(0.6f);
        this.guildLabel.setAlignment(1);
        this.ownerLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_LEAF_GREEN));
        this.ownerLabel.setFontScale(0.6f);
        this.ownerLabel.setAlignment(1);
        this.leftButton.setupLabelAndImage(assets.font, assets.buttonRegion);
        this.leftButton.setLabelScale(0.7f);
        this.leftButton.setLabelPosition(0.0f, 5.0f);
        // This default position is overridden in states 1, 2 and 5 by updateLayoutForState.
        this.leftButton.setPosition(350.0f - this.leftButton.getWidth(), 115.0f);
        this.rightButton.setupLabelAndImage(assets.font, assets.buttonRegion);
        this.rightButton.setLabelScale(0.7f);
        this.rightButton.setLabelPosition(0.0f, 5.0f);
        this.rightButton.setPosition(418.0f, 115.0f);
        this.countdownLabel.setEnabledAndDisabledRegions(assets.font, assets.stateRegion, assets.stateRegion);
        // The countdown copies the right button's scale and position so it sits in exactly the
        // same spot, and it ignores input.
        this.countdownLabel.setBaseScale(this.rightButton.getBaseScale());
        this.countdownLabel.setFontScales(0.6f, 0.6f);
        this.countdownLabel.setPrimaryPosition(0.0f, 15.0f);
        this.countdownLabel.setSecondaryPosition(0.0f, -5.0f);
        this.countdownLabel.setTouchable(Touchable.disabled);
        this.countdownLabel.setPosition(this.rightButton.getX(), this.rightButton.getY());
        this.centerButton.setupLabelAndImage(assets.font, assets.buttonRegion);
        this.centerButton.setLabelScale(0.7f);
        this.centerButton.setLabelPosition(0.0f, 5.0f);
        this.centerButton.setPosition(400.0f - (this.centerButton.getWidth() / 2.0f), 115.0f);
    }
}

/*
 * One pooled 670 by 72 row in a guild gift list, with two display states. initialize must run
 * first, and only its first call counts: it stores the assets and lays out the labels and buttons
 * above the title bar. bind then shows a pending gift with stage icons, sender and a countdown,
 * and picks buttons by whether the gift's time has run out. refresh, called by GiftClaimListener
 * after a diamond acquire, switches to the item view. The click listeners read the package-private
 * owner, gift and giftConfig fields, and act updates the countdown text once a second.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.ItemInfoBase;
import app.config.table.Tech;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.LabeledButton;
import app.ui.button.PulsingImage;
import game.data.ItemRegistry;
import game.data.ProgressRegistry;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;
import com.syvalia.protobuf.GuildGift;

public class GuildGiftCard extends ScalableGroup implements Pool.Poolable {
    /**
     * Package-private so the three click listeners can reach the panel, gift and config; bind is
     * the only method here that sets them.
     */
    GuildGiftPanel owner;
    private CastleAssets context;
    /**
     * Guards initialize so layout and the stored assets are set once per card, even when the pool
     * reuses it.
     */
    private boolean initialized ;
    GuildGift gift;
    Tech giftConfig;
    private float elapsed ;
    private PulsingImage icon ;
    private PulsingImage icon2 ;
    private ItemSlot2 itemCard;
    private TextLabel nameLabel ;
    private TextLabel fromLabel;
    private TextLabel timeLabel ;
    private TextLabel valueLabel ;
    private LabelButton claimButton;
    private LabeledButton actionButton;
    private LabelButton secondButton ;
    private FadingImage titleBar;

    public GuildGiftCard() {
        initialized = false;
        icon = new PulsingImage();
        addActor(icon);

        icon2 = new PulsingImage();
        addActor(icon2);

        itemCard = new ItemSlot2();
        addActor(itemCard);

        nameLabel = new TextLabel();
        addActor(nameLabel);
        fromLabel = new TextLabel();
        addActor(fromLabel);
        timeLabel = new TextLabel();
        addActor(timeLabel);

        valueLabel = new TextLabel();
        addActor(valueLabel);

        claimButton = new LabelButton();
        addActor(claimButton);

        claimButton.addListener(new ClaimRewardListener(this));
        actionButton = new LabeledButton();
        addActor(actionButton);

        actionButton.addListener(new GiftClaimListener(this));
        secondButton = new LabelButton();
        addActor(secondButton);
        secondButton.addListener(new GiftUseListener(this));

        titleBar = new FadingImage();
        addActor(titleBar);

        setSize(670.0F, 72.0F);
    }

    /**
     * Expiry is sentTime plus giftConfig.getId() minutes in milliseconds: an id of 30 gives 30 *
     * 60 * 1000 = 1,800,000 ms after sending. The result goes negative once that moment passes on
     * the synced clock.
     */
    final long getRemainingMillis() {
        return this.gift.sentTime + (long) (this.giftConfig.getId() * 60) * 1000L - GameSync.getSyncedTime();
    }

    private void updateCountdown() {
        long remaining = this.getRemainingMillis();
        // Negative time shows message 2667; otherwise whole seconds are formatted into message
        // 2648, truncated by integer division, so 5,999 ms shows as 5 s.
        if (remaining < 0L) {
            this.timeLabel.setText(Messages.getMessage(2667));
        } else {
            long seconds = remaining / 1000L;
            this.timeLabel.setText(Messages.formatMessage(2648, TextFormatter.formatSeconds(seconds)));
        }

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Only the countdown text changes per tick; button visibility is chosen in bind and is not
        // re-evaluated here.
        if (this.advanceTimer(delta)) {
            this.updateCountdown();
        }
    }

    /**
     * Switches the row to the item view: it shows the item for gift.itemId and hides the stage
     * icons, the countdown and all three buttons. valueLabel shows only when the gift carries exp
     * or diamond data, and exp is checked first.
     */
    public void refresh() {
        ItemInfoBase item = ItemRegistry.getItem(this.gift.itemId);
        this.itemCard.setItem(item, this.context);
        this.itemCard.setVisible(true);
        this.itemCard.setScale(0.83F);
        // Placement reuses the icon's unscaled height, centring the item in the band between the
        // title bar's top and the row's 72 px height.
        this.itemCard.setPosition(10F, this.titleBar.getTop() + (72F - this.titleBar.getTop() - this.icon.getHeight()) / 2F);
        this.nameLabel.setText(ItemRegistry.getItemNameWithCount(item));
        this.fromLabel.setText(Messages.formatMessage(2647, this.gift.from));
        if (this.gift.exp != null) {
            this.valueLabel.setVisible(true);
            this.valueLabel.setText(Messages.formatMessage(2669, this.giftConfig.getRequirement()));
        } else if (this.gift.diamond != null) {
            this.valueLabel.setVisible(true);
            this.valueLabel.setText(Messages.formatMessage(2670, this.giftConfig.getDuration()));
        } else {
            this.valueLabel.setVisible(false);
        }

        this.icon.setVisible(false);
        this.icon2.setVisible(false);
        this.timeLabel.setVisible(false);
        this.claimButton.setVisible(false);
        this.actionButton.setVisible(false);
        this.secondButton.setVisible(false);
    }

    @Override
    public void reset() {
        this.secondButton.reset();
        this.claimButton.reset();
        this.actionButton.reset();
    }

    // Returns true once every second.
    private boolean advanceTimer(float delta){
        this.elapsed += delta;
        if (this.elapsed >= 1.0F) {
            // Subtracting keeps the overshoot so ticks stay on a one-second grid; a frame of 2.5 s
            // leaves 1.5 s, so the next frame ticks too.
            this.elapsed -= 1.0F;
            return true;
        }
        return false;
    }

    /**
     * Requires initialize to have run, since it reads the context's level and stage regions and
     * the title bar's placed top.
     */
    public void bind(GuildGiftPanel container, GuildGift data) {
        this.owner = container;
        this.gift = data;
        this.giftConfig = ProgressRegistry.getProgress(this.gift.giftId);
        int order = this.giftConfig.getOrder();

        this.icon.setVisible(true);
        this.icon.setRegion(ProgressRegistry.findLevelRegion(order, this.context.levelRegions));
        // The origin is centred before the 0.83 scale, so the icon shrinks around its middle and
        // stays centred in the band computed from its unscaled height.
        this.icon.centerOrigin();
        this.icon.setScale(0.83F);
        this.icon.setPosition(10F, this.titleBar.getTop() + (72F - this.titleBar.getTop() - this.icon.getHeight()) / 2F);

        this.icon2.setVisible(true);
        this.icon2.setRegion(ProgressRegistry.findStageRegion(order, this.context.stageRegions));
        this.icon2.centerOrigin();
        this.icon2.setScale(0.83F);
        this.icon2.setPosition(10F, this.titleBar.getTop() + (72F - this.titleBar.getTop() - this.icon2.getHeight()) / 2F);

        this.nameLabel.setText(ProgressRegistry.getStageText(order));

        this.fromLabel.setText(Messages.formatMessage(2647, this.gift.from));

        this.claimButton.setLabelText(Messages.getMessage(2649));
        // The second text is the giftConfig slot value, the same number GiftClaimListener compares
        // with the diamond balance.
        this.actionButton.setTexts(Messages.getMessage(2650), TextFormatter.formatInt(this.giftConfig.getSlot()));
        this.secondButton.setLabelText(Messages.getMessage(2651));

        this.timeLabel.setVisible(true);
        this.updateCountdown();
        // Expired gifts show the action and second buttons; unexpired ones show only the claim
        // button.
        if (this.getRemainingMillis() < 0L) {
            this.claimButton.setVisible(false);
            this.actionButton.setVisible(true);
            this.secondButton.setVisible(true);
        } else {
            this.claimButton.setVisible(true);
            this.actionButton.setVisible(false);
            this.secondButton.setVisible(false);
        }

        // valueLabel shares timeLabel's slot, so it is hidden while the countdown shows; refresh
        // does the reverse.
        this.valueLabel.setVisible(false);
        this.itemCard.setVisible(false);
    }

    public void initialize(CastleAssets assets) {
        if (!this.initialized) {
            this.initialized = true;
            this.context = assets;

            this.titleBar.setRegion(assets.titleRegion);
            this.titleBar.setPosition(
                    (670.0F - this.titleBar.getWidth()) / 2.0F, 0.0F);

            // The space above the title bar is split into three equal lines. With a top of 12 each
            // line is 20 px, which puts the name at y 54, the sender at 34 and the countdown at
            // 14, each raised 2 px.
            float lineHeight = (72.0F - this.titleBar.getTop()) / 3.0F;
            float top = this.titleBar.getTop();

            this.nameLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
            this.nameLabel.setBounds(90.0F, top + lineHeight * 2.0F + 2.0F, 200.0F, lineHeight);
            // Alignment 8 is left in libGDX's Align, so each text line starts flush at x 90.
            this.nameLabel.setAlignment(8);
            this.nameLabel.setFontScale(0.5F);

            this.fromLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
            this.fromLabel.setBounds(90.0F, top + lineHeight + 2.0F, 200.0F, lineHeight);
            this.fromLabel.setAlignment(8);
            this.fromLabel.setFontScale(0.5F);

            this.timeLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
            this.timeLabel.setBounds(90.0F, top + 2.0F, 200.0F, lineHeight);
            this.timeLabel.setAlignment(8);
            this.timeLabel.setFontScale(0.5F);

            this.valueLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
            this.valueLabel.setBounds(90.0F, top + 2.0F, 200.0F, lineHeight);
            this.valueLabel.setAlignment(8);
            this.valueLabel.setFontScale(0.5F);

            this.claimButton.setupWithStates(assets.font, assets.upRegion, assets.downRegion);
            this.claimButton.setBaseScale(1.0F);
            this.claimButton.setLabelScale(0.7F);
            this.claimButton.setLabelPosition(0.0F, 5.0F);
            // The claim button's right edge sits at x 650, 20 px inside the row's right edge.
            this.claimButton.setPosition(650.0F - this.claimButton.getWidth(), 12.0F);

            this.actionButton.setupRegions(assets.font, assets.enabledRegion, assets.downRegion, assets.overlayRegion);
            this.actionButton.setBaseScale(1.0F);
            this.actionButton.setFontScales(0.6F, 0.6F);
            this.actionButton.setLabelPosition(22.0F, 17.0F);
            this.actionButton.setSubPosition(22.0F, -4.0F);
            this.actionButton.setOverlayPosition(22.0F, 10.0F);
            this.actionButton.setPosition(650.0F - this.claimButton.getWidth(), 12.0F);

            this.secondButton.setupWithStates(assets.font, assets.secondUpRegion, assets.downRegion);
            this.secondButton.setBaseScale(1.0F);
            this.secondButton.setLabelScale(0.7F);
            this.secondButton.setLabelPosition(0.0F, 5.0F);
            // Sits 20 px left of the action button, so the action button must be positioned first.
            this.secondButton.setPosition(this.actionButton.getX() - this.secondButton.getWidth() - 20.0F, 12.0F);

            this.itemCard.initLabel(assets);
        }
    }
}

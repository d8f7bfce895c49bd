/*
 * Dialog for answering a supply request. It shows the requester, how much of the request's
 * capacity earlier supplies used, and a slider for the amount to send with the amount left after
 * the marketplace discount. show stores the request and refreshView fills the labels and resets
 * the slider range to maxAmount. Each frame, act first applies a number typed into the
 * send-resource edit text, then copies the slider value into amount and recomputes the totals when
 * it changed. Closing queues confirmAction or cancelAction in pendingAction, which onHidden runs
 * once, and every close also hides that edit text.
 */
package app.ui.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.SupplyHistroy;
import com.syvalia.protobuf.SupplyInfo;
import com.syvalia.protobuf.SupplyRequest;
import com.syvalia.zombie.MainActivity;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.ResourceManager.ResourceAmount;
import app.support.EditTextOverlay;
import app.support.Layout;
import app.support.TextFormatter;
import app.castle.assets.CastleAssets;
import app.building.MarketplaceBuilding;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import game.data.PlayerLevelTable;
import app.i18n.Messages;
import app.guild.ui.TextureActor;

import java.util.List;

public class SupplyRequestDialog extends BaseWindow {
    // Set when the send-resource edit text has new input to apply to the slider.
    public static volatile boolean suppressInputFlag;
    /**
     * Last slider value copied in by syncSliderValue, as a whole number; updateTotals runs only
     * when it changes.
     */
    private long amount;
    private FadePatchActor bottomPanel;
    private Runnable cancelAction;
    private TextLabel capacityLabel;
    private FadePatchActor capacityBar;
    private TextLabel capacityValueLabel;
    private Runnable confirmAction;
    private LabelButton confirmButton;
    /**
     * Created once inside applyScreen, so applyScreen must run before show, resetSlider or act use
     * it.
     */
    Slider amountSlider;
    private TextLabel amountLabel;
    private TextLabel detailLabel;
    private FadingImage avatarFrame;
    private PulsingImage avatarPortrait;
    private TextLabel discountLabel;
    private TextureActor maxIcon;
    private TextLabel nameLabel;
    private FadePatchActor panelImage;
    /**
     * Action run once the dialog has hidden; while non-null, further close requests are ignored.
     */
    private Runnable pendingAction;
    private TextLabel percentLabel;
    /**
     * Set by show before refreshView reads its name, avatar and supply info.
     */
    SupplyRequest request;
    private TextLabel stockLabel;
    private FadePatchActor stockBar;
    private TextLabel stockValueLabel;
    private TouchButton topLeftButton = new TouchButton();
    private Slider.SliderStyle sliderStyle;
    private FadePatchActor sliderBg;

    public SupplyRequestDialog() {
        this.content.addActor(this.topLeftButton);
        this.panelImage = new FadePatchActor();
        this.content.addActor(this.panelImage);
        this.avatarFrame = new FadingImage();
        this.content.addActor(this.avatarFrame);
        this.avatarPortrait = new PulsingImage();
        this.content.addActor(this.avatarPortrait);
        this.nameLabel = new TextLabel();
        this.content.addActor(this.nameLabel);
        this.detailLabel = new TextLabel();
        this.content.addActor(this.detailLabel);
        this.sliderBg = new FadePatchActor();
        this.content.addActor(this.sliderBg);
        this.amountLabel = new TextLabel();
        this.content.addActor(this.amountLabel);
        this.maxIcon = new TextureActor();
        this.content.addActor(this.maxIcon);
        this.maxIcon.addListener(new ClickShowSendResourceListener(this));
        this.stockLabel = new TextLabel();
        this.content.addActor(this.stockLabel);
        this.stockValueLabel = new TextLabel();
        this.content.addActor(this.stockValueLabel);
        this.stockBar = new FadePatchActor();
        this.content.addActor(this.stockBar);
        this.percentLabel = new TextLabel();
        this.content.addActor(this.percentLabel);
        this.capacityLabel = new TextLabel();
        this.content.addActor(this.capacityLabel);
        this.capacityBar = new FadePatchActor();
        this.content.addActor(this.capacityBar);
        this.capacityValueLabel = new TextLabel();
        this.content.addActor(this.capacityValueLabel);
        this.bottomPanel = new FadePatchActor();
        this.content.addActor(this.bottomPanel);
        this.discountLabel = new TextLabel();
        this.content.addActor(this.discountLabel);
        this.confirmButton = new LabelButton();
        this.content.addActor(this.confirmButton);
        this.setupListeners();
    }

    /**
     * The title, name and detail come from the request; the lower rows combine fixed captions with
     * the owned amount and the current discount.
     */
    private void updateLabels() {
        this.titleBar.setText(Messages.getMessage(2750));
        this.nameLabel.setText(Messages.formatMessage(2751, this.request.name));
        CharSequence resourceName = resourceName(this.request.supplyInfo.type);
        long used = supplyHistoryTotal(this.request.supplyInfo.supplyHistroy);
        long capacity = this.request.supplyInfo.capacity.longValue();
        // Clamped so the detail text never shows more used than the capacity, even if past
        // supplies overshot it.
        if (used > capacity) {
            used = capacity;
        }
        // Two different reusable builders are needed because both are passed into one
        // formatMessage call; one shared builder would make both arguments show the same text.
        com.badlogic.gdx.utils.StringBuilder usedBuilder = TextFormatter.getOutputBuilder();
        usedBuilder.setLength(0);
        usedBuilder.append(TextFormatter.formatAbbreviatedPrecise(used));
        com.badlogic.gdx.utils.StringBuilder capacityBuilder = TextFormatter.getSpareBuilder();
        capacityBuilder.setLength(0);
        capacityBuilder.append(TextFormatter.formatAbbreviatedPrecise(capacity));
        this.detailLabel.setText(Messages.formatMessage(2752, new Object[]{resourceName, usedBuilder, capacityBuilder}));
        this.stockLabel.setText(Messages.getMessage(2753));
        this.stockValueLabel.setText(Messages.getMessage(2754));
        this.capacityLabel.setText(Messages.getMessage(2755));
        // The owned amount of the requested type goes into capacityValueLabel. This assumes the
        // resource map has an entry for that type.
        long currentResources = ((ResourceAmount) GameSync.resourceState.getAllResourceAmounts().get(this.request.supplyInfo.type)).amount;
        this.capacityValueLabel.setText(TextFormatter.formatAbbreviatedPrecise(currentResources));
        this.discountLabel.setText(Messages.formatMessage(2742, TextFormatter.formatPercent(this.marketplaceDiscount())));
        this.confirmButton.setLabelText(Messages.getMessage(1594));
    }

    /**
     * Clearing pendingAction lets a reused dialog accept close requests again.
     */
    private void refreshView() {
        this.pendingAction = null;
        this.avatarPortrait.setRegion(PlayerLevelTable.findSmallIconRegion(this.request.avatar.intValue(), this.screen));
        // Centres the portrait in the avatar frame, which applyScreen must already have placed.
        this.avatarPortrait.setPosition(this.avatarFrame.getX() + ((this.avatarFrame.getWidth() - this.avatarPortrait.getWidth()) / 2.0f), this.avatarFrame.getY() + ((this.avatarFrame.getHeight() - this.avatarPortrait.getHeight()) / 2.0f));
        this.updateLabels();
        this.resetSlider();
    }

    /**
     * amountLabel shows the raw amount to send, and percentLabel shows what arrives after the
     * discount.
     */
    private void updateTotals() {
        this.amountLabel.setText(TextFormatter.formatAbbreviatedPrecise(this.amount));
        int discount = this.marketplaceDiscount();
        // Integer math truncates: 1000 at discount 20 gives 1000*80/100 = 800, while 7 gives
        // 560/100 = 5.
        this.percentLabel.setText(TextFormatter.formatAbbreviatedPrecise(this.amount * (100 - discount) / 100L));
        // Confirm stays untouchable while nothing would be sent.
        if (this.amount <= 0) {
            this.confirmButton.setTouchable(Touchable.disabled);
        } else {
            this.confirmButton.setTouchable(Touchable.enabled);
        }
    }

    /**
     * Applies typed text at most once per raised flag, because the flag is cleared before reading.
     */
    private void applyTypedAmount() {
        if (suppressInputFlag) {
            suppressInputFlag = false;
            String text = ((MainActivity) Gdx.app).gameManager.getAskResourceText();
            long value = 0;
            try {
                // Unparsable text falls back to 0.
                value = Long.parseLong(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the upper bound is enforced here; the libGDX slider clamps values to its own
            // range when set.
            long limit = this.maxAmount();
            if (value > limit) {
                value = limit;
            }
            this.amountSlider.setValue((float) value);
        }
    }

    /**
     * The float slider value is truncated to a long; equal values skip the label refresh.
     */
    private void syncSliderValue() {
        long current = (long) this.amountSlider.getValue();
        if (this.amount != current) {
            this.amount = current;
            this.updateTotals();
        }
    }

    /**
     * Cleared after running so the action fires only once per close.
     */
    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    // Largest amount worth sending: enough to fill the remaining capacity after the
    // marketplace discount, capped by what the player owns.
    final long maxAmount() {
        SupplyInfo supplyInfo = this.request.supplyInfo;
        ResourceInfo.ResourceType resourceType = supplyInfo.type;
        // Free space is the capacity minus everything already supplied according to the history.
        long freeSpace = supplyInfo.capacity.longValue() - supplyHistoryTotal(this.request.supplyInfo.supplyHistroy);
        if (freeSpace <= 0) {
            // A full or overfilled request allows nothing, which resetSlider turns into a disabled
            // slider.
            return 0;
        }
        // Inverts the discount, rounding up so a full send fills the space without exceeding it.
        // For example, free 800 at discount 20 gives ceil(800*100/80) = 1000, which arrives as 800. At
        // a discount of 100, the floating-point division gives infinity, which casts to Long.MAX_VALUE, so
        // owned is returned.
        long discounted = (long) Math.ceil(freeSpace * 100.0d / (100 - this.marketplaceDiscount()));
        long owned = GameSync.resourceState.getResourceAmount(resourceType).amount;
        // The smaller of the two wins: owning 600 against the 1000 in the example above allows
        // 600.
        return owned >= discounted ? discounted : owned;
    }

    /**
     * The discount percent comes from the highest Marketplace level the player has. It is looked
     * up on every call, so the totals follow the current building level.
     */
    private int marketplaceDiscount() {
        int level = GameSync.buildingState.getMaxLevel(BuildingType.Marketplace);
        return MarketplaceBuilding.get().getMarketLevel(level);
    }

    /**
     * The max icon's listener is attached in the constructor; this wires the two close actions and
     * the two button listeners.
     */
    private void setupListeners() {
        this.confirmAction = new IdleSupplyRequestRunnable(this);
        this.cancelAction = new MarketRefreshTask2(this);
        this.topLeftButton.setClickListener(new CloseClickListener4(this));
        this.confirmButton.setClickListener(new ResourceTransferClickListener(this));
    }

    private void resetSlider() {
        float max = (float) this.maxAmount();
        // With no room or no resources, the range becomes a placeholder 0..1 and the slider is
        // untouchable, so the amount stays 0 and confirm stays disabled.
        if (max > 0.0f) {
            this.amountSlider.setRange(0.0f, max);
            this.amountSlider.setTouchable(Touchable.enabled);
        } else {
            this.amountSlider.setRange(0.0f, 1.0f);
            this.amountSlider.setTouchable(Touchable.disabled);
        }
        // updateTotals is called directly because syncSliderValue would see slider and amount both
        // at 0 and skip the refresh.
        this.amount = 0;
        this.amountSlider.setValue((float) this.amount);
        this.updateTotals();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        this.applyTypedAmount();
        this.syncSliderValue();
    }

    /**
     * Back queues cancelAction and passes the opposite mode flags to those used by requestClose.
     */
    @Override
    public void onBackPressed() {
        if (this.pendingAction == null) {
            this.pendingAction = this.cancelAction;
            this.setClosingMode(false, true);
        }
    }

    @Override
    public void requestClose() {
        if (this.pendingAction == null) {
            this.pendingAction = this.confirmAction;
            this.setClosingMode(true, false);
        }
    }

    /**
     * The queued action runs before the base class finishes hiding.
     */
    @Override
    public void onHidden() {
        this.runPendingAction();
        super.onHidden();
    }

    /**
     * The base show starts first, then the request is stored and the view is filled from it.
     */
    public void show(SupplyRequest request, boolean showAsLayer) {
        super.beginShow();
        this.request = request;
        this.refreshView();
    }

    /**
     * Sums the amounts of all past supplies; an empty history gives 0.
     */
    private long supplyHistoryTotal(List<SupplyHistroy> history) {
        int count = history.size();
        long total = 0;
        for (int i = 0; i < count; i++) {
            total += ((SupplyHistroy) history.get(i)).amount;
        }
        return total;
    }

    /**
     * Float version of the discount: 1000 at discount 20 gives 1000*80/100 = 800. The result is
     * capped at the request's full capacity, not at the free space.
     */
    long discountedAmount(long amount) {
        long discounted = (long) ((((float) amount) * ((float) (100 - this.marketplaceDiscount()))) / 100.0f);
        return discounted > this.request.supplyInfo.capacity.longValue() ? this.request.supplyInfo.capacity.longValue() : discounted;
    }

    @Override
    public void applyScreen(CastleAssets assets) {
        Rectangle tip;

        super.applyScreen(assets);

        innerPanel.setRegion(assets.supplyWindowBackground);
        innerPanel.setPosition(96.0F, 45.0F);

        titleBar.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        titleBar.setBounds(300.0F, 420.0F, 200.0F, 60.0F);
        titleBar.setFontScale(1.0F);
        titleBar.setAlignment(1);

        listPanel.setEnabledRegion(assets.listPanelRegion);
        listPanel.setPosition(800.0F - listPanel.getWidth() - 10.0F, 425.0F);

        topLeftButton.setEnabledRegion(assets.topLeftButtonRegion);
        topLeftButton.setPosition(10.0F, 425.0F);

        avatarFrame.setRegion(assets.avatarFrameRegion);
        avatarFrame.setPosition(215.0F, 300.0F);

        nameLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
        nameLabel.setFontScale(0.7F);
        nameLabel.setAlignment(8);
        nameLabel.setBounds(avatarFrame.getRight() + 70.0F, avatarFrame.getY() + 50.0F, 200.0F, 30.0F);

        detailLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_MEADOW_GREEN));
        detailLabel.setFontScale(0.7F);
        detailLabel.setAlignment(8);
        detailLabel.setBounds(avatarFrame.getRight() + 70.0F, avatarFrame.getY() + 10.0F, 200.0F, 30.0F);

        panelImage.setPatch(assets.panelPatch);
        panelImage.setBounds(65.0F, 70.0F, 670.0F, 340.0F);

        bottomPanel.setPatch(assets.bottomPanelPatch);
        bottomPanel.setBounds(panelImage.getX(), panelImage.getY(), panelImage.getWidth(), panelImage.getHeight());

        // The slider and its style are built only on the first call; later calls restyle the other
        // actors but keep the same slider.
        if (amountSlider == null) {
            sliderStyle = new Slider.SliderStyle();
            sliderStyle.background = new NinePatchDrawable(assets.sliderBackgroundPatch);
            sliderStyle.background.setLeftWidth(-2.0F);
            sliderStyle.background.setRightWidth(-2.0F);
            sliderStyle.background.setMinHeight(15.0F);
            sliderStyle.knob = new TextureRegionDrawable(assets.sliderKnobRegion);
            // The initial 1..1000 range with step 1 is replaced by resetSlider whenever a request
            // is shown.
            amountSlider = new Slider(1.0F, 1000.0F, 1.0F, false, sliderStyle);
            amountSlider.setBounds(100.0F, 150.0F, 350.0F, 60.0F);
            content.addActor(amountSlider);
        }

        tip = Layout.tipBox;

        sliderBg.setPatch(assets.barPatch);
        // Converts tipBox's top-measured y into the stage's bottom-up y, so this bar lines up with
        // the edit text overlay at that box.
        sliderBg.setBounds(tip.x, GameConfig.designHeight - tip.y - tip.height - 2.0F, tip.width, tip.height);

        amountLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        amountLabel.setFontScale(0.6F);
        amountLabel.setAlignment(1);
        amountLabel.setBounds(tip.x + 4.0F, GameConfig.designHeight - tip.y - tip.height, tip.width - 8.0F, tip.height);

        maxIcon.setTexture(assets.maxIconRegion);
        maxIcon.setBounds(sliderBg.getX(), sliderBg.getY() - 10.0F, sliderBg.getWidth() + 10.0F, sliderBg.getHeight() + 20.0F);

        // The stock and capacity rows reuse the slider background's x, width and height, placed 60
        // and 120 units lower.
        float iconX = sliderBg.getX();
        float sliderBgY = sliderBg.getY();
        float lineWidth = sliderBg.getWidth();
        float iconWidth = sliderBg.getHeight();

        stockLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
        stockLabel.setFontScale(0.7F);
        stockLabel.setAlignment(8);
        stockLabel.setBounds(540.0F, sliderBgY + 4.0F, 100.0F, iconWidth);

        stockValueLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
        stockValueLabel.setFontScale(0.7F);
        stockValueLabel.setAlignment(8);
        stockValueLabel.setBounds(540.0F, (sliderBgY - 60.0F) + 4.0F, 100.0F, iconWidth);

        stockBar.setPatch(assets.barPatch);
        stockBar.setBounds(iconX, sliderBgY - 60.0F, lineWidth, iconWidth);

        percentLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        percentLabel.setFontScale(0.6F);
        percentLabel.setAlignment(1);
        percentLabel.setBounds(stockBar.getX(), stockBar.getY() + 2.0F, stockBar.getWidth(), stockBar.getHeight());

        capacityLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
        capacityLabel.setFontScale(0.7F);
        capacityLabel.setAlignment(8);
        capacityLabel.setBounds(540.0F, (sliderBgY - 120.0F) + 4.0F, 100.0F, iconWidth);

        capacityBar.setPatch(assets.barPatch);
        capacityBar.setBounds(iconX, sliderBgY - 120.0F, lineWidth, iconWidth);

        capacityValueLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        capacityValueLabel.setFontScale(0.6F);
        capacityValueLabel.setAlignment(1);
        capacityValueLabel.setBounds(capacityBar.getX(), capacityBar.getY() + 2.0F, capacityBar.getWidth(), capacityBar.getHeight());

        discountLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_MEADOW_GREEN));
        discountLabel.setFontScale(0.8F);
        discountLabel.setAlignment(8);
        discountLabel.setBounds(panelImage.getX(), 5.0F, 400.0F, 70.0F);

        confirmButton.setupWithStates(assets.font, assets.buttonPatch, assets.confirmButtonOverlay);
        confirmButton.setBaseScale(1.0F);
        confirmButton.setLabelScale(0.7F);
        confirmButton.setLabelPosition(0.0F, 5.0F);
        confirmButton.setPosition(panelImage.getRight() - confirmButton.getWidth(), 12.0F);
    }

    /**
     * Every close, whether confirm, back or a listener, also hides the send-resource edit text so
     * it does not outlive the dialog.
     */
    @Override
    public void setClosingMode(boolean fastClose, boolean animate) {
        super.setClosingMode(fastClose, animate);
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.hide_send_resource_edittext);
    }

    /**
     * Maps a resource type to its display name; any type without a case gives an empty string.
     */
    public static CharSequence resourceName(ResourceInfo.ResourceType type) {
        switch (type) {
            case Food:
                return Messages.getMessage(2602);
            case Wood:
                return Messages.getMessage(2603);
            case Stone:
                return Messages.getMessage(2604);
            case Iron:
                return Messages.getMessage(2605);
            case Gold:
                return Messages.getMessage(2606);
            case Diamond:
                return Messages.getMessage(1419);
            default:
                return "";
        }
    }
}

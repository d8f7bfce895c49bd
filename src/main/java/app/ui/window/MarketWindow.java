/*
 * Market window with five resource slots, of which one is selected at a time. The selection drives
 * a label showing that resource's amount and capacity. A second label shows the marketplace base
 * amount for the highest Marketplace level. Opening shows the window, clears any queued action,
 * refreshes the texts and selects food again. Closing queues openAction into pendingAction and
 * enters closing mode. onClosed then runs that action once and clears it. applyScreen applies the
 * textures and places every actor at fixed coordinates on an 800-wide layout.
 */
package app.ui.window;

import app.building.MarketplaceBuilding;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.ResourceManager;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.StringBuilder;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo.ResourceType;

public class MarketWindow extends BaseWindow {
    // Run once the window has finished closing.
    private Runnable pendingAction;
    /**
     * Created once in bindListeners and queued again by every close(), so the same CloseTask2
     * instance runs after each close.
     */
    private Runnable openAction;

    private FadePatchActor background = new FadePatchActor();
    /**
     * Null before the first selection and briefly inside resetSelection. refreshResourceLabels
     * skips its work while this is null.
     */
    ResourceSlot selectedSlot;
    private TextLabel titleLabel;
    private TextLabel marketLabel;
    private TextLabel resourceLabel;
    private LabelButton leftDisplay;
    private LabelButton rightDisplay;
    ResourceSlot foodSlot;
    ResourceSlot woodSlot;
    ResourceSlot stoneSlot;
    ResourceSlot ironSlot;
    ResourceSlot goldSlot;

    public MarketWindow() {
        // scene2d draws children in the order they are added, so the background is added first to
        // keep it behind the labels and slots.
        content.addActor(background);
        titleLabel = new TextLabel();
        content.addActor(titleLabel);
        foodSlot = new ResourceSlot(ResourceType.Food);
        content.addActor(foodSlot);
        woodSlot = new ResourceSlot(ResourceType.Wood);
        content.addActor(woodSlot);
        stoneSlot = new ResourceSlot(ResourceType.Stone);
        content.addActor(stoneSlot);
        ironSlot = new ResourceSlot(ResourceType.Iron);
        content.addActor(ironSlot);
        goldSlot = new ResourceSlot(ResourceType.Gold);
        content.addActor(goldSlot);
        marketLabel = new TextLabel();
        content.addActor(marketLabel);
        resourceLabel = new TextLabel();
        content.addActor(resourceLabel);
        leftDisplay = new LabelButton();
        content.addActor(leftDisplay);
        rightDisplay = new LabelButton();
        content.addActor(rightDisplay);
        bindListeners();
    }

    private void runPendingAction() {
        // Clearing after running makes each queued action run at most once, and it lets close()
        // queue again later.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    private void bindListeners() {
        openAction = new CloseTask2(this);
        foodSlot.addListener(new ClickActionListener(this));
        woodSlot.addListener(new ItemClickListener(this));
        stoneSlot.addListener(new ActionListener(this));
        ironSlot.addListener(new SelectFirstClickListener(this));
        goldSlot.addListener(new SelectSecondClickListener(this));
        leftDisplay.setClickListener(new SupplyClickListener(this));
        rightDisplay.setClickListener(new ClosePanelListener(this));
    }

    /**
     * Clearing the field as well as the highlights sends selectSlot into its null branch. If
     * selectedSlot were still foodSlot, selectSlot(foodSlot) would do nothing and food would stay
     * unhighlighted after the loop above.
     */
    private void resetSelection() {
        foodSlot.setSelected(false);
        woodSlot.setSelected(false);
        stoneSlot.setSelected(false);
        ironSlot.setSelected(false);
        goldSlot.setSelected(false);
        selectedSlot = null;
        selectSlot(foodSlot);
    }

    private void refreshLabels() {
        titleBar.setText(Messages.getMessage(2746));
        titleLabel.setText(Messages.getMessage(2747));
        leftDisplay.setLabelText(Messages.getMessage(2748));
        rightDisplay.setLabelText(Messages.getMessage(2749));
        // The highest Marketplace level decides the base amount that is shown. That amount is
        // abbreviated before it is inserted into message 2756.
        int level = GameSync.buildingState.getMaxLevel(BuildingType.Marketplace);
        int amount = MarketplaceBuilding.get().getMarketBase(level);
        marketLabel.setText(Messages.formatMessage(2756, TextFormatter.formatAbbreviatedPrecise(amount)));
        // On open this runs before resetSelection, so it may use the previous selection. The
        // selectSlot call that follows refreshes the label again.
        refreshResourceLabels();
    }

    private void resetState() {
        // close() only queues when pendingAction is null, so a leftover value would make every
        // later close do nothing.
        pendingAction = null;
        refreshLabels();
        resetSelection();
    }

    private void refreshResourceLabels() {
        if (selectedSlot == null) {
            return;
        }
        ResourceType type = selectedSlot.getResourceType();
        ResourceManager.ResourceAmount resource = GameSync.resourceState.getResourceAmount(type);
        // Both builders are shared from TextFormatter and are cleared before use. Two separate
        // ones are needed because amount and capacity are passed to formatMessage together.
        StringBuilder builder = TextFormatter.getOutputBuilder();
        builder.setLength(0);
        builder.append(TextFormatter.formatAbbreviatedPrecise(resource.amount));
        StringBuilder secondBuilder = TextFormatter.getSpareBuilder();
        secondBuilder.setLength(0);
        secondBuilder.append(TextFormatter.formatAbbreviatedPrecise(resource.capacity));
        resourceLabel.setText(Messages.formatMessage(2757, builder, secondBuilder));
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void close() {
        // A repeated close while the window is already closing is ignored, so openAction is queued
        // only once.
        if (pendingAction == null) {
            pendingAction = openAction;
            setClosingMode(true, false);
        }
    }

    @Override
    public void open(boolean b) {
        super.show();
        resetState();
    }

    @Override
    public void onClosed() {
        runPendingAction();
        super.onClosed();
    }

    /**
     * Choosing the slot that is already selected changes nothing and skips the refresh. For
     * example, with food selected, choosing wood unhighlights food, highlights wood and shows
     * wood's amount and capacity.
     */
    void selectSlot(ResourceSlot slot) {
        if (selectedSlot == null) {
            selectedSlot = slot;
            selectedSlot.setSelected(true);
            refreshResourceLabels();
        }
        else if (selectedSlot != slot) {
            selectedSlot.setSelected(false);
            selectedSlot = slot;
            selectedSlot.setSelected(true);
            refreshResourceLabels();
        }
    }

    @Override
    public void applyScreen(CastleAssets textures) {
        super.applyScreen(textures);
        innerPanel.setRegion(textures.titleBackground);
        innerPanel.setPosition(96.0f, 45.0f);
        titleBar.setStyle(new Label.LabelStyle(textures.labelFont, Color.WHITE));
        titleBar.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
        titleBar.setFontScale(1.0f);
        titleBar.setAlignment(1);
        listPanel.setEnabledRegion(textures.closeButtonRegion);
        Actor actor = listPanel;
        // Keeps the close button 10 px from the right edge of the 800-wide layout. A 50-wide
        // button lands at x = 740.
        actor.setPosition(800.0f - actor.getWidth() - 10.0f, 425.0f);
        background.setPatch(textures.backgroundPatch);
        background.setBounds(65.0f, 70.0f, 670.0f, 340.0f);
        titleLabel.setStyle(new Label.LabelStyle(textures.labelFont, GameConfig.COLOR_PARCHMENT));
        titleLabel.setFontScale(0.7f);
        titleLabel.setAlignment(1);
        // This depends on the background bounds set above, whose top is 70 + 340 = 410, so the
        // title sits at y = 350.
        titleLabel.setBounds(200.0f, background.getTop() - 60.0f, 400.0f, 30.0f);
        // The slots form a row at y = 235, starting 35 px inside the background. With the
        // background at x = 65, the slots land at x = 100, 232, 364, 496 and 628.
        float startX = background.getX() + 35.0f;
        float spacing = 132.0f;
        foodSlot.setIcons(textures.foodIcon, textures.slotBaseRegion, textures.slotOverlayRegion);
        foodSlot.setPosition(startX, 235.0f);
        woodSlot.setIcons(textures.woodIcon, textures.slotBaseRegion, textures.slotOverlayRegion);
        woodSlot.setPosition(spacing + startX, 235.0f);
        stoneSlot.setIcons(textures.stoneIcon, textures.slotBaseRegion, textures.slotOverlayRegion);
        stoneSlot.setPosition((spacing * 2.0f) + startX, 235.0f);
        ironSlot.setIcons(textures.ironIcon, textures.slotBaseRegion, textures.slotOverlayRegion);
        ironSlot.setPosition((spacing * 3.0f) + startX, 235.0f);
        goldSlot.setIcons(textures.goldIcon, textures.slotBaseRegion, textures.slotOverlayRegion);
        goldSlot.setPosition((spacing * 4.0f) + startX, 235.0f);
        marketLabel.setStyle(new Label.LabelStyle(textures.labelFont, GameConfig.COLOR_TANGERINE));
        marketLabel.setFontScale(0.7f);
        marketLabel.setAlignment(1);
        // With the background bottom at 70, this label sits at y = 170, and the resource label
        // below sits at y = 120.
        marketLabel.setBounds(200.0f, background.getY() + 100.0f, 400.0f, 20.0f);
        resourceLabel.setStyle(new Label.LabelStyle(textures.labelFont, GameConfig.COLOR_MEADOW_GREEN));
        resourceLabel.setFontScale(0.7f);
        resourceLabel.setAlignment(1);
        resourceLabel.setBounds(200.0f, background.getY() + 50.0f, 400.0f, 20.0f);
        leftDisplay.setupLabelAndImage(textures.labelFont, textures.leftButtonRegion);
        leftDisplay.setBaseScale(1.0f);
        leftDisplay.setLabelScale(0.7f);
        leftDisplay.setLabelPosition(0.0f, 5.0f);
        leftDisplay.setPosition(500.0f, 12.0f);
        rightDisplay.setupLabelAndImage(textures.labelFont, textures.rightButtonRegion);
        rightDisplay.setBaseScale(1.0f);
        rightDisplay.setLabelScale(0.7f);
        rightDisplay.setLabelPosition(0.0f, 5.0f);
        Actor actorRight = rightDisplay;
        // The right edge of the right button is at x = 300, while the left button starts at x =
        // 500.
        actorRight.setPosition(300.0f - actorRight.getWidth(), 12.0f);
    }

    /**
     * Stacks a base image, a centred resource icon and an overlay. Only the overlay's visibility
     * shows whether the slot is selected.
     */
    static class ResourceSlot extends ScalableGroup {
        private boolean selected;
        private PulsingImage baseIcon;
        private ResourceType resourceType;
        private PulsingImage centerIcon;
        private PulsingImage overlayIcon;

        public ResourceSlot(ResourceType type) {
            this.resourceType = type;
            baseIcon = new PulsingImage();
            addActor(baseIcon);
            centerIcon = new PulsingImage();
            addActor(centerIcon);
            overlayIcon = new PulsingImage();
            addActor(overlayIcon);
        }

        public void setIcons(AtlasRegion centerRegion, AtlasRegion baseRegion, AtlasRegion overlayRegion) {
            // The slot takes the base region's size, so its bounds and click area match the base
            // image. The other two images are centred on it.
            setSize(baseRegion.getRegionWidth(), baseRegion.getRegionHeight());
            baseIcon.setRegion(baseRegion);
            baseIcon.setPosition(0.0f, 0.0f);
            centerIcon.setRegion(centerRegion);
            centerIcon.setCenter(getWidth() / 2.0f, getHeight() / 2.0f);
            overlayIcon.setRegion(overlayRegion);
            overlayIcon.setPosition((baseIcon.getWidth() - overlayIcon.getWidth()) / 2.0f, (baseIcon.getHeight() - overlayIcon.getHeight()) / 2.0f);
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            // scene2d actors start visible, so the overlay shows until setSelected(false) is
            // called; resetSelection does this for every slot on open.
            overlayIcon.setVisible(selected);
        }

        public ResourceType getResourceType() {
            return resourceType;
        }
    }
}

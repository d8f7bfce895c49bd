/*
 * Shows a login-gift window of seven reward slots filled from GameSync.loginGiftState. applyScreen
 * themes and places the widgets, including the slots through layoutSlots; open then calls refresh,
 * which sets texts, marks and announces claimable rewards, and asks loginGiftApi to collect the
 * gift. close() goes through requestClose, which parks defaultAction in pendingAction and starts
 * closing mode; onClosed runs that action once and clears it.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.ItemInfoBase;
import app.game.api.GameApis;
import game.data.ItemRegistry;
import app.guild.ui.ItemSlot2;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.EventTracker;
import app.support.TextFormatter;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.syvalia.protobuf.ItemInfo;

import java.util.List;

public class ItemListWindow extends AnimatedWindow {
    /**
     * One reward cell: icon, name label above, count label below, and a highlight frame plus
     * claimed mark that setSelected shows or hides together. Touch is disabled, so the cell and
     * its children receive no touch input.
     */
    public static class ItemSlot extends ScalableGroup {

        public static int SLOT_WIDTH = 100;
        public static int SLOT_HEIGHT = 122;
        /**
         * Stored by applyTheme and passed to the icon in setItem, so setItem relies on applyTheme
         * having run first.
         */
        private CastleAssets theme;

        private ItemSlot2 icon = new ItemSlot2();
        public PulsingImage frameImage;
        public FadingImage priceFrame;
        public TextLabel nameLabel;
        public TextLabel countLabel;

        public ItemSlot() {
            addActor(icon);
            frameImage = new PulsingImage();
            addActor(frameImage);

            priceFrame = new FadingImage();
            addActor(priceFrame);
            nameLabel = new TextLabel();
            addActor(nameLabel);
            countLabel = new TextLabel();
            addActor(countLabel);

            setSize(SLOT_WIDTH, SLOT_HEIGHT);

            setTouchable(Touchable.disabled);
        }

        public void setSelected(boolean selected) {
            if (selected) {
                frameImage.setVisible(true);
                priceFrame.setVisible(true);
            } else {
                frameImage.setVisible(false);
                priceFrame.setVisible(false);
            }
        }

        public void setText(CharSequence text) {
            nameLabel.setText(text);
        }

        public void setItem(ItemInfoBase item, long count) {
            icon.setItem(item, theme);
            // The formatted count gets an 'x' inserted in front, so the label reads as x followed
            // by the amount.
            countLabel.setText(TextFormatter.formatLong(count).insert(0, 'x'));
        }

        /**
         * The frame is centred horizontally at y 20 and the claimed mark is pinned to its
         * bottom-right corner, so the frame needs its region before the mark is placed. Name text
         * fills the band y 92 to 122, count text y 4 to 24.
         */
        private void applyTheme(CastleAssets theme) {
            this.theme = theme;

            frameImage.setRegion(theme.highlightFrame);
            frameImage.setPosition((float) (SLOT_WIDTH - frameImage.getWidth()) / 2, 20);

            priceFrame.setRegion(theme.claimedMark);
            priceFrame.setPosition(frameImage.getRight() - priceFrame.getWidth(),
                    frameImage.getY());

            nameLabel.setStyle(new LabelStyle(theme.textFont, GameConfig.COLOR_LEMON));
            nameLabel.setFontScale(.7f);
            nameLabel.setAlignment(Align.center);
            nameLabel.setBounds(0, 92, SLOT_WIDTH, 30);

            countLabel.setStyle(new LabelStyle(theme.textFont, GameConfig.COLOR_LIME));
            countLabel.setFontScale(.7f);
            countLabel.setAlignment(Align.center);
            countLabel.setBounds(0, 4, SLOT_WIDTH, 20);

            icon.initLabel(theme);
            icon.setScale(1f);
            icon.setPosition((float) (SLOT_WIDTH - icon.getWidth()) / 2, 20);
        }

    }

    /**
     * Run once by onClosed and then cleared; while it is non-null, requestClose ignores further
     * close requests.
     */
    private Runnable pendingAction;
    private Runnable defaultAction;
    /**
     * Indexed by item position in updateRewards, so the gift list must hold no more than seven
     * items.
     */
    private ItemSlot[] slots = new ItemSlot[7];
    private FadingImage titleLabel = new FadingImage();
    private TextLabel descLabel;
    LabelButton actionButton;

    public ItemListWindow() {
        content.addActor(titleLabel);

        descLabel = new TextLabel();
        content.addActor(descLabel);

        actionButton = new LabelButton();
        content.addActor(actionButton);

        for (int i = 0, len = slots.length; i < len; i++) {
            slots[i] = new ItemSlot();
            content.addActor(slots[i]);
        }

        initActions();
    }

    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Slot i stands for day i + 1. Every filled slot is selected or deselected; slots past the end
     * of the list keep what they showed before.
     */
    private void updateRewards() {
        List<ItemInfo> itemList = GameSync.loginGiftState.getItemInfo();
        int currentDay = GameSync.loginGiftState.getLastClaimed() + 1;
        int claimCount = GameSync.loginGiftState.getLastAvailable();
        int len = itemList.size();
        // Slots from lastSeenDay + 1 to currentDay inclusive are highlighted, tracked and
        // announced. With lastSeenDay 2 and currentDay 4, days 3 and 4 (slots 2 and 3) light up.
        // If currentDay is not above lastSeenDay, none do.
        for (int i = 0; i < len; i++) {
            ItemInfo itemInfo = itemList.get(i);
            ItemInfoBase item = ItemRegistry.getItem(itemInfo.id);
            slots[i].setItem(item, itemInfo.amount);
            // highlight and announce the rewards unlocked since the last view
            if (i + 1 >= currentDay && i + 1 <= claimCount) {
                slots[i].setSelected(true);
                EventTracker.collectDailyGift(i);
                MessageLog.showMessage(Messages.getMessage(2524, ItemRegistry.getItemName(item),
                        itemInfo.amount), GameConfig.COLOR_GRASS_GREEN);
            } else {
                slots[i].setSelected(false);
            }
        }
    }

    /**
     * Themes every slot, then centres two rows on designWidth / 2 with 120-unit steps: 100 width
     * plus a 20 gap.
     */
    private void layoutSlots() {
        ItemSlot[] slots = this.slots;
        for (int i = 0, len = slots.length; i < len; i++) {
            slots[i].applyTheme(screen);
        }

        // first row: four slots
        float sx = GameConfig.designWidth / 2 - (ItemSlot.SLOT_WIDTH * 2 + 30);

        for (int i = 0; i < 4; i++) {
            slots[i].setPosition(sx + (ItemSlot.SLOT_WIDTH + 20) * i, 215);
        }

        // second row: the remaining slots
        sx = GameConfig.designWidth / 2 - (ItemSlot.SLOT_WIDTH * 3 / 2f + 20);
        for (int i = 4, len = slots.length; i < len; i++) {
            slots[i].setPosition(sx + (ItemSlot.SLOT_WIDTH + 20) * (i - 4), 85);
        }
    }

    private void setLabels() {
        titleBar.setText("");
        descLabel.setText(Messages.getMessage(1345));
        actionButton.setLabelText(Messages.getMessage(2525));

        slots[0].setText(Messages.getMessage(1347));
        slots[1].setText(Messages.getMessage(1348));
        slots[2].setText(Messages.getMessage(1349));
        slots[3].setText(Messages.getMessage(1350));
        slots[4].setText(Messages.getMessage(1351));
        slots[5].setText(Messages.getMessage(1352));
        slots[6].setText(Messages.getMessage(1353));
    }

    @Override
    public void open(boolean immediate) {
        super.open(immediate);

        refresh();
    }

    @Override
    public void onClosed() {
        runPendingAction();
        super.onClosed();
    }

    @Override
    public void close() {
        // Skips the base close so that pendingAction is set before closing begins.
        requestClose();
    }

    @Override
    protected void requestClose() {
        // Only the first request acts: it queues defaultAction for onClosed and starts closing
        // mode.
        if (pendingAction == null) {
            pendingAction = defaultAction;
            setClosingMode(true, false);
        }
    }

    public void initActions() {
        defaultAction = new NoOpTaskB(this);

        actionButton.setClickListener(new ClaimRewardListener(this));
    }

    public void refresh() {
        // Dropping any queued action lets a later close request act again.
        pendingAction = null;
        setLabels();
        updateRewards();

        // Sent after updateRewards has read the state, so the highlights reflect the state from
        // before this request.
        GameApis.loginGiftApi.collectLoginGift();
    }

    public void closeWithDelay() {
        hideContent();
        // Runs DeferredRefreshRunnable 0.2 seconds after the content is hidden, through the
        // window's action queue.
        addAction(Actions.sequence(Actions.delay(.2f), Actions.run(new DeferredRefreshRunnable(this))));
    }

    @Override
    public void applyScreen(CastleAssets screen) {
        super.applyScreen(screen);

        innerPanel.setRegion(screen.windowBackground);
        innerPanel.setPosition(400f - innerPanel.getWidth() / 2,
                70);

        titleBar.setStyle(new LabelStyle(screen.titleFont, Color.WHITE));
        titleBar.setBounds(300, 386, 200, 60);
        titleBar.setFontScale(.8f);
        titleBar.setAlignment(Align.center);

        listPanel.setEnabledRegion(screen.closeButtonRegion);
        // Puts the close button's centre 5 units in from innerPanel's top-right corner.
        listPanel.setPosition(innerPanel.getRight() - listPanel.getWidth() / 2 - 5,
                innerPanel.getTop() - listPanel.getHeight() / 2 - 5);

        titleLabel.setRegion(screen.titleBanner);
        titleLabel.setPosition(400f - titleLabel.getWidth() / 2, 385);

        descLabel.setStyle(new LabelStyle(screen.textFont, Color.WHITE));
        descLabel.setFontScale(.6f);
        descLabel.setAlignment(Align.center);
        descLabel.setLineScale(.7f);
        descLabel.setWrap(true);
        descLabel.setBounds(innerPanel.getX() + 10, 355, innerPanel.getWidth() - 20, 20);

        // Themes the slots here, which stores the theme ItemSlot.setItem needs.
        layoutSlots();

        actionButton.setupWithStates(screen.textFont,
                screen.buttonUp,
                screen.buttonDown);
        actionButton.setBaseScale(1);
        actionButton.setLabelScale(.7f);
        actionButton.setLabelPosition(0, 5);
        actionButton.setPosition(333, 12);
    }
}

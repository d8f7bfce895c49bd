/*
 * Shows the daily gift reward window. open() calls reset, which sets the texts, fills up to five
 * item slots from the daily gift rewards, and shows either the claim button or a countdown to the
 * next gift. act() recalculates the countdown about once a second through tick. A close request
 * queues refreshCallback in pendingAction, and onClosed runs it once. ItemSlot needs applySkin
 * before setItem, because setItem uses the stored skin.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.ItemInfoBase;
import app.guild.ui.ItemSlot2;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.LabelButton2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.LongArray;
import game.data.ItemRegistry;

//领取奖励窗口
public class RewardPanel extends AnimatedWindow {

    private Runnable pendingAction;
    private Runnable refreshCallback;
    /**
     * Fixed at five slots; any reward beyond the fifth is not shown.
     */
    private ItemSlot[] itemSlots = new ItemSlot[5];
    /**
     * Parallel arrays that fillCountsFromList fills; index i of itemIds and itemAmounts describe
     * the same reward.
     */
    private IntArray keys = new IntArray();
    private IntArray itemIds = new IntArray();
    private LongArray itemAmounts = new LongArray();

    /**
     * Seconds accumulated since the last countdown update.
     */
    private float elapsedTime = 0;
    private FadingImage header = new FadingImage();
    private TextLabel subtitle;
    LabelButton confirmButton;
    private LabelButton2 countdownLabel;

    public RewardPanel() {
        content.addActor(header);
        subtitle = new TextLabel();
        content.addActor(subtitle);
        confirmButton = new LabelButton();
        content.addActor(confirmButton);
        countdownLabel = new LabelButton2();
        content.addActor(countdownLabel);

        int itemCount = itemSlots.length;
        for (int i = 0; i < itemCount; i++) {
            itemSlots[i] = new ItemSlot();
            content.addActor(itemSlots[i]);
        }

        initCallbacks();
    }

    //执行待定任务
    private void runPending() {
        // The action runs at most once, because it is cleared after running.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    private void refreshSlots() {
        int slotIndex = 0;
        int len1 = itemSlots.length;
        for (int i = 0; i < len1; i++) {
            // All slots are hidden first, so slots from a longer earlier list do not stay visible.
            itemSlots[i].setVisible(false);
        }

        // The arrays are reused, so they are cleared before each fill.
        keys.clear();
        itemIds.clear();
        itemAmounts.clear();
        ItemRegistry.fillCountsFromList(GameSync.dailyGiftState.getRewards(), keys, itemIds, itemAmounts);

        int count = itemIds.size;
        if (count > itemSlots.length) {
            count = itemSlots.length;
        }

        for (int i = 0; i < count; i++) {
            ItemInfoBase itemInfo = ItemRegistry.getItem(itemIds.get(i));
            long itemCount = itemAmounts.get(i);
            itemSlots[i].setItem(itemInfo, itemCount);
            itemSlots[i].setVisible(true);
        }

        // Centres the row on x 400: three slots give 3*72 + 2*30 = 276, so the slots start at x
        // 262, 364 and 466. With zero slots the placement loop does not run.
        float totalWidth = ItemSlot.slotWidth * count + (count - 1) * 30;
        float startX = 400 - totalWidth / 2;
        for (int i = 0; i < count; i++, slotIndex++) {
            itemSlots[slotIndex].setPosition(startX, 175);
            startX += ItemSlot.slotWidth + 30;
        }
    }

    //设置默认文案
    private void setDefaultTexts() {
        titleBar.setText("");
        confirmButton.setLabelText(Messages.getMessage(1346));
        countdownLabel.setPrimaryText(Messages.getMessage(2366));
        subtitle.setText(Messages.getMessage(2864));
    }

    private void updateCountdown() {
        // While the gift can be claimed, the claim button shows; otherwise the countdown takes its
        // place.
        if (GameSync.dailyGiftState.isAvailable()) {
            confirmButton.setVisible(true);
            countdownLabel.setVisible(false);
        } else {
            confirmButton.setVisible(false);
            countdownLabel.setVisible(true);
            long duration = (GameSync.dailyGiftState.getAvailableTimestamp() - GameSync.getSyncedTime());
            // A time already past shows as zero instead of a negative value.
            if (duration <= 0) {
                duration = 0;
            }
            // Dividing by 1000 treats the difference as milliseconds, so 90500 becomes 90 seconds.
            countdownLabel.setSecondaryText(TextFormatter.formatSeconds(duration / 1000));
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The countdown is redrawn at most once per frame, and only after more than a second has
        // accumulated.
        if (tick(delta)) {
            updateCountdown();
        }
    }

    @Override
    public void open(boolean withAnimation) {
        super.open(withAnimation);
        // Content is rebuilt after the base class opens, so each opening shows current data.
        reset();
    }

    @Override
    public void onClosed() {
        // The queued action runs before the base class finishes closing.
        runPending();
        super.onClosed();
    }

    @Override
    public void onBackPressed() {
        requestClose();
    }

    @Override
    protected void requestClose() {
        // Only the first close request queues the callback; repeats are ignored until onClosed
        // clears it.
        if (pendingAction == null) {
            pendingAction = refreshCallback;
            setClosingMode(true, false);
        }
    }

    public void initCallbacks() {
        refreshCallback = new RewardPanelNoop(this);
        confirmButton.setClickListener(new ClaimQuestRewardClickListener(this));
    }

    public void reset() {
        // Clears any leftover action, so reopening starts without one; the countdown is
        // display-only and ignores touches.
        pendingAction = null;
        countdownLabel.setTouchable(Touchable.disabled);
        setDefaultTexts();
        refreshSlots();
        updateCountdown();
    }

    @Override
    public void applyScreen(CastleAssets skin) {
        super.applyScreen(skin);

        innerPanel.setRegion(skin.windowBackground);
        innerPanel.setPosition(400 - innerPanel.getWidth() / 2, 70);

        titleBar.setStyle(new Label.LabelStyle(skin.titleFont, Color.WHITE));
        titleBar.setBounds(300, 386, 200, 60);
        titleBar.setFontScale(0.8f);
        titleBar.setAlignment(Align.center);

        listPanel.setEnabledRegion(skin.closeButtonRegion);
        // Centres the close button near the inner panel's top-right corner, 5 units inside.
        listPanel.setPosition(innerPanel.getRight() - listPanel.getWidth() / 2 - 5,
                innerPanel.getTop() - listPanel.getHeight() / 2 - 5);

        header.setRegion(skin.panelIcon);
        header.setPosition(400 - header.getWidth() / 2, innerPanel.getTop() - header.getHeight() - 22);

        subtitle.setStyle(new Label.LabelStyle(skin.font, Color.WHITE));
        subtitle.setFontScale(0.7f);
        subtitle.setAlignment(Align.center);
        subtitle.setLineScale(0.7f);
        subtitle.setWrap(true);
        subtitle.setBounds(innerPanel.getX() + 15, 325, innerPanel.getWidth() - 30, 20);

        int count = itemSlots.length;
        for (int i = 0; i < count; i++) {
            // Each slot stores the skin here, and setItem needs it afterwards.
            itemSlots[i].applySkin(skin);
        }

        confirmButton.setupWithStates(skin.font, skin.buttonUp, skin.buttonDown);
        confirmButton.setBaseScale(1);
        confirmButton.setLabelScale(0.7f);
        confirmButton.setLabelPosition(0, 5);
        confirmButton.setPosition(400 - confirmButton.getWidth() / 2, 100);

        countdownLabel.setEnabledAndDisabledRegions(skin.font, skin.buttonDown, skin.buttonDown);
        // The countdown copies the claim button's scale and position, so the two replace each
        // other in the same place.
        countdownLabel.setBaseScale(confirmButton.getBaseScale());
        countdownLabel.setFontScales(0.6f, 0.6f);
        countdownLabel.setPrimaryPosition(0, 15);
        countdownLabel.setSecondaryPosition(0, -5);
        countdownLabel.setPosition(confirmButton.getX(), confirmButton.getY());
    }

    /**
     * Returns true once more than one second has accumulated, and keeps the remainder: 0.6 + 0.6 =
     * 1.2 returns true and leaves 0.2. Exactly 1.0 still returns false.
     */
    private boolean tick(float delta) {
        elapsedTime += delta;
        if (elapsedTime <= 1) {
            return false;
        }
        elapsedTime -= 1;
        return true;
    }

    //物品槽位
    public static class ItemSlot extends ScalableGroup {

        /**
         * The outer layout uses these sizes to space slots; they are public and static, so
         * changing them affects every slot.
         */
        public static int slotWidth = 72;
        public static int slotHeight = 92;

        private CastleAssets skin;
        private ItemSlot2 icon = new ItemSlot2();
        public TextLabel countLabel;

        public ItemSlot() {
            addActor(icon);
            countLabel = new TextLabel();
            addActor(countLabel);
            setSize(slotWidth, slotHeight);
            setTouchable(Touchable.disabled);
        }

        public void setItem(ItemInfoBase itemInfo, long count) {
            icon.setItem(itemInfo, skin);
            // The count is shown with an x prefix, for example x5.
            countLabel.setText(TextFormatter.formatLong(count).insert(0, 'x'));
        }

        private void applySkin(CastleAssets skin) {
            this.skin = skin;
            countLabel.setStyle(new Label.LabelStyle(skin.font, GameConfig.COLOR_LIME));
            countLabel.setFontScale(0.7f);
            countLabel.setAlignment(Align.center);
            countLabel.setBounds(0, 4, slotWidth, 20);

            icon.initLabel(skin);
            icon.setScale(1);
            // Centres the icon horizontally in the slot, 20 units up, above the count label.
            icon.setPosition((slotWidth - icon.getWidth()) / 2, 20);
        }
    }
}

/*
 * Shows the items tied to one or more timed boost records as a horizontal, scrollable row, plus a
 * timer for the first boost that is currently active. openWith stores the records and calls
 * setTexts, which sums the player's item counts, builds and sorts the pooled item views, picks the
 * active record and sets the hint text. Each frame, act refreshes the countdown, or switches back
 * to subtitle mode once that boost ends. close and closeAndReturn each queue one action, which
 * onClosed runs once before it returns the pooled views.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Sort;
import com.syvalia.protobuf.ItemInfo;
import com.syvalia.protobuf.TimedBoostInfo;
import com.syvalia.protobuf.TimedBoostType;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.WindowManager.WindowType;
import app.config.table.RelicInfo;
import app.config.table.TimedBoostRecord;
import app.guild.ui.TroopDetailView;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadeSprite;
import app.ui.button.TouchButton;
import game.data.ItemHelper;
import game.data.ItemRegistry;
import game.data.TimedBoostCache;

import java.util.ArrayList;
import java.util.Comparator;

public class BoostPanel extends BaseWindow {
    /**
     * Window type passed to openWith; it is stored here but not read in this class.
     */
    WindowType owner;
    /**
     * Action queued by close or closeAndReturn and run once by onClosed; while it is non-null,
     * further close requests are ignored.
     */
    Runnable pendingAction;
    private Runnable showAction, hideAction;
    Runnable refreshAction;
    private FadePatchActor frameImage;
    private ScalableGroup itemList;
    private ScrollPane scrollPane;
    private TextLabel subtitleLabel;
    private TextLabel nameLabel;
    private FadeSprite progressBar;
    private TextLabel timeLabel;
    private TextLabel hintLabel;

    private TouchButton iconBar;
    /**
     * First active record from items, or null when the panel shows the subtitle instead of the
     * timer.
     */
    private TimedBoostRecord selectedItem;
    /**
     * Records passed to openWith; they must be set before setTexts or reloadItems run, since both
     * read this array.
     */
    private TimedBoostRecord[] items;
    private Array<TroopDetailView> itemViews = new Array<TroopDetailView>(8);
    /**
     * Item id mapped to the total amount the player holds, summed across every stack with that id.
     */
    private IntMap<Long> itemCounts = new IntMap<Long>(8);

    /**
     * Children are added in this order, so later ones draw on top: the frame image covers the
     * scroll pane's edges, and the hint label overlays the list.
     */
    public BoostPanel() {
        iconBar = new TouchButton();
        content.addActor(iconBar);

        itemList = new ScalableGroup();
        scrollPane = new ScrollPane(itemList);
        // Only horizontal scrolling is enabled, matching the single row laid out in
        // rebuildItemList.
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.setBounds(65, 70, 670, 340);
        content.addActor(scrollPane);

        subtitleLabel = new TextLabel();
        content.addActor(subtitleLabel);

        nameLabel = new TextLabel();
        content.addActor(nameLabel);

        progressBar = new FadeSprite();
        content.addActor(progressBar);

        timeLabel = new TextLabel();
        content.addActor(timeLabel);

        hintLabel = new TextLabel();
        content.addActor(hintLabel);

        frameImage = new FadePatchActor();
        content.addActor(frameImage);

        initActions();
    }

    /**
     * close queues showAction and closeAndReturn queues hideAction; the icon bar's click handler
     * is given this panel.
     */
    private void initActions() {
        showAction = new EmptyTaskB(this);
        refreshAction = new OpenItemWindowTask3(this);
        iconBar.setClickListener(new BoostPanelClickHandler(this));
        hideAction = new RefreshAction(this);
    }

    /**
     * Acts only when exactly one record is shown; with several records the hint label keeps
     * whatever visibility it already had.
     */
    private void updateHint() {
        if (items.length == 1) {
            TimedBoostType currentType = items[0].getBoostType();
            boolean showed = false;
            for (int i = 0, l = TimedBoostCache.activeBoostTypes.size; i < l; ++i) {
                if (TimedBoostCache.activeBoostTypes.get(i) == currentType) {
                    showed = true;
                    hintLabel.setVisible(true);
                    hintLabel.setText(Messages.formatMessage(2973, TimedBoostCache.buildEffectText(items[0])));
                    break;
                }
            }
            // A boost that is not in the active list still gets a hint if it is the throne buff,
            // using a different message; any other type hides the hint.
            if (!showed) {
                if (currentType == TimedBoostType.tb_throne_buff) {
                    hintLabel.setVisible(true);
                    hintLabel.setText(Messages.formatMessage(2685, TimedBoostCache.buildEffectText(items[0])));
                } else {
                    hintLabel.setVisible(false);
                }
            }
        }
    }

    /**
     * Stacks are summed per id, so two stacks of 3 and 5 of the same item give a count of 8.
     */
    private void reloadItemCounts() {
        itemCounts.clear();
        ArrayList<ItemInfo> itemInfos = GameSync.itemState.getItems();
        for (int i = 0, size = itemInfos.size(); i < size; i++) {
            ItemInfo record = itemInfos.get(i);
            if (itemCounts.containsKey(record.id)) {
                long c = itemCounts.get(record.id);
                itemCounts.put(record.id, c + record.amount);
            } else {
                itemCounts.put(record.id, record.amount);
            }
        }
    }

    /**
     * Remaining time is totalTime minus the time elapsed since beginTime, converted from
     * milliseconds. With begin 1000, total 60000 and now 31000, it shows 30 seconds and a progress
     * of 0.5. A missing or expired boost leaves the previous text unchanged.
     */
    private void updateTimer() {
        TimedBoostInfo data = GameSync.boostState.getTimedBoost(selectedItem.getBoostType());
        if (data != null && (data.beginTime + data.totalTime) > GameSync.getSyncedTime()) {
            timeLabel.setText(TextFormatter.formatSeconds((data.totalTime - (GameSync.getSyncedTime() - data.beginTime)) / 1000));
            progressBar
                    .setProgress((GameSync.getSyncedTime() - data.beginTime) * 1.0f / data.totalTime);
        }
    }

    /**
     * A view is made for each bonus id the player owns, or whose item is marked always visible.
     * Views are taken from the pool, so clearItemList must free the old ones first.
     */
    private void rebuildItemList() {
        clearItemList();
        itemViews.clear();
        for (int i = 0, l = items.length; i < l; i++) {
            TimedBoostRecord record = items[i];
            IntArray itemIds = record.getBonusIds();
            for (int j = 0, l2 = itemIds.size; j < l2; j++) {
                int id = itemIds.get(j);
                // The cast assumes the registry returns a RelicInfo for every bonus id.
                RelicInfo info = (RelicInfo) ItemRegistry.getItem(id);
                long count = itemCounts.get(id, 0l);
                if (count > 0 || info.isAlwaysVisible()) {
                    TroopDetailView picker = Pools.obtain(TroopDetailView.class);
                    picker.bind(this, screen, info, count, record);
                    itemViews.add(picker);
                }
            }
        }
        // Orders the views by duration and then by expiry time before they are laid out.
        Sort.instance().sort(itemViews, BoostComparator.INSTANCE);

        // 添加物品视图
        float posX = 25, posY = 10;
        // Views are placed 177 units apart, starting 25 units from the left.
        for (int i = 0, l = itemViews.size; i < l; ++i) {
            TroopDetailView v = itemViews.get(i);
            itemList.addActor(v);
            v.setPosition(posX, posY);
            posX += 177;
        }
        // The width is at least the 670 viewport width: 3 views end at 25 + 3*177 = 556 and get
        // 670, while 5 views give 910 and become scrollable.
        posX = posX < 670 ? 670 : posX;
        itemList.setBounds(0, 0, posX, 340);
        scrollPane.invalidate();
    }

    /**
     * Shows either the subtitle alone or the name, progress bar and time together; the two groups
     * are never visible at once.
     */
    private void setTimerMode(boolean enabled) {
        if (enabled) {
            subtitleLabel.setVisible(false);
            nameLabel.setVisible(true);
            progressBar.setVisible(true);
            timeLabel.setVisible(true);
        } else {
            subtitleLabel.setVisible(true);
            nameLabel.setVisible(false);
            progressBar.setVisible(false);
            timeLabel.setVisible(false);
        }
    }

    /**
     * Runs every frame. Once the selected boost stops being active, it drops to subtitle mode
     * without looking for another active record.
     */
    private void updateTimerIfActive() {
        if (selectedItem != null) {
            if (TimedBoostCache.isBoostActive(selectedItem)) {
                updateTimer();
            } else {
                selectedItem = null;
                setTimerMode(false);
            }
        }
    }

    private void clearItemList() {
        // Views go back to the pool before they are detached, so the next rebuild can obtain them
        // again.
        Pools.freeAll(itemList.getChildren());
        itemList.clear();
    }

    /**
     * The action is cleared after it runs, so each close runs it at most once.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    private void selectActiveItem() {
        // 选取第一个可用物品
        selectedItem = null;
        // Takes the first active record in array order.
        for (int i = 0, l = items.length; i < l; ++i) {
            if (TimedBoostCache.isBoostActive(items[i])) {
                selectedItem = items[i];
                break;
            }
        }

        // A record with no bonus ids shows its boost description. Otherwise it shows the name of
        // the item stored in the synced boost data, which is expected to exist because the boost
        // is active.
        if (selectedItem != null) {
            if (selectedItem.getBonusIds().size == 0) {
                nameLabel.setText(TimedBoostCache.getBoostDescription(selectedItem));
            } else {
                TimedBoostInfo data = GameSync.boostState.getTimedBoost(selectedItem.getBoostType());
                int itemId = data.itemId;
                nameLabel.setText(ItemHelper.getNameText(itemId));
            }
            updateTimer();
            setTimerMode(true);
        } else {
            setTimerMode(false);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        updateTimerIfActive();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void close() {
        // If a close is already pending, both this and closeAndReturn do nothing, so a queued
        // action is never replaced.
        if (pendingAction == null) {
            pendingAction = showAction;
            setClosingMode(true, false);
        }
    }

    public void closeAndReturn() {
        if (pendingAction == null) {
            pendingAction = hideAction;
            setClosingMode(false, true);
        }
    }

    public void reloadItems() {
        reloadItemCounts();
        rebuildItemList();
    }

    /**
     * Runs the queued action first, then frees the pooled views.
     */
    @Override
    public void onClosed() {
        runPendingAction();
        clearItemList();
        super.onClosed();
    }

    /**
     * The records are varargs, so a panel can cover one boost or several.
     */
    public void openWith(boolean refresh, CharSequence title, CharSequence subtitle, WindowType owner, TimedBoostRecord... data) {
        super.show3();
        this.owner = owner;
        this.items = data;
        setTexts(title, subtitle);
    }

    private void setTexts(CharSequence title, CharSequence subtitle) {
        // Clears any action left over from a previous close, so reopening does not run a stale
        // one.
        pendingAction = null;
        titleBar.setText(title);
        subtitleLabel.setText(subtitle);
        reloadItemCounts();
        rebuildItemList();
        // Returns the list to its start so a new set of items is not shown at the old scroll
        // offset.
        scrollPane.setScrollX(0); scrollPane.setScrollY(0);
        selectActiveItem();
        updateHint();
    }

    /**
     * Positions assume an 800-unit-wide layout; the right corner button sits 10 units from the
     * right edge.
     */
    @Override
    public void applyScreen(CastleAssets assetLoader) {
        super.applyScreen(assetLoader);
        // 面板内框子背景
        innerPanel.setRegion(assetLoader.innerFrameRegion);
        innerPanel.centerOrigin();
        innerPanel.setScale(1.2f);
        innerPanel.setPosition(96, 45);

        titleBar.setStyle(new Label.LabelStyle(assetLoader.defaultFont, Color.WHITE));
        titleBar.setFontScale(1);
        titleBar.setAlignment(Align.center);
        titleBar.setBounds(300, 420, 200, 60);

        listPanel.setEnabledRegion(assetLoader.rightCornerRegion);
        listPanel.setPosition(800 - listPanel.getWidth() - 10, 425);

        iconBar.setEnabledRegion(assetLoader.leftCornerRegion);
        iconBar.setPosition(10, 425);

        subtitleLabel.setStyle(new Label.LabelStyle(assetLoader.defaultFont, GameConfig.COLOR_CREAM));
        subtitleLabel.setFontScale(0.6f);
        subtitleLabel.setAlignment(Align.center);
        subtitleLabel.setBounds(300, 330, 200, 60);

        progressBar.setRegions(assetLoader.progressBackRegion, assetLoader.progressFillRegion);
        progressBar.setCenter(400, 340);

        timeLabel.setStyle(new Label.LabelStyle(assetLoader.defaultFont, Color.WHITE));
        timeLabel.setFontScale(0.6f);
        timeLabel.setAlignment(Align.center);
        // The time label takes the progress bar's bounds, so the bar must be centred first.
        timeLabel.setBounds(progressBar.getX(), progressBar.getY() + 5,
                progressBar.getWidth(), progressBar.getHeight());

        nameLabel.setStyle(new Label.LabelStyle(assetLoader.defaultFont, GameConfig.COLOR_TANGERINE));
        nameLabel.setFontScale(0.6f);
        nameLabel.setAlignment(Align.center);
        // The name label sits 10 units above the top of the progress bar.
        nameLabel.setBounds(300, progressBar.getTop() + 10, 200, 20);

        // Zeroing the nine-patch insets stops the background's borders from shifting the list
        // content inside the scroll pane.
        BaseDrawable background = new NinePatchDrawable(assetLoader.listBackgroundPatch);
        background.setLeftWidth(0);
        background.setRightWidth(0);
        background.setTopHeight(0);
        background.setBottomHeight(0);
        scrollPane.getStyle().background = background;

        frameImage.setPatch(assetLoader.listFramePatch);
        // The frame uses the same bounds as the scroll pane, so it outlines the list exactly.
        frameImage.setBounds(65, 70, 670, 340);

        hintLabel.setStyle(new Label.LabelStyle(assetLoader.defaultFont, GameConfig.COLOR_LEAF_GREEN));
        hintLabel.setBounds(85, 70, 630, 340);
        hintLabel.setAlignment(Align.left);
        hintLabel.setFontScale(0.6f);
        hintLabel.setWrap(true);
        hintLabel.setLineScale(0.8f);
    }

    /**
     * Sorts views by shorter duration first, then by earlier expire time; views that are equal on
     * both compare as 0.
     */
    private static class BoostComparator implements Comparator<TroopDetailView> {
        public static BoostComparator INSTANCE = new BoostComparator();

        @Override
        public int compare(TroopDetailView o1, TroopDetailView o2) {
            RelicInfo r1 = o1.getBuilding();
            RelicInfo r2 = o2.getBuilding();
            long b1 = r1.getDuration();
            long b2 = r2.getDuration();
            if (b1 < b2) {
                return -1;
            }
            if (b1 > b2) {
                return 1;
            }
            b1 = r1.getExpireTime();
            b2 = r2.getExpireTime();
            if (b1 < b2) {
                return -1;
            }
            if (b1 > b2) {
                return 1;
            }
            return 0;
        }
    }
}

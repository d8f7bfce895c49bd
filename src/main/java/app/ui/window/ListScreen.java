/*
 * Sliding panel with a horizontally scrolling list over a background patch, a hint label and a
 * tab-bar button. Closing takes two steps: requestClose or onBackPressed stores a task in
 * pendingTask and starts the closing animation. onHidden later runs that task once, clears the
 * slot and empties the list. While a task is pending, further close or back requests are ignored,
 * so the first request decides which task runs.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.core.GameConstants;
import app.guild.ui.MarketItem;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Pools;

public class ListScreen extends SlidingPanel {

    private TextLabel hintLabel;
    private TouchButton tabBar;
    private ScalableGroup listContent;
    private FadePatchActor background;
    private ScrollPane scrollPane;
    private IntMap<Long> expiryTimes;
    /**
     * Task picked by the first close or back request. A non-null value means a close is in
     * progress. Only runPendingTask sets it back to null.
     */
    private Runnable pendingTask;
    private Runnable showTask;
    private Runnable hideTask;
    private Runnable refreshTask;

    public ListScreen() {
        expiryTimes = new IntMap<>(8);
        hintLabel = new TextLabel();
        content.addActor(hintLabel);
        tabBar = new TouchButton();
        content.addActor(tabBar);
        listContent = new ScalableGroup();
        scrollPane = new ScrollPane(listContent);
        // Horizontal scrolling only: the x flag is false, so x scrolling stays on, and the y flag
        // is true, so y scrolling is off.
        scrollPane.setScrollingDisabled(false, true);
        // Same rectangle as the background patch gets in applyScreen, so the list and the
        // background cover the same area.
        scrollPane.setBounds(65F, 70F, 670F, 340F);
        content.addActor(scrollPane);
        background = new FadePatchActor();
        content.addActor(background);
        initTasks();
    }

    /**
     * MarketItem children go back to their pool before clear() detaches everything. Freeing has to
     * come first, because the children array is empty after clear. Other children are only
     * removed.
     */
    private void clearList() {
        Array array = listContent.getChildren();
        int i = 0;
        for (int j = array.size; i < j; i++) {
            Actor actor = (Actor) array.get(i);
            if (actor instanceof MarketItem) {
                Pools.free(actor);
            }
        }

        listContent.clear();
    }

    /**
     * Runs the stored task at most once. The field is nulled after the task returns, so a close
     * request made inside the task is ignored.
     */
    private void runPendingTask() {
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
        }
    }

    /**
     * onBackPressed queues showTask and requestClose queues hideTask.
     */
    private void initTasks() {
        showTask = new ShopIdleTask(this);
        hideTask = new HeroOverviewRefresher2(this);
        tabBar.setClickListener(new ConfirmClickListener(this));
        refreshTask = new ShowShopDiamondTask(this);
    }

    @Override
    public void applyScreen(CastleAssets castleassets) {
        super.applyScreen(castleassets);
        innerPanel.setRegion(castleassets.backIcon);
        innerPanel.centerOrigin();
        innerPanel.setScale(1.2F);
        innerPanel.setPosition(96F, 45F);
        titleLabel.setStyle(new Label.LabelStyle(castleassets.labelFont, Color.WHITE));
        titleLabel.setBounds(300F, 420F, 200F, 60F);
        titleLabel.setFontScale(1.0F);
        titleLabel.setAlignment(1);
        listPanel.setEnabledRegion(castleassets.infoIcon);
        // Right-aligned on an 800-wide layout with a 10 margin; for example, a 60-wide button
        // lands at x = 800 - 60 - 10 = 730.
        listPanel.setPosition(800F - listPanel.getWidth() - 10F, 425F);
        tabBar.setEnabledRegion(castleassets.tabIcon);
        tabBar.setPosition(10F, 425F);
        hintLabel.setStyle(new Label.LabelStyle(castleassets.labelFont, GameConstants.labelColor));
        hintLabel.setFontScale(0.6F);
        hintLabel.setAlignment(1);
        hintLabel.setBounds(300F, 330F, 200F, 60F);
        // With all four nine-patch insets zeroed, the scroll pane reserves no padding, and its 670
        // by 340 area is left entirely to the list.
        NinePatchDrawable ninepatchdrawable = new NinePatchDrawable(castleassets.scrollBg);
        ninepatchdrawable.setLeftWidth(0.0F);
        ninepatchdrawable.setRightWidth(0.0F);
        ninepatchdrawable.setTopHeight(0.0F);
        ninepatchdrawable.setBottomHeight(0.0F);
        scrollPane.getStyle().background = ninepatchdrawable;
        background.setPatch(castleassets.listBg);
        background.setBounds(65F, 70F, 670F, 340F);
    }

    @Override
    public void onHidden() {
        // The queued task runs before the list items are freed and before the superclass finishes
        // hiding.
        runPendingTask();
        clearList();
        super.onHidden();
    }

    @Override
    public void requestClose() {
        // A request made while another is pending is ignored. Both close and back use closing
        // flags (true, false).
        if (pendingTask == null) {
            pendingTask = hideTask;
            setClosingMode(true, false);
        }
    }

    @Override
    public void onBackPressed() {
        if (pendingTask == null) {
            pendingTask = showTask;
            setClosingMode(true, false);
        }
    }

}

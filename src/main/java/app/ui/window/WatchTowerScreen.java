/*
 * Lists the watch tower's unexpired reports as a sorted, scrollable column of pooled rows, and
 * shows a hint text when there are none. enterPending or refresh reads the tower level, sets the
 * texts and rebuilds the list; act rebuilds again whenever dirty is set or the watch tower state
 * reports new info. A rebuild drops expired reports, sorts the rest with WatchTowerComparator,
 * stacks them 70 pixels apart and makes the group at least as tall as the 320-pixel pane.
 * requestClose or selectTower store one pending action, and onClosed runs it and frees the rows.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Sort;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.WatchTowerInfo;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.guild.ui.WatchTowerRow;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;

import java.util.Comparator;
import java.util.List;

/**
 * 瞭望塔报告列表窗口
 *
 */
public class WatchTowerScreen extends BaseWindow {

    /** 已填充的报告行列表 */
    private Array<WatchTowerRow> items = new Array<WatchTowerRow>();
    /** 副标题文本 */
    private TextLabel subtitle = new TextLabel();
    /** 列表容器 */
    private ScalableGroup listGroup;
    /** 滚动面板 */
    private ScrollPane scrollPane;
    /** 背景条幅 */
    private FadePatchActor banner;
    /** 当前瞭望塔等级 */
    private int towerLevel;
    /** 空状态提示 */
    private TextLabel emptyHint;
    /** 选中的瞭望塔报告 */
    WatchTowerInfo pendingTower;
    boolean fromUserAction;
    /** 是否需要刷新数据 */
    public boolean dirty;
    /** 待执行的动作 */
    private Runnable pendingAction;
    /**
     * openAction follows a plain close; selectAction follows selectTower.
     */
    private Runnable openAction;
    private Runnable selectAction;

    /**
     * 比较器：先按 getSlotCount 升序，再按 getEndTime 升序排列
     */
    public static class WatchTowerComparator implements Comparator<WatchTowerRow> {

        /**
         * The comparator keeps no state, so this one shared instance serves every sort.
         */
        public static WatchTowerComparator INSTANCE = new WatchTowerComparator();

        @Override
        public int compare(WatchTowerRow o1, WatchTowerRow o2) {
            int i1 = o1.getSlotCount();
            int i2 = o2.getSlotCount();
            if (i1 != i2) {
                // Fewer slots sort first; for example, 2 against 5 returns -3.
                return i1 - i2;
            }
            long l1 = o1.getEndTime();
            long l2 = o2.getEndTime();
            // Long end times are compared instead of subtracted because their difference may not
            // fit the int result.
            if (l1 < l2) {
                return -1;
            } else if (l1 > l2) {
                return 1;
            } else {
                return 0;
            }
        }

    }

    /**
     * 构造：添加子actor并初始化
     */
    public WatchTowerScreen() {
        // 构建内容
        content.addActor(subtitle);
        listGroup = new ScalableGroup();
        scrollPane = new ScrollPane(listGroup);
        // Horizontal scrolling stays off; rebuildList switches vertical scrolling on or off.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setBounds(65, 70, 670, 320);
        content.addActor(scrollPane);
        banner = new FadePatchActor();
        content.addActor(banner);
        emptyHint = new TextLabel();
        // The hint starts as a child; rebuildList removes it or adds it again depending on whether
        // there are rows.
        content.addActor(emptyHint);
        // 创建动作
        createActions();
    }

    /**
     * 清空列表项
     */
    private void clearList() {
        // freeAll returns every child to its pool, so the group may hold only pooled rows.
        Pools.freeAll(listGroup.getChildren());
        listGroup.clear();
    }

    /**
     * 执行待处理的UI动作
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * 创建UI动作
     */
    private void createActions() {
        openAction = new WatchTowerScreenNoOpTask(this);
        selectAction = new WatchReportsDetailsTask(this);
    }

    /**
     * 更新所有本地文本
     */
    private void updateTexts() {
        titleBar.setText(Messages.formatMessage(1511, towerLevel));
        subtitle.setText(Messages.getMessage(1512));
        emptyHint.setText(Messages.getMessage(1513));
    }

    /**
     * 刷新列表
     */
    private void rebuildList() {
        // The flag is cleared first, so act rebuilds again only when it is set again or new info
        // arrives.
        dirty = false;
        clearList();
        List<WatchTowerInfo> list = GameSync.watchTowerState.getTowerInfos();
        // With no report list, the method returns after emptying the group and leaves the scroll
        // and hint state as they were.
        if (list == null) {
            return;
        }
        long now = GameSync.getSyncedTime();
        items.clear();
        for (int i = 0, count = list.size(); i < count; i++) {
            WatchTowerInfo p = list.get(i);
            // 过滤已过期的报告
            if (now - p.beginTime >= p.totalTime) {
                continue;
            }
            WatchTowerRow panel = Pools.obtain(WatchTowerRow.class);
            panel.applyAssets(screen);
            panel.bindInfo(p, towerLevel);
            // The owner link lets a row call back into this window, for example through
            // selectTower.
            panel.setOwner(this);
            items.add(panel);
        }
        // Sorting happens in the temporary items array before any row is placed.
        Sort.instance().sort(items, WatchTowerComparator.INSTANCE);
        float y = -6;
        for (int i = 0, count = items.size; i < count; i++) {
            // Each row takes a fixed 70 pixels, so after n rows y = -6 - 70n.
            y -= 70f;
            WatchTowerRow row = items.get(i);
            row.setPosition(0, y);
            listGroup.addActor(row);
        }
        // items is only used while sorting; clearing it keeps no references to rows that are later
        // freed to the pool.
        items.clear();
        // Example: 3 rows end at y = -216, so oy = 222, which is raised to 320, and the rows land
        // at 244, 174 and 104. Six rows give oy = 432 and a group y of -112, which the pane
        // scrolls.
        float oy = 0 - (y - 6);
        if (oy <= 320) {
            oy = 320;
        }
        Array<Actor> allChildren = listGroup.getChildren();
        for (int i = allChildren.size - 1; i >= 0; i--) {
            allChildren.get(i).moveBy(0, oy);
        }
        listGroup.setBounds(0, 320 - oy, 670, oy);
        scrollPane.invalidate();
        // updateVisualScroll makes the shown position jump straight to the reset scroll instead of
        // sliding there.
        scrollPane.setScrollX(0); scrollPane.setScrollY(0); scrollPane.updateVisualScroll();
        if (listGroup.getChildren().size == 0) {
            scrollPane.setScrollingDisabled(true, true);
            // Adding the hint again puts it last among the content's children, so it draws over
            // the empty pane.
            content.addActor(emptyHint);
        } else {
            scrollPane.setScrollingDisabled(true, false);
            content.removeActor(emptyHint);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // 懒刷新
        if (dirty || GameSync.watchTowerState.isNewInfo()) {
            rebuildList();
        }
    }

    @Override
    public void onClosed() {
        // The stored action runs before the rows are returned to the pool.
        runPendingAction();
        clearList();
        super.onClosed();
    }

    @Override
    public void onBackPressed() {
        requestClose();
    }

    @Override
    public void requestClose() {
        // Only the first request is kept until refresh clears pendingAction.
        if (pendingAction == null) {
            pendingAction = openAction;
            setClosingMode(true, false);
        }
    }

    public void refresh() {
        pendingAction = null;
        // The title shows the highest WatchTower building level through message 1511.
        towerLevel = GameSync.buildingState.getMaxLevel(BuildingType.WatchTower);
        // 更新本地文字
        updateTexts();
        rebuildList();
    }

    @Override
    public void applyScreen(CastleAssets sm) {
        super.applyScreen(sm);
        innerPanel.setRegion(sm.windowBackground);
        innerPanel.setPosition(96, 45);
        titleBar.setStyle(new Label.LabelStyle(sm.defaultFont, Color.WHITE));
        titleBar.setBounds(300, 420, 200, 60);
        titleBar.setFontScale(1.0f);
        titleBar.setAlignment(Align.center);
        listPanel.setEnabledRegion(sm.headerIcon);
        listPanel.setPosition(800 - listPanel.getWidth() - 10, 425);
        subtitle.setStyle(new Label.LabelStyle(sm.defaultFont, GameConfig.COLOR_PARCHMENT));
        subtitle.setAlignment(Align.center);
        subtitle.setFontScale(0.7f);
        subtitle.setBounds(200, 400, 400, 20);
        BaseDrawable npd = new NinePatchDrawable(sm.watchTowerListPatch);
        // Zero paddings keep the list area the full 670 by 320 that rebuildList assumes.
        npd.setLeftWidth(0);
        npd.setRightWidth(0);
        npd.setTopHeight(0);
        npd.setBottomHeight(0);
        scrollPane.getStyle().background = npd;
        // 设置banner
        banner.setPatch(sm.watchTowerListFrame);
        banner.setBounds(65, 70, 670, 320);
        // 空状态提示框
        emptyHint.setStyle(new Label.LabelStyle(sm.defaultFont, GameConfig.COLOR_PARCHMENT));
        emptyHint.setFontScale(0.8f);
        emptyHint.setAlignment(Align.center);
        emptyHint.setBounds(55, 70, 650, 320);
        // 设置视口
        this.setBounds(0, 0, GameConfig.designWidth, GameConfig.designHeight);
        this.content.setBounds(0, 0, getWidth(), getHeight());
        this.content.setOrigin(this.content.getWidth() / 2, this.content.getHeight() / 2);
    }

    /**
     * 记录标志后显示窗口并刷新
     *
     * @param wpm 存入 fromUserAction 的标志
     * @param wps 未使用
     */
    public void enterPending(boolean wpm, boolean wps) {
        this.fromUserAction = wpm;
        // The base show3 runs before refresh, so the rebuild happens on a shown window.
        super.show3();
        refresh();
    }

    public void selectTower(WatchTowerInfo p) {
        // The report is stored in pendingTower before the close starts, so it is available through
        // this window when selectAction runs.
        if (pendingAction == null) {
            pendingAction = selectAction;
            pendingTower = p;
            setClosingMode(false, true);
        }
    }
}

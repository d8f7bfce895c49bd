/*
 * Shows the player's watch tower alerts as a scrolling list of pooled ArmyInfoPanel3 rows built
 * from GameSync.watchTowerState. Only infos for which BattleUtils.isAlertActive is true are kept,
 * and they are ordered by WatchTowerComparator. open() shows the window and builds the list, and
 * act() rebuilds it whenever needsRefresh is set or the state reports new info. Closing goes
 * through a single pendingTask slot: requestClose, selectTower and onPrimaryAction each fill it
 * only when it is empty and then start closing, and c() runs it once before freeing the rows.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.castle.assets.WorldScreen;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.GameStage;
import app.city.hud.WindowManager;
import game.army.units.BattleUtils;
import app.guild.ui.ArmyInfoPanel3;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.map.view.WorldStage;
import app.ui.button.FadePatchActor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Sort;
import com.syvalia.protobuf.WatchTowerInfo;

import java.util.Comparator;
import java.util.List;

/**
 * 망루 상태 창을 보여준다.
 */
public class WatchTowerWindow extends BaseWindow {
    /**
     * Scratch array used only inside rebuildList for sorting. It is emptied once the rows are
     * moved into listGroup, so after that only listGroup holds the pooled rows.
     */
    private Array<ArmyInfoPanel3> items = new Array<ArmyInfoPanel3>();

    private TextLabel subtitleLabel = new TextLabel(); // 목록 설명 글자.

    private ScalableGroup listGroup; // 스크롤 안쪽에 들어가는 목록 그룹.
    private ScrollPane scrollPane;
    private FadePatchActor frame;
    private TextLabel emptyLabel;

    /**
     * Close action with an empty body, queued by requestClose. A plain close still occupies
     * pendingTask, so other requests are blocked until c() runs.
     */
    private Runnable reloadTask;
    private Runnable selectTask;
    /**
     * The action c() runs once. While it is non-null, every close or selection request is ignored,
     * so the first request wins.
     */
    private Runnable pendingTask;
    /**
     * Makes act() rebuild the list on the next frame; rebuildList resets it.
     */
    public boolean needsRefresh;

    /**
     * Set only together with selectTask or a ResourceUpdateTask, and cleared after selectTask runs.
     */
    WatchTowerInfo selectedInfo; // 닫힌 후 열 대상 상태.

    public WatchTowerWindow() {
        content.addActor(subtitleLabel);

        listGroup = new ScalableGroup();
        scrollPane = new ScrollPane(listGroup);
        // The scroll pane, frame and empty label all cover the 670 by 320 area starting at (65,
        // 70). rebuildList uses the 320 height as its minimum content height.
        scrollPane.setBounds(65, 70, 670, 320);
        content.addActor(scrollPane);

        frame = new FadePatchActor();
        // Added after the scroll pane so the frame draws over the list rows.
        content.addActor(frame);

        emptyLabel = new TextLabel();
        content.addActor(emptyLabel);
        initTasks();
    }

    /**
     * 목록에 들어가 있던 상태 항목을 모두 풀로 돌려보냅니다.
     */
    private void clearItems() {
        // Returns every row to its pool before detaching it. A row must not be touched after this,
        // because the pool may hand it out again.
        Pools.freeAll(listGroup.getChildren());
        listGroup.clear();
    }

    /**
     * 창을 닫기 전에 예약한 작업이 있으면 먼저 실행합니다.
     */
    private void runPendingTask() {
        if (pendingTask != null) {
            // The slot is cleared after the run so a later close does not repeat the action.
            pendingTask.run();
            pendingTask = null;
        }
    }

    /**
     * 현재 스테이지의 월드 화면에서 성 화면 객체를 찾는다.
     */
    final WorldStage getTowerState() {
        // Returns null when the window is not on a stage or the stage has no world screen. Any
        // stage this window is on is assumed to be a GameStage.
        Stage stage = getStage();
        if (stage != null) {
            WorldScreen worldScreen = ((GameStage) stage).worldScreen;
            if (worldScreen != null) {
                return worldScreen.getCastleView();
            }
        }
        return null;
    }

    private void initTasks() {
        reloadTask = new Runnable() {
            @Override
            public void run() {
            }
        };
        selectTask = new Runnable() {
            @Override
            public void run() {
                if (selectedInfo != null) {
                    showSpeedUp(selectedInfo);
                }
                // selectedInfo is cleared even when it was already null, so no stale target
                // carries into a later close.
                selectedInfo = null;
            }
        };
    }

    /**
     * 목록을 다시 만들고 제목과 안내 글자를 설정합니다.
     */
    private void refreshTexts() {
        // Dropping any leftover pending action lets the freshly opened window accept a new close
        // or selection.
        pendingTask = null;
        rebuildList();
        titleLabel.setText(Messages.getMessage(1428));
        subtitleLabel.setText(Messages.getMessage(1429));
        emptyLabel.setText(Messages.getMessage(1430));
    }

    /**
     * 망루 정보로 목록을 다시 만듭니다.
     */
    private void rebuildList() {
        // Cleared first so a rebuild started by needsRefresh does not repeat on the next frame.
        needsRefresh = false;
        clearItems();

        List<WatchTowerInfo> towerList = GameSync.watchTowerState.getMyTowerInfos();
        // With no tower data, the old rows are already freed, but the empty label and scrolling
        // state stay as the previous build left them.
        if (towerList == null) {
            return;
        }

        items.clear();
        for (int i = 0, n = towerList.size(); i < n; i++) {
            WatchTowerInfo info = towerList.get(i);
            // Only infos with an active alert become rows. Each row comes from the pool and is
            // given this window as owner, the current screen assets and its info.
            if (BattleUtils.isAlertActive(info)) {
                ArmyInfoPanel3 item = Pools.obtain(ArmyInfoPanel3.class);
                item.setOwner(this);
                item.applyTheme(screen);
                item.setInfo(info);
                items.add(item);
            }
        }
        Sort.instance().sort(items, WatchTowerComparator.INSTANCE);

        // Rows are laid out downward 70 units apart starting below y = -6, so row i sits at -76 -
        // 70i. With three rows, the last y is -216.
        float y = -6;
        for (int i = 0, n = items.size; i < n; i++) {
            y -= 70;
            ArmyInfoPanel3 item = items.get(i);
            item.setPosition(0, y);
            listGroup.addActor(item);
        }
        items.clear();

        // The content height covers the rows plus 6 units below the last one, but is never less
        // than the 320-unit viewport. Three rows give 222, which is raised to 320, while six rows
        // give 432.
        float contentHeight = -(y - 6);
        if (contentHeight <= 320) {
            contentHeight = 320;
        }
        Array<Actor> children = listGroup.getChildren();
        // Shifting each row up by the content height makes every position non-negative inside the
        // group. With six rows, the first row moves from -76 to 356 and the last from -426 to 6.
        for (int i = children.size - 1; i >= 0; i--) {
            children.get(i).moveBy(0, contentHeight);
        }
        // A y of 320 minus the height puts the group's top at the viewport top. Six rows give y =
        // -112, while a short list exactly fills the viewport.
        listGroup.setBounds(0, 320 - contentHeight, 670, contentHeight);
        scrollPane.invalidate();
        // The scroll position resets to the start on every rebuild, including those triggered from
        // act().
        scrollPane.setScrollX(0); scrollPane.setScrollY(0); scrollPane.updateVisualScroll();

        // An empty list locks scrolling on both axes and shows the empty label. Otherwise only
        // vertical scrolling is allowed and the label is removed.
        if (listGroup.getChildren().size == 0) {
            scrollPane.setScrollingDisabled(true, true);
            content.addActor(emptyLabel);
        } else {
            scrollPane.setScrollingDisabled(true, false);
            content.removeActor(emptyLabel);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // 망루 상태가 바뀌었으면 화면 내용을 갱신한다.
        if (needsRefresh || GameSync.watchTowerState.isNewMyInfo()) {
            rebuildList();
        }
    }

    /**
     * 창을 닫으며 예약된 작업을 실행하고 항목을 정리합니다.
     */
    @Override
    public void c() {
        // The pending action runs while the rows still exist. The rows then go back to the pool
        // before the base class finishes closing.
        runPendingTask();
        clearItems();
        super.c();
    }

    /**
     * 창 닫기 요청을 처리합니다.
     */
    @Override
    public void onBackPressed() {
        // The back and close requests behave the same.
        requestClose();
    }

    /**
     * 예약된 작업이 없으면 창 닫기를 시작합니다.
     */
    @Override
    protected void requestClose() {
        // A close is ignored while another action is pending. Otherwise the empty reloadTask fills
        // the slot, so c() has nothing extra to do.
        if (pendingTask == null) {
            pendingTask = reloadTask;
            setClosingMode(true, false);
        }
    }

    /**
     * 화면 자원을 적용하고 창 구성 요소의 위치와 크기를 맞춥니다.
     */
    @Override
    public void applyScreen(CastleAssets screen) {
        super.applyScreen(screen);

        headerIcon.setRegion(screen.headerRegion);
        headerIcon.setPosition(96, 45);
        titleLabel.setStyle(new Label.LabelStyle(screen.font, Color.WHITE));
        titleLabel.setBounds(300, 420, 200, 60);
        titleLabel.setFontScale(1.0f);
        titleLabel.setAlignment(Align.center);

        listPanel.setEnabledRegion(screen.listPanelTexture);
        // Right-aligns the list panel 10 units inside an 800-unit width.
        listPanel.setPosition(800 - listPanel.getWidth() - 10, 425);

        subtitleLabel.setStyle(new Label.LabelStyle(screen.font, GameConfig.COLOR_CREAM));
        subtitleLabel.setAlignment(Align.center);
        subtitleLabel.setFontScale(0.7f);
        subtitleLabel.setBounds(200, 400, 400, 20);

        // All padding on the scroll patch is set to zero so the rows are not inset from the pane's
        // bounds.
        NinePatchDrawable hBarDrawable = new NinePatchDrawable(screen.scrollPatch);
        hBarDrawable.setLeftWidth(0);
        hBarDrawable.setRightWidth(0);
        hBarDrawable.setTopHeight(0);
        hBarDrawable.setBottomHeight(0);
        scrollPane.getStyle().background = hBarDrawable;

        frame.setPatch(screen.framePatch);
        frame.setBounds(65, 70, 670, 320);

        emptyLabel.setStyle(new Label.LabelStyle(screen.font, GameConfig.COLOR_CREAM));
        emptyLabel.setFontScale(0.7f);
        emptyLabel.setAlignment(Align.center);
        // The empty label spans the frame area, inset 10 units on each side horizontally.
        emptyLabel.setBounds(75, 70, 650, 320);
    }

    /**
     * 창을 열고 목록과 글자를 새로 적용합니다.
     */
    @Override
    public void open(boolean animate) {
        // The list and texts are rebuilt every time the window opens.
        super.show3();
        refreshTexts();
    }

    /**
     * 선택한 이동 부대의 행군 스피드업 창을 엽니다.
     */
    public void showSpeedUp(WatchTowerInfo info) {
        WatchTowerPanel window = (WatchTowerPanel) WindowManager.getWindow(
                WindowManager.WindowType.marchSpeedUpPerWindow);
        // Nothing happens if the speed-up window is not registered with WindowManager.
        if (window != null) {
            window.show(info, true);
        }
    }

    /**
     * 이 창을 닫은 뒤 해당 부대의 스피드업 창을 열도록 예약합니다.
     */
    public void selectTower(WatchTowerInfo info) {
        // Stores the info and schedules selectTask, which c() runs once closing completes. The
        // call is ignored while another action is pending.
        if (pendingTask == null) {
            pendingTask = selectTask;
            selectedInfo = info;
            setClosingMode(true, false);
        }
    }

    public void onPrimaryAction(WatchTowerInfo info) {
        // Uses the same scheduling as selectTower, but queues a new ResourceUpdateTask for this
        // window, with selectedInfo set beforehand.
        if (pendingTask == null) {
            pendingTask = new ResourceUpdateTask(this);
            selectedInfo = info;
            setClosingMode(true, false);
        }
    }

    /**
     * 망루 항목을 종류 순서, 같은 종류면 부대 번호 순서로 정렬합니다.
     */
    public static class WatchTowerComparator implements Comparator<ArmyInfoPanel3> {
        /**
         * Shared stateless instance passed to Sort in rebuildList.
         */
        public static WatchTowerComparator INSTANCE = new WatchTowerComparator();

        /**
         * 정렬 기준에 따라 항목 순서를 비교합니다.
         */
        @Override
        public int compare(ArmyInfoPanel3 o1, ArmyInfoPanel3 o2) {
            WatchTowerInfo.WatchTowerInfoType type1 = o1.getWatchTowerType();
            WatchTowerInfo.WatchTowerInfoType type2 = o2.getWatchTowerType();
            // Types sort in enum declaration order. Subtracting small ordinals cannot overflow.
            if (type1.ordinal() != type2.ordinal()) {
                return type1.ordinal() - type2.ordinal();
            }

            // Army ids are longs, so they are compared rather than subtracted, because a long
            // difference cast to int could lose its sign. Ids 5 and 9 of the same type give -1,
            // and equal type and id give 0.
            long id1 = o1.getArmyId();
            long id2 = o2.getArmyId();
            if (id1 < id2) {
                return -1;
            }
            if (id1 > id2) {
                return 1;
            }
            return 0;
        }
    }
}

package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import game.army.units.BattleUtils;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.LabelPool;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.TroopData;

import java.util.List;

/**
 * 원군 요약과 부대별 상세 수치를 보여주는 창이다.
 */
public class EnforcementWindow2 extends BaseWindow {
    /**
     * Holds at most one deferred action. n() and o() fill it only when it is empty, and c() runs
     * it once and clears it. Repeated close requests while the window is closing therefore cannot
     * replace or stack the action.
     */
    private Runnable pendingTask;
    private Runnable reloadTask;
    private Runnable resetTask;

    private ObjectMap<String, IntMap<Long>> troopsByFrom;
    private TouchButton headerBar;
    private TextLabel totalLabel;

    private ScalableGroup listGroup;
    private ScrollPane scrollPane;
    private FadePatchActor frame;
    private TextLabel emptyLabel;

    /**
     * 원군 상세 창을 준비한다.
     */
    public EnforcementWindow2() {
        troopsByFrom = new ObjectMap<String, IntMap<Long>>();

        headerBar = new TouchButton(); // 헤더 버튼
        content.addActor(headerBar);
        totalLabel = new TextLabel();
        content.addActor(totalLabel);

        listGroup = new ScalableGroup();
        scrollPane = new ScrollPane(listGroup);
        // Only vertical scrolling is allowed. The list group is always 670 wide, the same as the
        // pane.
        scrollPane.setScrollingDisabled(true, false);
        // These bounds match the frame bounds in applyScreen and the 320 viewport height used in
        // layoutEntries, so change them together.
        scrollPane.setBounds(65, 70, 670, 320);
        content.addActor(scrollPane);

        frame = new FadePatchActor();
        content.addActor(frame);

        emptyLabel = new TextLabel();
        content.addActor(emptyLabel);
        initTasks();
    }

    /**
     * 대기 중인 작업을 한 번만 실행한다.
     */
    private void runPendingTask() {
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
        }
    }

    /**
     * 목록 항목을 풀로 회수한다.
     */
    private void clearList() {
        // Each child goes back to the pool it came from: section headers to LabelPool and troop
        // rows to Pools. This has to happen before listGroup.clear(), which drops the references.
        Array<Actor> children = listGroup.getChildren();
        for (int i = 0, n = children.size; i < n; i++) {
            Actor actor = children.get(i);
            if (actor instanceof TextLabel) {
                LabelPool.release((TextLabel) actor);
            } else if (actor instanceof TroopEntry) {
                Pools.free((TroopEntry) actor);
            }
        }
        listGroup.clear();
    }

    /**
     * 창 상태 전환에 쓰는 작업을 만든다.
     */
    private void initTasks() {
        reloadTask = new Runnable() {
            @Override
            public void run() {
            }
        };

        resetTask = new Runnable() {
            @Override
            public void run() {
            }
        };

        headerBar.setClickListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Tapping the header bar starts the same close as requestClose(). It is ignored if an action
                // is already queued.
                requestClose();
            }
        });
    }

    /**
     * 원군 상세 목록을 보여준다.
     *
     * @param troops 표시할 원군
     * @param maxAmount 원군 최대 병력
     * @param animate 사용되지 않는다
     */
    public void showTroops(List<TroopData> troops, long maxAmount, boolean animate) {
        // animate is not read.
        super.show3();
        // Grouping must come before updateView, because layoutEntries draws from troopsByFrom.
        // Calling updateView alone re-lays out the previous grouping.
        groupTroops(troops);
        updateView(troops, maxAmount);
    }

    /**
     * 원군 수치와 레이블을 화면에 반영한다.
     *
     * @param troops 현재 원군 목록
     * @param maxAmount 원군 최대 병력
     */
    public void updateView(List<TroopData> troops, long maxAmount) {
        // Any action queued by an earlier close is dropped here, so a new close request is
        // accepted.
        pendingTask = null; // 조회 후 새 작업을 받을 수 있게 비운다.
        titleLabel.setText(Messages.getMessage(2696));
        // The total also includes unexpired entries with a zero or negative amount, which
        // groupTroops leaves out of the list.
        long total = sumActiveAmount(troops);
        totalLabel.setText(Messages.formatMessage(2697, total, maxAmount)); // 현재/최대 병사

        layoutEntries(); // 부대별 섹션과 항목을 배치한다.

        // Section headers count as children, so the list is empty only when no sender has a listed
        // troop.
        if (listGroup.getChildren().size == 0) {
            emptyLabel.setVisible(true);
            emptyLabel.setText(Messages.getMessage(2719)); // 부대 없음
        } else {
            emptyLabel.setVisible(false);
        }
    }

    /**
     * 창을 닫으며 대기 작업을 실행한다.
     */
    @Override
    public void c() {
        // The queued action runs before the base close.
        runPendingTask();
        super.c();
    }

    /**
     * 닫기 요청을 받아 창을 전환한다.
     */
    @Override
    public void onBackPressed() {
        // The reset path uses closing mode (false, true). requestClose() uses the reload path with (true,
        // false).
        if (pendingTask == null) {
            pendingTask = resetTask;
            setClosingMode(false, true);
        }
    }

    /**
     * 창 닫기 요청을 처리한다.
     */
    @Override
    protected void requestClose() {
        if (pendingTask == null) {
            pendingTask = reloadTask;
            setClosingMode(true, false);
        }
    }

    /**
     * 목록을 섹션 단위로 배치한다.
     */
    public void layoutEntries() {
        clearList();

        // Layout runs downward from a 6 margin in negative y, then everything is shifted up by the
        // total height. Example: one sender with 3 troop types puts the header at -36 and the two
        // rows at -86 and -136. The section returns -146 after the 10 gap, so the height is 152,
        // which is raised to 320.
        float y = -6;
        // ObjectMap iteration follows hash order, so sections are not sorted by name or by
        // arrival.
        for (ObjectMap.Entry<String, IntMap<Long>> entry : troopsByFrom.entries()) {
            y = addGroupSection(y, entry.key, entry.value) - 10; // 섹션 사이 여백을 둔다.
        }

        float contentHeight = -(y - 6); // 전체 높이를 계산한다.
        // The minimum of 320 keeps a short list pinned to the top of the viewport.
        if (contentHeight < 320) {
            contentHeight = 320; // 창 높이보다 작으면 보정한다.
        }

        Array<Actor> children = listGroup.getChildren();
        for (int i = children.size - 1; i >= 0; i--) {
            children.get(i).moveBy(0, contentHeight); // 모든 항목을 위로 옮긴다.
        }
        // The group's bottom sits at 320 - contentHeight, so its top lines up with the pane's top.
        listGroup.setBounds(0, 320 - contentHeight, 670, contentHeight);
        scrollPane.setScrollX(0); scrollPane.setScrollY(0);
        scrollPane.invalidate();
    }

    /**
     * 원군을 보낸 이름별 제목과 부대 목록을 표시한다.
     *
     * @param y 시작 위치
     * @param name 원군을 보낸 이름
     * @param troopMap 부대 종류별 수량
     * @return 다음 위치
     */
    private float addGroupSection(float y, CharSequence name, IntMap<Long> troopMap) {
        // Troops go two per row: odd positions start a new row at x 0, and even positions sit at x
        // 335, half the list width. The result is the bottom of the last row. Example: 3 types
        // take 30 + 2 × 50 = 130.
        y -= 30; // 제목 높이만큼 내려간다.

        TextLabel header = LabelPool.obtain(LabelPool.LabelKind.shader, screen);
        header.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
        header.setFontScale(0.7f);
        header.setText(name);
        header.setAlignment(Align.center);
        header.setBounds(0, y, 670, 30); // 제목 행 하나를 차지한다.
        listGroup.addActor(header);

        int rowIndex = 1;
        for (IntMap.Entry<Long> troopEntry : troopMap.entries()) {
            int column;
            if ((rowIndex & 1) == 1) {
                y -= TroopEntry.ROW_HEIGHT; // 홀수 부대는 새 줄에서 시작한다.
                column = 0;
            } else {
                column = 335; // 짝수 부대는 같은 줄의 오른쪽에 둔다.
            }

            TroopEntry entry = Pools.obtain(TroopEntry.class);
            entry.bind(screen, troopEntry.key, troopEntry.value);
            entry.setPosition(column, y);
            listGroup.addActor(entry);
            rowIndex++;
        }
        return y;
    }

    /**
     * 만료되지 않은 원군을 보낸 이름과 부대 종류별로 묶는다.
     *
     * @param troops 현재 원군 목록
     */
    private void groupTroops(List<TroopData> troops) {
        // The previous grouping is discarded first, so each call reflects only the given list.
        troopsByFrom.clear();

        // Time is read once, so every entry is compared against the same instant. An entry whose
        // expiry equals now counts as expired.
        long now = GameSync.getSyncedTime(); // 현재 기준 시간

        for (int i = 0, n = troops.size(); i < n; i++) {
            TroopData troop = troops.get(i);

            if (troop.enforcementExpireTime <= now) {
                continue; // 만료된 원군은 제외한다.
            }
            if (troop.amount <= 0) {
                continue; // 수량이 없는 항목은 제외한다.
            }

            String name = troop.enforcementFromName;
            int unitType = troop.troopType;

            IntMap<Long> single = troopsByFrom.get(name);
            if (single == null) {
                single = new IntMap<Long>();
                troopsByFrom.put(name, single);
            }

            // A missing key reads as 0 without unboxing a null Long. Entries from the same sender
            // with the same type are summed. Example: 100 + 50 gives one row of 150.
            long amount = single.containsKey(unitType) ? single.get(unitType) : 0;
            amount += troop.amount;
            single.put(unitType, amount);
        }
    }

    /**
     * 만료되지 않은 원군의 전체 병력 수를 계산한다.
     */
    private long sumActiveAmount(List<TroopData> troops) {
        long result = 0;
        // Time is read separately from groupTroops, so an entry that expires between the two reads
        // can be in the total but not in the list.
        long now = GameSync.getSyncedTime();
        for (int i = 0, n = troops.size(); i < n; i++) {
            TroopData troop = troops.get(i);
            if (troop.enforcementExpireTime > now) {
                result += troop.amount;
            }
        }
        return result;
    }

    /**
     * 스크린에 맞는 리소스를 적용한다.
     */
    @Override
    public void applyScreen(CastleAssets screen) {
        super.applyScreen(screen);

        // 헤더와 제목 배치
        innerPanel.setRegion(screen.headerRegion);
        innerPanel.setPosition(96, 45);
        titleLabel.setStyle(new Label.LabelStyle(screen.font, Color.WHITE));
        titleLabel.setBounds(300, 420, 200, 60);
        titleLabel.setFontScale(1.0f);
        titleLabel.setAlignment(Align.center);

        listPanel.setEnabledRegion(screen.listPanelTexture);
        // Aligns the panel's right edge 10 in from the 800 width.
        listPanel.setPosition(800 - listPanel.getWidth() - 10, 425);

        headerBar.setEnabledRegion(screen.headerBarTexture);
        headerBar.setPosition(10, 425);

        // 스크롤 패널
        NinePatchDrawable hBarDrawable = new NinePatchDrawable(screen.scrollPatch);
        hBarDrawable.setLeftWidth(0);
        hBarDrawable.setRightWidth(0);
        hBarDrawable.setTopHeight(0);
        hBarDrawable.setBottomHeight(0);
        scrollPane.getStyle().background = hBarDrawable;

        frame.setPatch(screen.framePatch);
        frame.setBounds(65, 70, 670, 320);

        // 부대 총 수량 레이블을 설정한다.
        totalLabel.setStyle(new Label.LabelStyle(screen.font, GameConfig.COLOR_PARCHMENT));
        totalLabel.setAlignment(Align.left);
        totalLabel.setFontScale(0.7f);
        totalLabel.setBounds(65, 400, 200, 20);

        // 빈 목록 레이블을 설정한다.
        emptyLabel.setStyle(new Label.LabelStyle(screen.font, GameConfig.COLOR_CREAM));
        emptyLabel.setFontScale(0.8f);
        emptyLabel.setWrap(true);
        emptyLabel.setAlignment(Align.center);
        // Covers the viewport's vertical span, inset 20 on each side.
        emptyLabel.setBounds(85, 70, 630, 320);
    }

    /**
     * 원군 목록의 한 부대 행을 표시한다.
     */
    public static class TroopEntry extends ScalableGroup {
        /**
         * Integer division gives 335, half of the list width, which matches the right column
         * offset.
         */
        private static float COLUMN_X = 670 / 2;
        private static float ROW_HEIGHT = 50;

        /**
         * Set on the first bind and never cleared in the code shown, so a reused row keeps the
         * font from the first screen it was bound with.
         */
        private boolean styled = false;

        private FadePatchActor frameActor;
        private PulsingImage icon;
        private TextLabel typeLabel;
        private TextLabel amountLabel;

        /**
         * 목록 항목을 준비한다.
         */
        public TroopEntry() {
            frameActor = new FadePatchActor(); // 테두리
            addActor(frameActor);
            icon = new PulsingImage(); // 부대 아이콘
            addActor(icon);
            typeLabel = new TextLabel(); // 부대 이름
            addActor(typeLabel);
            amountLabel = new TextLabel(); // 수량
            addActor(amountLabel);

            setSize(COLUMN_X, ROW_HEIGHT);
            // Rows ignore touches.
            setTouchable(Touchable.disabled);
        }

        /**
         * 부대 정보를 묶고 화면에 맞는 레이아웃을 계산한다.
         *
         * @param screen 적용할 화면 자원
         * @param troopIcon 표시할 부대 종류
         * @param amount 부대 수량
         */
        public void bind(CastleAssets screen, int troopIcon, long amount) {
            applyStyle(screen); // 스타일을 적용한다.

            icon.setRegion(BattleUtils.getUnitTexture(true, troopIcon, screen));
            icon.setScale(0.4f);

            frameActor.setPatch(screen.slotPatch); // 테두리 크기와 위치를 계산한다.
            // The frame is 4 larger than the scaled icon, leaving a 2 border on each side. The
            // icon is placed at the frame's +2 offset to match.
            frameActor.setSize(icon.getWidth() * icon.getScaleX() + 4, icon.getHeight() * icon.getScaleY() + 4);
            // Centres the frame vertically above a 2 bottom gap. Example: a 44-high frame gets y =
            // 2 + (48 - 44) / 2 = 4.
            frameActor.setPosition(30, 2 + (ROW_HEIGHT - 2 - frameActor.getHeight()) / 2);

            icon.setPosition(frameActor.getX() + 2, frameActor.getY() + 2);

            typeLabel.setText(BattleUtils.getUnitName(true, troopIcon));
            amountLabel.setText(TextFormatter.formatLong(amount));
        }

        /**
         * 표시용 레이블 스타일을 한 번만 만든다.
         */
        private void applyStyle(CastleAssets screen) {
            if (styled) {
                return;
            }
            styled = true;

            Label.LabelStyle style = new Label.LabelStyle(screen.font, GameConfig.COLOR_MEADOW_GREEN);
            typeLabel.setStyle(style); // 부대 이름을 설정한다.
            typeLabel.setAlignment(Align.left);
            typeLabel.setFontScale(0.7f);
            typeLabel.setBounds(90, 4, 160, ROW_HEIGHT);
            amountLabel.setStyle(style); // 수량 레이블 스타일을 설정한다.
            amountLabel.setAlignment(Align.left);
            amountLabel.setFontScale(0.7f);
            amountLabel.setBounds(260, 4, 100, ROW_HEIGHT);
        }
    }
}

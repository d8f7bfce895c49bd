/*
 * Window that fills a vertically scrolling list in one of three modes: building item, building
 * level or skill. Each show method records the mode, drops any queued close task, sets the title
 * and hands listGroup to a builder that fills it. Builders can call obtainRow to reuse InfoRow
 * objects from a pool that only grows. Closing works through a single pendingAction slot: the back
 * button queues closeAction, requestClose queues openAction, and onHidden runs and clears
 * whichever task was queued.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import app.castle.assets.CastleAssets;
import game.data.BuildingTable;
import game.data.SkillTable;
import game.ui.building.BuildingActor2;
import app.ui.building.info.BuildingPanel;
import app.ui.button.FadePatchActor;
import app.ui.button.TouchButton;
import app.input.touch.ScalableGroup;
import app.guild.ui.ArmyInfoPanel2;
import app.guild.ui.InfoRow;
import app.guild.ui.ProgressListLayout;

/**
 * 列表窗口
 * 按技能、等级或建筑三种模式在滚动面板中填充 `InfoRow` 条目
 */
public class ListPanel extends BaseWindow {

  // 复用的行对象
  private ArrayList<InfoRow> rowPool = new ArrayList<>(32);

  private ScrollPane scrollPane;

// 滚动布局
private ScalableGroup listGroup;

// 列表边框
private FadePatchActor patchActor;

/**
 * Placed in the top-left corner by applyScreen; its click is routed to ActionClickListener5 in
 * bindTouch.
 */
private TouchButton actionButton = new TouchButton();

private ArmyInfoPanel2 armyInfoPanel;

// 待执行任务（关闭动画结束时）
private Runnable pendingAction;

/**
 * Queued by requestClose; created once in createActions and reused for every close.
 */
private Runnable openAction;

/**
 * Queued by onBackPressed; reused across closes like openAction.
 */
private Runnable closeAction;

/**
 * Builds the list rows in skill mode (mode 3).
 */
private ProgressListLayout progressLayout;

// 当前模式：1 建筑，2 等级，3 技能
  int mode;

/**
 * Set only by the item and level modes; skill mode leaves it as it was, so it can still hold a
 * building from an earlier showing.
 */
BuildingActor2 building;

private BuildingPanel buildingPanel;
/**
 * Set only in level mode and passed to armyInfoPanel when that mode builds its rows.
 */
int level;

private int skillId;

  /**
   * 创建窗口，配置滚动面板与列表边框
   */
  public ListPanel() {
this.content.addActor(actionButton);

    this.listGroup = new ScalableGroup();
    this.scrollPane = new ScrollPane(this.listGroup);
    // Horizontal scrolling is turned off and vertical scrolling is kept on, so the list only
    // scrolls up and down.
    this.scrollPane.setScrollingDisabled(true, false);
    // These bounds match the patchActor bounds set in applyScreen, so the frame is drawn exactly
    // over the list area.
    this.scrollPane.setBounds(65.0F, 70.0F, 670.0F, 340.0F);
    this.content.addActor(this.scrollPane);

    this.patchActor = new FadePatchActor();
    // The frame is added after the scroll pane, so it draws on top of the list.
    this.content.addActor(this.patchActor);

this.bindTouch();

this.createActions();

this.armyInfoPanel = new ArmyInfoPanel2();
    this.progressLayout = new ProgressListLayout();
  }

  /**
   * 执行并清除待执行任务
   */
  private void runPending() {
    // The task runs before the slot is cleared, so anything the task itself stores in
    // pendingAction is discarded.
    if (this.pendingAction != null) {
      this.pendingAction.run();
      this.pendingAction = null;
    }

  }

  private void bindTouch() {
    this.actionButton.setClickListener(new ActionClickListener5(this));
  }

  /**
   * 预先创建关闭后要执行的任务
   */
  private void createActions() {
    this.openAction = new IdleTaskC(this);
    this.closeAction = new OpenInfoWindowTask(this);
  }

  @Override
  public void onBackPressed() {
    // While a task is already queued, further presses do nothing, so presses during the closing
    // animation cannot replace it.
    if (this.pendingAction == null) {
      this.pendingAction = this.closeAction;
      // Skill mode closes with the first setClosingMode flag set; item and level modes close with
      // the second flag set instead.
      if (this.mode == 3) {
        this.setClosingMode(true, false);
      } else {
        this.setClosingMode(false, true);
      }

    }
  }

  @Override
  public void requestClose() {
    // Same guard as onBackPressed, but queues openAction.
    if (this.pendingAction == null) {
      this.pendingAction = this.openAction;
      this.setClosingMode(true, false);
    }

  }

  /**
   * 应用 UI 贴图与排版
   */
  @Override
  public void applyScreen(CastleAssets assets) {
    super.applyScreen(assets);

    this.innerPanel.setRegion(assets.innerPanelRegion);
    this.innerPanel.setPosition(96.0f, 45.0f);

    this.titleBar.setStyle(
      new Label.LabelStyle(assets.titleFont, Color.WHITE));

    this.titleBar.setBounds(300.0f, 420.0f, 200.0f, 60.0f);

    this.titleBar.setFontScale(1.0f);
    this.titleBar.setAlignment(Align.center);

    this.actionButton.setEnabledRegion(assets.backIcon);
    this.actionButton.setPosition(10.0f, 425.0f);

    this.listPanel.setEnabledRegion(assets.listPanelRegion);
    // Right-aligns the panel with a 10 px margin on an 800 px wide layout: a 60 px wide panel
    // lands at x = 800 - 60 - 10 = 730.
    this.listPanel.setPosition(800.0f - this.listPanel.getWidth() - 10.0f, 425.0f);

    NinePatchDrawable background = new NinePatchDrawable(assets.backgroundPatch);
    // Zero border sizes stop the scroll pane from using the nine-patch borders as padding, so rows
    // start at the pane's edges.
    background.setLeftWidth(0.0f);
    background.setRightWidth(0.0f);
    background.setTopHeight(0.0F);
    background.setBottomHeight(0.0F);
    this.scrollPane.getStyle().background = background;

    this.patchActor.setPatch(assets.listPatch);
    this.patchActor.setBounds(65.0f, 70.0f, 670.0f, 340.0f);
  }

  /**
   * 以技能模式显示窗口
   *
   * @param skillId 技能标识
   * @param animated 是否启用动画
   */
  public void showWithSkill(final int skillId, final boolean animated) {
    super.show3();
    this.mode = 3;
    this.skillId = skillId;
    // Drops any task left over from an earlier close, so opening never inherits a pending close
    // action.
    this.pendingAction = null;
    this.titleBar.setText(SkillTable.getDisplayName(this.skillId));
    this.progressLayout.buildList(this, this.skillId, this.listGroup);

    // Invalidating makes the pane take up the new content size, and both scroll values go back to
    // zero so every showing starts at the top of the list.
    this.scrollPane.invalidate();
    this.scrollPane.setScrollX(0.0f); this.scrollPane.setScrollY(0.0f);
  }

  @Override
  public void onHidden() {
    // The queued task runs before the base class's hide handling.
    this.runPending();
    super.onHidden();
  }

  /**
   * 取出指定序号的行，不足时新建并放入复用池
   */
  public InfoRow obtainRow(int index) {
    // When index is at or past the pool size, exactly one row is created and index is redirected
    // to it: asking for index 5 with 3 pooled rows returns a new row at index 3, not one at index
    // 5.
    if (index >= this.rowPool.size()) {
      InfoRow created = new InfoRow();
      created.applyAssets(this.assets);
      this.rowPool.add(created);
      index = this.rowPool.size() - 1;
    }

    InfoRow row = this.rowPool.get(index);
    // A reused row is reset before it is returned, so state from its last use does not carry over.
    row.reset();
    return row;
  }

  public void showWithLevel(final BuildingActor2 building,
                            final int level, final boolean animated) {
    super.show3();
    this.mode = 2;
    this.building = building;
    // Kept alongside the building because item mode reads its subtitle and panel model.
    this.buildingPanel = building.getBuildingData();
    this.level = level;
    this.pendingAction = null;
    // In level mode the title comes from the level number rather than from the building.
    this.titleBar.setText(BuildingTable.getDisplayName(level));
    this.armyInfoPanel.buildPanel(this, level, this.listGroup);

    this.scrollPane.invalidate();
    this.scrollPane.setScrollX(0.0f); this.scrollPane.setScrollY(0.0f);
  }

  public void showWithItem(final BuildingActor2 building,
                           final boolean animated) {
    super.show3();
    this.mode = 1;
    this.building = building;
    this.buildingPanel = building.getBuildingData();
    this.pendingAction = null;
    this.titleBar.setText(this.buildingPanel.getSubtitle());
    // Item mode lets the building's own panel model fill the list.
    this.buildingPanel.getPanelModel().bind(this, this.building, this.listGroup);

    this.scrollPane.invalidate();
    this.scrollPane.setScrollX(0.0f); this.scrollPane.setScrollY(0.0f);
  }
}

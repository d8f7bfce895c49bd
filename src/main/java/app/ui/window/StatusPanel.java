/*
 * Window with a title, an icon and two labelled buttons stacked one above the other. open resets
 * the texts and drops any queued task. onBackPressed and close both go through scheduleAction,
 * which queues showAction once and starts closing, and onHidden runs and clears the queued task.
 * The confirm and cancel buttons each get their own listener, which receives this panel.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.castle.assets.CastleAssets;
import app.i18n.Messages;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.support.DevicePerformance;
import app.level.LevelManager;

/**
 * 状态面板：显示标题、图标以及确认/取消两个按钮
 */
public class StatusPanel extends BaseWindow {

  // 图标
  private FadingImage icon;
  // 确认按钮
  private LabelButton confirmButton;
  // 取消按钮
  private LabelButton cancelButton;
  // 待执行任务
  Runnable pendingAction;
  // 返回时执行的任务
  private Runnable showAction;

  /**
   * 创建状态面板，初始化图标、确认/取消按钮以及任务
   */
  public StatusPanel() {
    // The inherited list panel button is removed, so this window has none.
    this.removeActor(this.listPanel);

    this.icon = new FadingImage();
    this.addActor(this.icon);

    this.confirmButton = new LabelButton();
    this.addActor(this.confirmButton);

    this.confirmButton.setClickListener(new OpenCastleListener(this));

    this.cancelButton = new LabelButton();
    this.addActor(this.cancelButton);

    this.cancelButton.setClickListener(new RefreshClickListener3(this));

    // Created once and reused every time the window closes.
    this.showAction = new HideMenuTask(this);
  }

  /**
   * 执行并清除待执行任务
   */
  private void runPending() {
    // The task runs before the slot is cleared, so anything it stores in pendingAction is
    // discarded.
    if (this.pendingAction != null) {
      this.pendingAction.run();
      this.pendingAction = null;
    }
  }

  /**
   * 刷新文案与按钮文本，同时清除待执行任务
   */
  private void refreshLabels() {
    // Any task left over from an earlier close is dropped, so the window does not start out
    // already closing.
    this.pendingAction = null;
    this.titleBar.setText(LevelManager.getDetailText());
    this.confirmButton.setLabelText(Messages.getMessage(2894));
    this.cancelButton.setLabelText(Messages.getMessage(2895));
  }

  /**
   * 没有待执行任务时登记返回任务并关闭窗口
   */
  final void scheduleAction() {
    // Repeated back presses or close calls while a task is queued do nothing.
    if (this.pendingAction == null) {
      this.pendingAction = this.showAction;
      this.setClosingMode(true, false);
    }
  }

  @Override
  public void onHidden() {
    this.runPending();
    super.onHidden();
  }

  @Override
  public void onBackPressed() {
    this.scheduleAction();
  }

  /**
   * 点击窗口外关闭时同返回键一样恢复游戏
   */
  @Override
  protected void close() {
    this.scheduleAction();
  }

  /**
   * 应用 UI 贴图与排版
   */
  @Override
  public void applyScreen(CastleAssets assets) {
    super.applyScreen(assets);

    this.panel.setRegion(assets.statusBackgroundRegion);
    this.panel.setFadeAlpha(0.8f);

    this.titleBar.setStyle(
      new Label.LabelStyle(assets.statusFont, Color.WHITE));

    this.titleBar.setBounds(10.0f, 430.0f, 200.0f, 30.0f);

    this.titleBar.setFontScale(1.0f);
    this.titleBar.setAlignment(Align.left);

    // On low-performance devices the icon is only hidden; its region and position are not set.
    if (DevicePerformance.isLowPerformance()) {
      this.icon.setVisible(false);
    } else {
      this.icon.setVisible(true);
      this.icon.setRegion(assets.fpsListener.pauseTitleBg);
      this.icon.setPosition(0.0f, 410.0f);
    }

    this.confirmButton.setupLabelAndImage(assets.buttonFont,
      assets.confirmRegion);

    this.confirmButton.setLabelScale(0.7f);
    this.confirmButton.setLabelPosition(0.0f, 5.0f);
    // Both buttons are centred on x = 400, for example a 200 px wide button lands at x = 300, with
    // confirm at y = 290 above cancel at y = 170.
    this.confirmButton.setPosition(400.0F - this.confirmButton.getWidth() / 2.0F,
      290.0F);

    this.cancelButton.setupLabelAndImage(assets.buttonFont,
      assets.cancelRegion);

    this.cancelButton.setLabelScale(0.7f);
    this.cancelButton.setLabelPosition(0.0f, 5.0f);
    this.cancelButton.setPosition(400.0F - this.cancelButton.getWidth() / 2.0F,
      170.0F);
  }

  /**
   * 打开窗口并重置标签
   *
   * @param animated 是否使用动画
   */
  @Override
  public void open(boolean animated) {
    super.hide2(animated);
    this.refreshLabels();
  }
}
